/*
 * Shows a dialog that lists the trade sort orders and sends the chosen one back through the parent
 * fragment manager. onCreate reads the starting SortOrder from the arguments and turns it into a
 * row index. Tapping a row changes selectedPosition and selectedSort and redraws every row so only
 * one checkmark shows. The apply button passes selectedSort on as a fragment result, and cancel
 * closes the dialog without sending one.
 */
package com.zenvozo.tradecenter.impl.filter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.trades.SortOrder
import app.ui.viewBinding
import adapter.BaseViewHolder
import comr.zenvozo.gartanix.impl.R
import gartanix.binding.SelectedNameItemBinding
import gartanix.binding.SortByTradesBinding
import adapter.SimpleListAdapter
import app.ui.setVisibleOrInvisible

internal class TradesSortByDialogFragment : DialogFragment() {

    private val binding by viewBinding(SortByTradesBinding::inflate)
    private lateinit var sortOptionsAdapter: SimpleListAdapter<Int>

    /**
     * Index into sortLabelIds of the row that shows the checkmark; it is also the adapter
     * position, because the adapter is built from sortLabelIds.
     */
    private var selectedPosition = 0
    private var selectedSort: SortOrder = SortOrder.NEWEST_FIRST

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the argument is missing or not a SortOrder, the value falls back to NEWEST_FIRST;
        // below API 33 the untyped getSerializable result is cast with as?.
        selectedSort =
            (if (Build.VERSION.SDK_INT >= 33) arguments?.getSerializable(
                SORT_BY_ARG_KEY,
                SortOrder::class.java
            ) else arguments?.getSerializable(
                SORT_BY_ARG_KEY
            ) as? SortOrder) ?: SortOrder.NEWEST_FIRST
        // A SortOrder with no label leaves selectedPosition at 0; for example, LAST_ACTIVITY maps
        // to the last_activity label, which is at index 1.
        if (sortToLabel.containsKey(selectedSort)) {
            selectedPosition = sortLabelIds.indexOf(sortToLabel[selectedSort])
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // A transparent window background lets the layout's own background and shape show instead
        // of the default dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding
            .applyButton
            .setOnClickListener {
                dismiss()
                // Listeners must use this request key and read "selected_trade_sort_by" as a
                // serializable SortOrder.
                parentFragmentManager.setFragmentResult(
                    "SortByDialogFragment_REQUEST_KEY",
                    bundleOf("selected_trade_sort_by" to selectedSort)
                )
            }
        binding.cancelButton.setOnClickListener { dismiss() }
        sortOptionsAdapter =
            SimpleListAdapter(sortLabelIds) { parent, _ -> SortOptionViewHolder(layoutInflater, parent) }
        binding.sortOptionsRecycler.adapter = sortOptionsAdapter
        return binding.root
    }

    companion object {

        private const val SORT_BY_ARG_KEY = "trade_sort_by_bundle_key"

        fun newInstance(sortBy: SortOrder) = TradesSortByDialogFragment().apply {
            arguments = bundleOf(SORT_BY_ARG_KEY to sortBy)
        }

        /**
         * This order sets the row order and the positions that selectedPosition refers to;
         * labelToSort and sortToLabel must cover the same labels to stay in step with it.
         */
        private val sortLabelIds = listOf(
            R.string.trade_center_popup_newest_first,
            R.string.trade_center_popup_last_activity
        )
        private val labelToSort = mapOf(
            R.string.trade_center_popup_newest_first to SortOrder.NEWEST_FIRST,
            R.string.trade_center_popup_last_activity to SortOrder.LAST_ACTIVITY
        )
        private val sortToLabel = mapOf(
            SortOrder.NEWEST_FIRST to R.string.trade_center_popup_newest_first,
            SortOrder.LAST_ACTIVITY to R.string.trade_center_popup_last_activity
        )
    }

    inner class SortOptionViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ) : BaseViewHolder<Int>(layoutInflater, parent, R.layout.trade_sort_item) {

        private val binding = SelectedNameItemBinding.bind(itemView)

        init {
            itemView.setOnClickListener {
                // The whole list is refreshed because the row that lost the checkmark has to be
                // rebound as well as the one that gained it.
                selectedPosition = bindingAdapterPosition
                sortOptionsAdapter.notifyDataSetChanged()
                // If a label has no SortOrder, the lambda returns early, so the checkmark moves
                // but selectedSort keeps its old value.
                selectedSort =
                    labelToSort[sortLabelIds[selectedPosition]] ?: return@setOnClickListener
            }
        }

        override fun bind(item: Int) {
            with(binding) {
                nameText.setText(item)
                selectedImage.setVisibleOrInvisible(bindingAdapterPosition == selectedPosition)
            }
        }
    }

}
