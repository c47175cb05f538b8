/*
 * Opens a filterable single-select dialog listing the states from the given filters when the bound
 * view is clicked. It uses its own state title, state hint and request key on the fragment's child
 * fragment manager, and it allows choosing none, as the two country dialogs do.
 */
package com.zenvozo.diamonds.impl.upload.form

import android.view.View
import com.zenvozo.base.presentation.dialog.FilterableSingleSelectDialogFragment
import com.zenvozo.diamonds.api.data.models.DiamondFilters
import com.zenvozo.diamonds.impl.R

internal class AddStateClickListener(
    private val fragment: DiamondUploadFragment,
    private val filters: DiamondFilters
) : (View) -> Unit {

    override fun invoke(p1: View) {
        // The state request key keeps this result apart from both country dialogs that share this
        // dialog class.
        FilterableSingleSelectDialogFragment.showWithRequestKey(
            title = fragment.getString(R.string.add_state),
            filterHint = fragment.getString(R.string.browse_state),
            items = filters.locations.states,
            allowNone = true,
            fragmentManager = fragment.childFragmentManager,
            requestKey = "select_state_request_key"
        )
    }
}
