/*
 * Shows a filterable multi-select dialog of the open inclusion options from the given filters,
 * with the form's current open-title list as the starting selection.
 */
package com.zenvozo.diamonds.impl.upload.form

import android.view.View
import com.zenvozo.base.presentation.dialog.FilterableMultiSelectDialogFragment
import com.zenvozo.diamonds.api.data.models.DiamondFilters
import com.zenvozo.diamonds.impl.R

internal class OpenInclusionsClickListener(
    private val fragment: DiamondUploadFragment,
    private val filters: DiamondFilters
) {
    fun openInclusionsDialog(view: View) {
        // The title and hint are the same as in the black and white inclusion dialogs, so only the
        // request key tells this dialog apart.
        FilterableMultiSelectDialogFragment.showWithRequestKey(
            title = fragment.getString(R.string.add_inclusions),
            filterHint = fragment.getString(R.string.browse_inclusions),
            items = filters.openInclusions,
            selectedItems = fragment.formData.inclusions.listOpenTitle,
            fragmentManager = fragment.childFragmentManager,
            requestKey = "select_open_inclusions_request_key"
        )
    }
}
