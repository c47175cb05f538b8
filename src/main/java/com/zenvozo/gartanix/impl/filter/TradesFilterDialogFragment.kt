/*
 * A full-screen dialog lets the user pick trade filters. It starts from a TradesFilters passed in
 * its arguments and sends the edited TradesFilters back as a fragment result on the parent
 * fragment manager. newInstance and show store the incoming filters under an argument key.
 * onViewCreated reads them, wires the listeners and then calls applySelectedFilters to tick the
 * matching boxes. On apply, collectSelectedFilters rebuilds a TradesFilters from the current check
 * states, so the checkbox-to-sub-filter mapping in these two methods must stay in step. The three
 * radio-button listeners keep the buttons mutually exclusive, and choosing by status enables the
 * status checkboxes.
 */
package com.zenvozo.gartanix.impl.filter

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.filters.NegotiationFilter
import app.trades.TradesFilters
import app.ui.setEnabledAndAlpha
import app.ui.viewBinding
import com.zenvozo.base.presentation.BaseFullScreenDialogFragment as BaseSelectionScreenDialogFragment
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import gartanix.binding.TradesFilterDialogBinding

open class TradesFilterDialogFragment :
    BaseSelectionScreenDialogFragment<ErrorHandlingViewModel>() {

    private val binding by viewBinding(TradesFilterDialogBinding::inflate)

    override fun createViewModel(savedInstanceState: Bundle?): ErrorHandlingViewModel {
        // A plain ErrorHandlingViewModel is enough here; all filter choices live in the views
        // until apply collects them.
        return ViewModelProvider(this).get(ErrorHandlingViewModel::class.java)
    }

    private fun collectSelectedFilters(): TradesFilters {
        // Jewelry maps to a whole list of sub-filters, so that one checkbox can add several
        // strings while the others add one each.
        val tradeTypeFilters = mutableListOf<String>().apply {
            if (binding.checkboxDiamond.isChecked) {
                add(NegotiationFilter.SubFilter.DIAMOND_ITEM.subFilter())
            }
            if (binding.checkboxJewelry.isChecked) {
                addAll(NegotiationFilter.SubFilter.JEWELRY_FILTERS)
            }
            if (binding.checkboxParcel.isChecked) {
                add(NegotiationFilter.SubFilter.PARCEL.subFilter())
            }
        }

        // The order of additions follows the checkbox order, so the status list is the same for
        // the same ticks.
        val defStatuses = mutableListOf<String>().apply {
            if (binding.checkboxPriceMatched.isChecked) {
                add(NegotiationFilter.SubFilter.PRICE_MATCHED_STATUS.subFilter())
            }
            if (binding.checkboxWaitingForMySignature.isChecked) {
                add(NegotiationFilter.SubFilter.WAITING_STATUS.subFilter())
            }
            if (binding.checkboxInNegotiation.isChecked) {
                add(NegotiationFilter.SubFilter.IN_NEGOTIATION_STATUS.subFilter())
            }
            if (binding.checkboxAgreed.isChecked) {
                add(NegotiationFilter.SubFilter.AGREED_STATUS.subFilter())
            }
        }

        val isInActive: Boolean = binding.checkboxInactiveTrades.isChecked

        val readStatuses = mutableListOf<String>().apply {
            if (binding.checkboxUnread.isChecked) {
                add(NegotiationFilter.SubFilter.BY_READ_STATUS.subFilter())
            }
            if (binding.checkboxNew.isChecked) {
                add(NegotiationFilter.SubFilter.NEW_STATUS.subFilter())
            }
        }

        val isAssignedToMe: Boolean = binding.checkboxAssignedToMe.isChecked

        // The radio buttons add only the archived and deleted flags; choosing by status shows up
        // as both flags being false.
        return TradesFilters(
            tradeTypeFilters,
            defStatuses,
            readStatuses,
            isInActive,
            isAssignedToMe,
            isArchived = binding.radioButtonArchivedTrades.isChecked,
            isDeleted = binding.radioButtonDeletedTrades.isChecked,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        // The binding is already inflated, so its root is returned as is; listeners are wired
        // later in onViewCreated.
        return binding.root
    }

    private fun applySelectedFilters(filters: TradesFilters) {
        // Boxes are only ever set to true here, so a box absent from the filters keeps its layout
        // default.
        if (filters.types.contains(NegotiationFilter.SubFilter.DIAMOND_ITEM.subFilter())) {
            binding.checkboxDiamond.isChecked = true
        }
        // Jewelry is matched against every jewelry sub-filter, as collectSelectedFilters adds
        // each of them separately.
        if (filters.types.containsAll(NegotiationFilter.SubFilter.JEWELRY_FILTERS)) {
            binding.checkboxJewelry.isChecked = true
        }
        if (filters.types.contains(NegotiationFilter.SubFilter.PARCEL.subFilter())) {
            binding.checkboxParcel.isChecked = true
        }
        if (filters.statuses.contains(NegotiationFilter.SubFilter.PRICE_MATCHED_STATUS.subFilter())) {
            binding.checkboxPriceMatched.isChecked = true
        }
        if (filters.statuses.contains(NegotiationFilter.SubFilter.WAITING_STATUS.subFilter())) {
            binding.checkboxWaitingForMySignature.isChecked = true
        }
        if (filters.statuses.contains(NegotiationFilter.SubFilter.IN_NEGOTIATION_STATUS.subFilter())) {
            binding.checkboxInNegotiation.isChecked = true
        }
        if (filters.statuses.contains(NegotiationFilter.SubFilter.AGREED_STATUS.subFilter())) {
            binding.checkboxAgreed.isChecked = true
        }
        if (filters.readStatuses.contains(NegotiationFilter.SubFilter.BY_READ_STATUS.subFilter())) {
            binding.checkboxUnread.isChecked = true
        }
        if (filters.readStatuses.contains(NegotiationFilter.SubFilter.NEW_STATUS.subFilter())) {
            binding.checkboxNew.isChecked = true
        }
        // These four are assigned directly, so the incoming filters can clear them as well as set
        // them.
        binding.checkboxInactiveTrades.isChecked = filters.isInactive
        binding.checkboxAssignedToMe.isChecked = filters.isAssignedToMe
        // These run after the checkboxes and after the listeners are wired, so they fire those
        // listeners: checking archived unchecks by status, deleted and every status checkbox that
        // was just ticked.
        binding.radioButtonArchivedTrades.isChecked = filters.isArchived
        binding.radioButtonDeletedTrades.isChecked = filters.isDeleted
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // From Tiramisu on, the typed getSerializable overload is used; the elvis supplies a
        // default TradesFilters() when that lookup returns null.
        val currentItems = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arguments?.getSerializable(
            "selected_items_bundle_key",
            TradesFilters::class.java
        ) else arguments?.getSerializable("selected_items_bundle_key") as TradesFilters)
            ?: TradesFilters()
        binding.run {
            tvCancel.setOnClickListener {
                // Cancel dismisses without setting a fragment result, so the caller receives
                // nothing.
                dismiss()
            }
            flApply.setOnClickListener {
                // The collected filters go under the extra key and are sent under the request key;
                // the caller must listen for that key on the same fragment manager.
                val result = Bundle()
                result.putSerializable(
                    "selected_items_extra",
                    collectSelectedFilters()
                )
                parentFragmentManager.setFragmentResult("request_key_bundle_key", result)
                dismiss()
            }
            // The status, read, inactive and assigned checkboxes follow this radio's check state,
            // while the diamond, jewelry and parcel type boxes stay enabled for every radio
            // choice.
            radioButtonByStatus.setOnCheckedChangeListener { button, checked ->
                if (checked) {
                    radioButtonArchivedTrades.isChecked = false
                    radioButtonDeletedTrades.isChecked = false
                }
                binding.checkboxPriceMatched.setEnabledAndAlpha(checked)
                binding.checkboxWaitingForMySignature.setEnabledAndAlpha(checked)
                binding.checkboxInNegotiation.setEnabledAndAlpha(checked)
                binding.checkboxAgreed.setEnabledAndAlpha(checked)
                binding.checkboxInactiveTrades.setEnabledAndAlpha(checked)
                binding.checkboxUnread.setEnabledAndAlpha(checked)
                binding.checkboxNew.setEnabledAndAlpha(checked)
                binding.checkboxAssignedToMe.setEnabledAndAlpha(checked)
            }
            radioButtonArchivedTrades.setOnCheckedChangeListener { button, checked ->
                if (checked) {
                    radioButtonByStatus.isChecked = false
                    radioButtonDeletedTrades.isChecked = false
                    // Clearing every status checkbox means that for archived trades
                    // collectSelectedFilters returns empty status and read lists, with inactive
                    // and assigned-to-me false.
                    binding.checkboxPriceMatched.isChecked = false
                    binding.checkboxWaitingForMySignature.isChecked = false
                    binding.checkboxInNegotiation.isChecked = false
                    binding.checkboxAgreed.isChecked = false
                    binding.checkboxInactiveTrades.isChecked = false
                    binding.checkboxUnread.isChecked = false
                    binding.checkboxNew.isChecked = false
                    binding.checkboxAssignedToMe.isChecked = false
                }
            }
            radioButtonDeletedTrades.setOnCheckedChangeListener { button, checked ->
                if (checked) {
                    // Choosing deleted only clears the other two radios; the status checkboxes
                    // keep their check states, though the by-status listener disables them.
                    radioButtonByStatus.isChecked = false
                    radioButtonArchivedTrades.isChecked = false
                }
            }
        }
        // Applied last, so that the restored radio states go through the same clearing and
        // enabling as a user tap.
        applySelectedFilters(filters = currentItems)
    }

    companion object {

        fun newInstance(selectedItems: TradesFilters): TradesFilterDialogFragment {
            val dialogFragment = TradesFilterDialogFragment()
            val args = Bundle()
            // The filters travel in the arguments bundle, so they are read again if the fragment
            // is recreated.
            args.putSerializable("selected_items_bundle_key", selectedItems)
            dialogFragment.arguments = args

            return dialogFragment
        }

        fun show(selectedFilters: TradesFilters, fragmentManager: FragmentManager) {
            newInstance(selectedItems = selectedFilters).apply {
                // The fragment's class name serves as its tag in the fragment manager.
                show(fragmentManager, TradesFilterDialogFragment::class.java.name)
            }
        }
    }
}
