package com.zenvozo.diamonds.impl.upload.form

import android.view.View
import com.zenvozo.base.presentation.dialog.FilterableMultiSelectDialogFragment
import com.zenvozo.diamonds.api.data.models.DiamondFilters
import com.zenvozo.diamonds.impl.R

private class BlackInclusionsClickListener(
    private val fragment: DiamondUploadFragment,
    private val filters: DiamondFilters
) {
    fun openBlackInclusionsDialog(view: View) {
        // Pre-selects the current black titles. The request key must match the result listener's
        // key, or the chosen items are never applied.
        FilterableMultiSelectDialogFragment.showWithRequestKey(
            title = fragment.getString(R.string.add_inclusions),
            browseTitle = fragment.getString(R.string.browse_inclusions),
            availableItems = filters.blackInclusions,
            preSelectedItems = fragment.formDataOf().inclusions.listBlackTitle,
            childFragmentManager = fragment.childFragmentManager,
            requestKey = "select_black_inclusions_request_key"
        )
    }
}
