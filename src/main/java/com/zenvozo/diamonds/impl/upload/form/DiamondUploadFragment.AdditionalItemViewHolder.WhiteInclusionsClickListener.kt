/*
 * Shows a filterable multi-select dialog of the white inclusion options from the given filters,
 * with the form's current white-title list as the starting selection.
 */
package com.zenvozo.diamonds.impl.upload.form

import android.view.View
import com.zenvozo.base.presentation.dialog.FilterableMultiSelectDialogFragment
import com.zenvozo.diamonds.api.data.models.DiamondFilters
import com.zenvozo.diamonds.impl.R

internal class WhiteInclusionsClickListener(
    private val fragment: DiamondUploadFragment,
    private val filters: DiamondFilters
) {
    fun openWhiteInclusionsDialog(view: View) {
        // The title and hint are the same as in the black and open inclusion dialogs, so only the
        // request key tells this dialog apart.
        FilterableMultiSelectDialogFragment.showWithRequestKey(
            title = fragment.getString(R.string.add_inclusions),
            filterHint = fragment.getString(R.string.browse_inclusions),
            items = filters.whiteInclusions,
            selectedItems = fragment.formData.inclusions.whiteTitle,
            fragmentManager = fragment.childFragmentManager,
            requestKey = "select_white_inclusions_request_key"
        )
    }
}
