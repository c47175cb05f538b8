/*
 * Opens the same filterable single-select dialog on click, this time listing the origin countries
 * from the given filters. The title and hint are the same country strings that the country dialog
 * uses. So only the item list and the request key tell this dialog apart, and the rough-source key
 * is what routes its result separately.
 */
package com.zenvozo.diamonds.impl.upload.form

import android.view.View
import com.zenvozo.base.presentation.dialog.FilterableSingleSelectDialogFragment
import com.zenvozo.diamonds.api.data.models.DiamondFilters
import com.zenvozo.diamonds.impl.R

internal class AddOriginCountryClickListener(
    private val fragment: DiamondUploadFragment,
    private val filters: DiamondFilters
) : (View) -> Unit {

    override fun invoke(p1: View) {
        // allowNone permits an empty choice, and the request key must match the one this result is
        // read under.
        FilterableSingleSelectDialogFragment.showWithRequestKey(
            title = fragment.getString(R.string.add_country),
            filterHint = fragment.getString(R.string.browse_country),
            items = filters.locations.originCountries,
            allowNone = true,
            fragmentManager = fragment.childFragmentManager,
            requestKey = "select_rough_source_country_request_key"
        )
    }
}
