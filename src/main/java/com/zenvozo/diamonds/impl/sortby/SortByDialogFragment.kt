/*
 * Shows a sort-by dialog for one of three sort order types and hands the user's choice back to
 * callers. The type travels in the fragment arguments, and createViewModel reads it to build a
 * view model bound to that type's saved selection. Each values emission becomes a SortByAdapter,
 * which the list uses both as its data source and as its item click listener. Save passes the
 * adapter's selectedSorts to applySelection. The mapped result coming back on formValues is
 * republished through the companion's static results LiveData, so code outside the dialog can
 * observe it. The binding exists only between onCreateView and onDestroyView.
 */
package com.zenvozo.diamonds.impl.sortby

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.diamonds.binding.SortByDialogBinding
import com.zenvozo.base.presentation.BaseDialogFragment
import app.diamonds.search2.SortOrderType
import app.ui.sort.SortByAdapter
import app.ui.Event
import app.ui.EventObserver
import app.ui.setEvent
import app.ui.setVisibleOrGone
import app.diamonds.viewmodels.DiamondsViewModelFactory

class SortByDialogFragment : BaseDialogFragment<SortByViewModel>() {

    companion object {

        /**
         * Held in the companion, so it outlives every dialog instance and is shared by all three
         * sort types; observers see the result of whichever dialog saved last.
         */
        private val resultsStore = MutableLiveData<Event<List<String>>>()
        val results: LiveData<Event<List<String>>> = resultsStore

        fun showMyListings(fragmentManager: FragmentManager) {
            newInstance(SortOrderType.MY_LISTINGS).show(fragmentManager, SortByDialogFragment::class.java.name)
        }

        fun showParcels(fragmentManager: FragmentManager) {
            newInstance(SortOrderType.PARCELS).show(fragmentManager, SortByDialogFragment::class.java.name)
        }

        @JvmStatic
        fun showGeneral(fragmentManager: FragmentManager) {
            newInstance(SortOrderType.GENERAL).show(fragmentManager, SortByDialogFragment::class.java.name)
        }

        /**
         * The type goes into the arguments bundle rather than a constructor so it survives
         * fragment recreation; createViewModel reads it back under the same key.
         */
        fun newInstance(sortByType: SortOrderType): SortByDialogFragment {
            val fragment = SortByDialogFragment()
            fragment.arguments = Bundle().apply {
                putSerializable("SORT_BY_ARG", sortByType)
            }
            return fragment
        }
    }

    private var binding: SortByDialogBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; calling it outside that window throws a
     * NullPointerException.
     */
    private fun getBinding(): SortByDialogBinding = binding!!

    private var adapter: SortByAdapter? = null

    /**
     * A missing or non-SortOrderType argument falls back to GENERAL instead of failing.
     */
    override fun createViewModel(savedInstanceState: Bundle?): SortByViewModel = DiamondsViewModelFactory.createSortByViewModel(
        this,
        requireContext(),
        (arguments?.getSerializable("SORT_BY_ARG") as? SortOrderType) ?: SortOrderType.GENERAL
    )

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SortByDialogBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops references to the destroyed view hierarchy, since the
        // fragment can outlive its view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding().btnCancel.setOnClickListener {
            dismiss()
        }
        getBinding().btnSave.setOnClickListener {
            // Pressing Save before values has loaded does nothing, because the adapter is created
            // only in the values observer below.
            adapter?.let {
                baseViewModel.applySelection(it.selectedSorts)
            }
        }

        baseViewModel.loading.observe(viewLifecycleOwner) {
            getBinding().pbLoader.setVisibleOrGone(it)
        }
        baseViewModel.values.observe(viewLifecycleOwner) {
            // Every values emission rebuilds the adapter from the saved selection, so taps made in
            // the previous adapter but not saved are discarded.
            adapter = SortByAdapter(
                LayoutInflater.from(context),
                it.selected,
                it.allFields.toTypedArray()
            )
            getBinding().lvSortBy.adapter = adapter
            // The adapter doubles as the click listener, so item taps update its selectedSorts
            // directly.
            getBinding().lvSortBy.onItemClickListener = adapter
        }
        // Forwards the view model's mapped selection into the shared results store, re-wrapped as
        // a new Event.
        baseViewModel.formValues.observe(viewLifecycleOwner, EventObserver<List<String>> { resultsStore.setEvent(it) })
    }
}
