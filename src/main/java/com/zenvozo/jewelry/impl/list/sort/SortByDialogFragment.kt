/*
 * Shows five sort choices in a list, marks the one that matches the incoming search, and on Apply
 * sends the search to the parent fragment manager under REQUEST_KEY. newInstance stores the search
 * as a serializable argument, and onCreate reads it back. Tapping a row updates selectedIndex,
 * redraws the list and writes the matching Sort into that search object. The list items are string
 * resource ids from sortLabels, and the two maps translate between those ids and Sort values.
 */
package com.zenvozo.jewelry.impl.list.sort

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import adapter.BaseViewHolder
import adapter.SimpleListAdapter
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.jewelry.binding.SortByJewelryBinding
import app.jewelry.binding.SelectableItemBinding
import app.jewelry4.JewelrySearch
import app.jewelry4.JewelrySearch.Sort
import app.jewelry4.LotSortOrder
import app.ui.setVisibleOrInvisible
import app.ui.viewBinding
import com.zenvozo.jewelry.impl.R
import java.util.UUID

/**
 * Dialog to select sort option for jewelry listing
 */
class SortByDialogFragment : DialogFragment() {

    companion object {
        private const val EXTRA_JEWELRY_SEARCH =
                "Jewelry search for sort by extra id"

        const val REQUEST_KEY = "SortByDialogFragment_REQUEST_KEY"
        const val RESULT_EXTRA_JEWELRY_SEARCH = "Jewelry search result for sort by extra id"

        /**
         * Row positions follow this order, and selectedIndex indexes into it.
         */
        private val sortLabels = listOf(
                R.string.recommended,
                R.string.newest_to_oldest,
                R.string.oldest_to_newest,
                R.string.price_high_to_low,
                R.string.price_low_to_high)

        /**
         * The recommended entry's salt is generated once, when the companion is initialised, so
         * every dialog instance shares the same salt.
         */
        private val sortOptionsByLabel = mapOf(
                R.string.recommended to Sort(
                        asc = null,
                        type = LotSortOrder.RECOMMENDED.value,
                        randomSalt = UUID.randomUUID().toString()),
                R.string.newest_to_oldest to Sort(asc = false, type = LotSortOrder.NEWEST.value, randomSalt = null),
                R.string.oldest_to_newest to Sort(asc = true, type = LotSortOrder.NEWEST.value, randomSalt = null),
                R.string.price_high_to_low to Sort(asc = false, type = LotSortOrder.PRICE.value, randomSalt = null),
                R.string.price_low_to_high to Sort(asc = true, type = LotSortOrder.PRICE.value, randomSalt = null))

        /**
         * onCreate uses this reverse lookup to preselect the row for the incoming sort, so a match
         * depends on Sort equality across all fields, including randomSalt.
         */
        private val labelsBySortOption = mapOf(
                Sort(asc = null, type = LotSortOrder.RECOMMENDED.value, randomSalt = UUID.randomUUID().toString()) to R.string.recommended,
                Sort(asc = false, type = LotSortOrder.NEWEST.value, randomSalt = null) to R.string.newest_to_oldest,
                Sort(asc = true, type = LotSortOrder.NEWEST.value, randomSalt = null) to R.string.oldest_to_newest,
                Sort(asc = false, type = LotSortOrder.PRICE.value, randomSalt = null) to R.string.price_high_to_low,
                Sort(asc = true, type = LotSortOrder.PRICE.value, randomSalt = null) to R.string.price_low_to_high)

        fun newInstance(jewelrySearch: JewelrySearch) = SortByDialogFragment()
                .also {
                    // A Bundle can only carry the search this way because JewelrySearch is
                    // Serializable.
                    it.arguments = Bundle().apply { putSerializable(EXTRA_JEWELRY_SEARCH, jewelrySearch) }
                }
    }

    /**
     * The holder is inner so its click handler can reach the fragment's selectedIndex, adapter and
     * jewelrySearch.
     */
    inner class SortOptionViewHolder(lif: LayoutInflater, parent: ViewGroup?) : BaseViewHolder<Int>
    (lif, parent, R.layout.jewelry_sort_item) {

        private val binding = SelectableItemBinding.bind(itemView)

        init {
            itemView.setOnClickListener { view: View? ->
                selectedIndex = bindingAdapterPosition
                // The whole list is redrawn so the marker on the previously selected row is
                // cleared.
                sortOptionsAdapter.notifyDataSetChanged()
                val sortOption = sortOptionsByLabel[sortLabels[selectedIndex]]
                // A new Sort is built from the map entry, so the search is not given the shared
                // map instance.
                sortOption?.let { jewelrySearch.sort = Sort(it) }
            }
        }

        override fun bind(item: Int) {
            // The item is a string resource id, so the text is set by id rather than as a literal
            // string.
            binding.nameText.setText(item)
            binding.selectedImage.setVisibleOrInvisible(
                    bindingAdapterPosition == selectedIndex)
        }
    }

    private val binding by viewBinding(SortByJewelryBinding::inflate)

    /**
     * Index 0 is the recommended row, which stays selected when no label matches the incoming
     * sort.
     */
    private var selectedIndex = 0
    private lateinit var sortOptionsAdapter: SimpleListAdapter<Int>
    /**
     * This is assigned only in onCreate from the newInstance argument.
     */
    private lateinit var jewelrySearch: JewelrySearch

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (arguments?.getSerializable(EXTRA_JEWELRY_SEARCH) as? JewelrySearch)?.let {
            jewelrySearch = it
        } ?: return

        jewelrySearch.sort?.let { sort ->
            labelsBySortOption[sort]?.let { label ->
                selectedIndex = sortLabels.indexOf(label)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A transparent window background lets the layout's own background define the dialog's
        // shape.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding.apply {
            btnApply.setOnClickListener(::onApplyClicked)
            btnCancel.setOnClickListener(::onCancelClicked)

            // The view-type argument is ignored because every row uses the same holder.
            sortOptionsAdapter = SimpleListAdapter(sortLabels) { parent, _ ->
                createOptionViewHolder(layoutInflater, parent)
            }
            rvSortOptions.adapter = sortOptionsAdapter
        }

        return binding.root
    }

    private fun onApplyClicked(v: View) {
        dismiss()
        // The result bundle holds the same search object that the row taps modified; a listener
        // registered for REQUEST_KEY receives it.
        parentFragmentManager.setFragmentResult(REQUEST_KEY, bundleOf(RESULT_EXTRA_JEWELRY_SEARCH to jewelrySearch))
    }

    private fun onCancelClicked(view: View) {
        // Cancel sends no result, so the parent keeps its previous search.
        dismiss()
    }

    private fun createOptionViewHolder(lif: LayoutInflater,
                                       parent: ViewGroup?): BaseViewHolder<Int> {
        return SortOptionViewHolder(lif, parent)
    }
}
