/*
 * Reacts to a tap on a jewelry type tile. It looks up the type's id in the options and collects
 * the names of the styles linked to that id. It then either opens the style multi-select dialog
 * or, when the type has no styles, just toggles the tile.
 */
package com.zenvozo.jewelry.impl.filters

import app.jewelry.binding.FiltersBinding
import app.jewelry4.JewelryOptions
import com.zenvozo.jewelry.impl.R
import com.zenvozo.jewelry.impl.widget.SingleSelectGridView
import java.util.Locale

/**
 * A jewelry type selection handler. */
internal class JewelryTypeSelectionHandler(
    private val options: JewelryOptions,
    private val fragment: JewelryFiltersFragment,
    private val binding: FiltersBinding
) {

    fun onJewelryTypeSelected(jewelryType: SingleSelectGridView.FilterItem) {
        // A null types list gives -1. A non-null list with no matching name makes first throw
        // NoSuchElementException.
        val jewelryTypeId = options.jewelryTypes?.first { it.name == jewelryType.value }?.id ?: -1

        val styles = options.jewelryStyles?.filter {
            it.jewelryTypeId == jewelryTypeId
        }?.map {
            // A style with no name becomes an empty string instead of being dropped.
            it.name ?: ""
        } ?: emptyList()

        if (styles.isNotEmpty()) {
            jewelryType.styles = styles

            // The chosen type is recorded on the fragment before the dialog opens with that
            // fragment as target and request code 109.
            fragment.setSelectedJewelryType(jewelryType)
            JewelryStyleMultiSelectDialogFragment.show(
                title = String.format(Locale.getDefault(), fragment.getString(R.string.select_placeholder), jewelryType.title),
                filterHint = fragment.getString(R.string.search),
                items = jewelryType.styles,
                selectedItems = jewelryType.selectedStyles,
                fragmentManager = fragment.parentFragmentManager,
                requestCode = 109,
                fragment = fragment
            )
        } else {
            // A type without styles is flipped directly on the grid, with no dialog.
            binding.jewelryTypesView.setItemSelected(jewelryType.value, !jewelryType.isSelected)
        }
    }
}
