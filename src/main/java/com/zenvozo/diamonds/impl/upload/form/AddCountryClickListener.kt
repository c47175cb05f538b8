/*
 * Opens a filterable single-select dialog of the countries from the given filters when the bound
 * view is clicked. The title and hint come from the fragment's country strings. The dialog is
 * shown on the fragment's child fragment manager under its own request key. That key is what
 * separates this result from the origin-country and state dialogs, which use the same dialog
 * class.
 */
package com.zenvozo.diamonds.impl.upload.form

import android.view.View
import com.zenvozo.base.presentation.dialog.FilterableSingleSelectDialogFragment
import com.zenvozo.diamonds.api.data.models.DiamondFilters
import com.zenvozo.diamonds.impl.R

internal class AddCountryClickListener(
    private val fragment: DiamondUploadFragment,
    private val filters: DiamondFilters
) : (View) -> Unit {

    override fun invoke(p1: View) {
        // allowNone lets the user pick no country; the request key string must stay equal wherever
        // this result is read.
        FilterableSingleSelectDialogFragment.showWithRequestKey(
            title = fragment.getString(R.string.add_country),
            filterHint = fragment.getString(R.string.browse_country),
            items = filters.locations.countries,
            allowNone = true,
            fragmentManager = fragment.childFragmentManager,
            requestKey = "select_country_request_key"
        )
    }
}
