/*
 * Extends a filterable multi-select dialog with a leading "no style" entry that stands for an
 * empty selection. newInstance packs the arguments into a Bundle. When the view is created, the
 * entry is prepended, it is shown selected if no styles were passed in, and a selection callback
 * keeps it exclusive with the real styles. show creates the dialog only when none is already
 * registered under its tag.
 */
package com.zenvozo.jewelry.impl.filters

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zenvozo.base.presentation.dialog.FilterableMultiSelectDialogFragment
import com.zenvozo.jewelry.impl.R

class JewelryStyleMultiSelectDialogFragment : FilterableMultiSelectDialogFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val noStyleItem = getString(R.string.no_style)
        val selectedItems = arguments?.getStringArrayList("selected_items_bundle_key") ?: ArrayList()

        // The no-style entry goes in at index 0 of a copy of items, so position 0 in the callback
        // below always means that entry and every real style moves down one place.
        itemsAdapter.setItems(ArrayList(items).also { it.add(0, noStyleItem) })

        buildItemsMap()

        // With nothing passed in, only no-style starts selected; for example, selectedItems = []
        // checks row 0 alone.
        if (selectedItems.isEmpty()) {
            itemsAdapter.setSelectedItems(setOf(noStyleItem))
            itemsAdapter.notifyItemChanged(0)
        }

        // Choosing no-style clears every other choice, and choosing a style drops no-style.
        // Deselecting a style so that nothing is left selected puts no-style back.
        setSelectionCallback { position, _, isSelected ->
            if (position == 0 && isSelected) {
                itemsAdapter.setSelectedItems(setOf(noStyleItem))
                // Rows from 1 on are redrawn so that their checked state matches the set that
                // setSelectedItems just replaced.
                itemsAdapter.notifyItemRangeChanged(1, itemsAdapter.itemCount)
            } else if (position != 0 && isSelected) {
                itemsAdapter.deselectItem(noStyleItem)
            } else if (position != 0 && !isSelected && itemsAdapter.selectedItems.isEmpty()) {
                itemsAdapter.setSelectedItems(setOf(noStyleItem))
                itemsAdapter.notifyItemChanged(0)
            }
        }
    }

    companion object {

        fun newInstance(
            title: String,
            filterHint: String,
            items: List<String>,
            selectedItems: List<String>,
            requestCode: Int
        ): JewelryStyleMultiSelectDialogFragment {
            val instance = JewelryStyleMultiSelectDialogFragment()

            val arguments = Bundle()

            arguments.putString("title_bundle_key", title)
            arguments.putString("filter_hint_bundle_key", filterHint)
            arguments.putStringArrayList("list_name_bundle_key", ArrayList(items))
            arguments.putStringArrayList("selected_items_bundle_key", ArrayList(selectedItems))
            arguments.putInt("request_code_bundle_key", requestCode)

            instance.arguments = arguments

            return instance
        }

        fun show(
            title: String,
            filterHint: String,
            items: List<String>,
            selectedItems: List<String>,
            fragmentManager: FragmentManager,
            requestCode: Int,
            fragment: Fragment?
        ) {
            // The dialog's class name serves as its tag, so while one copy is showing, a second
            // call adds nothing.
            if (fragmentManager.findFragmentByTag(JewelryStyleMultiSelectDialogFragment::class.java.name) == null) {
                val dialog = newInstance(title, filterHint, items, selectedItems, requestCode)

                if (fragment != null) {
                    // The target is set only when a fragment is given, and requestCode is also
                    // stored in the arguments.
                    dialog.setTargetFragment(fragment, requestCode)
                }

                dialog.show(fragmentManager, JewelryStyleMultiSelectDialogFragment::class.java.name)
            }
        }
    }
}
