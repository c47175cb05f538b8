/*
 * Runs a parcel search form built around one mutable search request: every widget listener writes
 * into that request, and bindFormValues copies the request back into the widgets whenever form
 * options arrive, the screen resumes, state is restored or the filters are reset. Searching logs
 * an analytics event and hands the request to the view model, and each emitted result navigates to
 * a result route that carries the same request. The request is kept across recreation through the
 * saved-instance bundle. Loading, empty-result and error states from the view model are shown as a
 * dialog, an alert and a toast.
 */
package com.zenvozo.diamonds.impl.parcels.search

import android.app.AlertDialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import analytics.SearchEvent
import app.diamonds.binding.FragmentFindParcelsBinding
import app.diamonds.repository.DiamondFormOptions as SearchFormValues
import app.diamonds.viewmodels.DiamondsViewModelFactory
import app.parcels.viewmodel.FindParcelsViewModel
import app.storage.StorageFactory
import app.ui.setOnDebouncedClickListener
import app.ui.setVisibleOrGone
import app.ui.viewBinding
import app.result.Holder
import app.sdk.SdkConfig
import com.zenvozo.base.presentation.viewmodel.BaseViewModelFragment
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import com.zenvozo.base.presentation.widget.TextChangedWatcher
import com.zenvozo.core.utils.BitmapUtils
import com.zenvozo.core.utils.KeyboardUtils
import com.zenvozo.core.utils.NumberUtils
import com.zenvozo.diamonds.api.network.request.DiamondSearchRequest as ParcelsSearchRequest
import com.zenvozo.diamonds.impl.R
import userinfo.UserInfoProvider
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class FindParcelsFragment : BaseViewModelFragment<ErrorHandlingViewModel>() {

    companion object {
        /**
         * Bundle key for the serialized request, written in onSaveInstanceState and read back in
         * onCreateView; both sides must use this same constant.
         */
        private const val SEARCH_REQUEST_SAVED_EXTRA = "PARCEL REQUEST SAVED EXTRA"
    }

    private val binding by viewBinding(FragmentFindParcelsBinding::inflate)

    /**
     * Widget listeners read this property each time they fire rather than capturing one instance,
     * so after reset or restore reassign it they write into the new request.
     */
    private var searchRequest = ParcelsSearchRequest()

    /**
     * Lazy, so requireContext runs only on first use, which comes after the fragment is attached
     * in onCreateView.
     */
    private val viewModel: FindParcelsViewModel by lazy {
        DiamondsViewModelFactory.createParcelsViewModel(this, requireContext())
    }

    /**
     * Captures the fragment's current view as a bitmap, blurs it and shows it behind a full-screen
     * focusable popup centred on the parent; the Got it button dismisses the popup.
     */
    private fun showGotItPopup(parent: View, layoutInflater: LayoutInflater) {
        val bitmap = BitmapUtils.captureView(requireView())
        val overlay = BitmapUtils.blur(
            activity,
            bitmap,
            0.4F,
            9.0F
        )

        // The parent is cast to ViewGroup; callers pass requireView(), so the fragment's root view
        // must be a ViewGroup.
        val view = layoutInflater.inflate(R.layout.dialog_primary_suppliers, parent as ViewGroup, false)
        view.findViewById<ImageView>(R.id.blurImage).setImageBitmap(overlay)
        var popupWindow = PopupWindow(
            view,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
            true
        )
        view.findViewById<View>(R.id.gotItButton).setOnClickListener {
            popupWindow.dismiss()
        }

        popupWindow.animationStyle = R.style.PopUpWindowAnimation
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0)
    }

    /**
     * Copies the request's values into every widget and attaches listeners that write user changes
     * back into the request. It can run several times for one view, on each form-value emission,
     * on resume, on restore and on reset.
     */
    private fun bindFormValues(formValues: SearchFormValues) {
        with(binding) {
            shapeSelect.setShapes(formValues.shapes.toList())
            // The badge shows how many shapes are selected, for example "3", and is hidden when
            // none are.
            shapeSelectedCount.text = searchRequest.filter.shape.shapes.size.toString()
            shapeSelectedCount.setVisibleOrGone(searchRequest.filter.shape.shapes.isNotEmpty())
            shapeSelect.selectedItems = searchRequest.filter.shape.shapes

            // Each select or unselect replaces the whole shape list with the widget's selection; a
            // null selection is stored as an empty list.
            shapeSelect.onSelectUnSelectListener = { _, _, _ ->
                searchRequest.filter.shape.shapes = shapeSelect.selectedItems.orEmpty()
                shapeSelectedCount.text = shapeSelect.selectedItems.orEmpty().size.toString()
                shapeSelectedCount.setVisibleOrGone(shapeSelect.selectedItems.orEmpty().isNotEmpty())
            }

            // These watchers are attached before the fields below are filled, so filling a field
            // also runs its watcher.
            sizeFrom.addTextChangedListener(TextChangedWatcher {
                searchRequest.filter.size.sizeFrom = NumberUtils.parseDouble(it)
            })
            sizeTo.addTextChangedListener(TextChangedWatcher {
                searchRequest.filter.size.sizeTo = NumberUtils.parseDouble(it)
            })

            totalSizeFrom.addTextChangedListener(TextChangedWatcher {
                searchRequest.filter.totalSize.totalSizeFrom = NumberUtils.parseDouble(it)
            })
            totalSizeTo.addTextChangedListener(TextChangedWatcher {
                searchRequest.filter.totalSize.totalSizeTo = NumberUtils.parseDouble(it)
            })

            // A null bound shows as empty text; otherwise the number is shown formatted to at most
            // two decimals.
            sizeFrom.setText(searchRequest.filter.size.sizeFrom?.let { NumberUtils.formatUpToTwoDecimals(it.toDouble()) } ?: "")
            sizeTo.setText(searchRequest.filter.size.sizeTo?.let { NumberUtils.formatUpToTwoDecimals(it.toDouble()) } ?: "")
            totalSizeFrom.setText(searchRequest.filter.totalSize.totalSizeFrom?.let { NumberUtils.formatUpToTwoDecimals(it.toDouble()) } ?: "")
            totalSizeTo.setText(searchRequest.filter.totalSize.totalSizeTo?.let { NumberUtils.formatUpToTwoDecimals(it.toDouble()) } ?: "")

            colorSelect.setItems(formValues.colors.toList())
            colorCount.text = colorSelect.selectedItems.size.toString()
            colorCount.setVisibleOrGone(colorSelect.selectedItems.isNotEmpty())
            // Restores the saved colour range by value; the range callback then writes the pair's
            // first item to colorFrom and its second to colorTo.
            colorSelect.selectRangeByValue(searchRequest.filter.color.colorFrom, searchRequest.filter.color.colorTo)
            colorSelect.onRangeChanged = {
                searchRequest.filter.color.colorFrom = it.first
                searchRequest.filter.color.colorTo = it.second
                colorCount.text = colorSelect.selectedItems.size.toString()
                colorCount.setVisibleOrGone(colorSelect.selectedItems.isNotEmpty())
            }

            claritySelect.setItems(formValues.clarities.toList())
            claritySelect.selectRangeByValue(searchRequest.filter.clarity.clarityFrom, searchRequest.filter.clarity.clarityTo)
            // The count is read after the saved clarity range has been applied, so it matches the
            // restored selection.
            clarityCount.text = claritySelect.selectedItems.size.toString()
            clarityCount.setVisibleOrGone(claritySelect.selectedItems.isNotEmpty())
            claritySelect.onRangeChanged = {
                searchRequest.filter.clarity.clarityFrom = it.first
                searchRequest.filter.clarity.clarityTo = it.second
                clarityCount.text = claritySelect.selectedItems.size.toString()
                clarityCount.setVisibleOrGone(claritySelect.selectedItems.isNotEmpty())
            }

            primarySupplierCheckbox.isChecked = searchRequest.filter.showOnly.primarySupplierBadge
            primarySupplierCheckbox.checkedChangeListener = {
                searchRequest.filter.showOnly.primarySupplierBadge = it
            }
            // The info icon opens the blurred explanation popup over the whole fragment view.
            primarySupplierCheckbox.onInfoIconClickListener = {
                showGotItPopup(requireView(), layoutInflater)
            }

            // From here on each field is filled before its watcher is attached.
            piecesPerCaratFrom.setText(searchRequest.filter.pieces.piecesPerCaratFrom?.let { NumberUtils.formatUpToTwoDecimals(it.toDouble()) } ?: "")
            piecesPerCaratFrom.addTextChangedListener(TextChangedWatcher {
                searchRequest.filter.pieces.piecesPerCaratFrom = NumberUtils.parseDouble(it)
            })

            piecesPerCaratTo.setText(searchRequest.filter.pieces.piecesPerCaratTo?.let { NumberUtils.formatUpToTwoDecimals(it.toDouble()) } ?: "")
            piecesPerCaratTo.addTextChangedListener(TextChangedWatcher {
                searchRequest.filter.pieces.piecesPerCaratTo = NumberUtils.parseDouble(it)
            })

            pricePerCaratFrom.setText(searchRequest.filter.price.pricePerCaratFrom?.let { NumberUtils.formatUpToTwoDecimals(it.toDouble()) } ?: "")
            pricePerCaratFrom.addTextChangedListener(TextChangedWatcher {
                searchRequest.filter.price.pricePerCaratFrom = NumberUtils.parseDouble(it)
            })

            pricePerCaratTo.setText(searchRequest.filter.price.pricePerCaratTo?.let { NumberUtils.formatUpToTwoDecimals(it.toDouble()) } ?: "")
            pricePerCaratTo.addTextChangedListener(TextChangedWatcher {
                searchRequest.filter.price.pricePerCaratTo = NumberUtils.parseDouble(it)
            })

            rapPercentFrom.setText(searchRequest.filter.price.priceRapListPercentFrom?.let { NumberUtils.formatUpToTwoDecimals(it.toDouble()) } ?: "")
            rapPercentFrom.addTextChangedListener(TextChangedWatcher {
                searchRequest.filter.price.priceRapListPercentFrom = NumberUtils.parseDouble(it)
            })

            rapPercentTo.setText(searchRequest.filter.price.priceRapListPercentTo?.let { NumberUtils.formatUpToTwoDecimals(it.toDouble()) } ?: "")
            rapPercentTo.addTextChangedListener(TextChangedWatcher {
                searchRequest.filter.price.priceRapListPercentTo = NumberUtils.parseDouble(it)
            })

            totalPriceFrom.setText(searchRequest.filter.price.totalPriceFrom?.let { NumberUtils.formatUpToTwoDecimals(it.toDouble()) } ?: "")
            totalPriceFrom.addTextChangedListener(TextChangedWatcher {
                searchRequest.filter.price.totalPriceFrom = NumberUtils.parseDouble(it)
            })

            totalPriceTo.setText(searchRequest.filter.price.totalPriceTo?.let { NumberUtils.formatUpToTwoDecimals(it.toDouble()) } ?: "")
            totalPriceTo.addTextChangedListener(TextChangedWatcher {
                searchRequest.filter.price.totalPriceTo = NumberUtils.parseDouble(it)
            })

            parcelTypeSelect.setItems(formValues.parcelTypes.toList())
            // The selection is restored from filter.parcelTypes, which the listener below writes
            // last.
            parcelTypeSelect.setSelectedItems(searchRequest.filter.parcelTypes)
            // The selection is copied into three places in the request (filter.types,
            // additionalFilter.parcelSearch and filter.parcelTypes), so all three stay equal after
            // any change in this widget.
            parcelTypeSelect.onSelectUnSelectListener = { _, _, _ ->
                searchRequest.filter.types.parcelTypes = parcelTypeSelect.getSelectedItems()
                searchRequest.additionalFilter.parcelSearch.parcelTypes = parcelTypeSelect.getSelectedItems()
                searchRequest.filter.parcelTypes = parcelTypeSelect.getSelectedItems()
            }

            sieveSelect.setItems(formValues.caratOptions.toList())
            sieveSelect.selectRangeByValue(searchRequest.filter.sieve.sieveFrom, searchRequest.filter.sieve.sieveTo)
            // The sieve range has no count badge; only the from and to values are stored.
            sieveSelect.onRangeChanged = {
                searchRequest.filter.sieve.sieveFrom = it.first
                searchRequest.filter.sieve.sieveTo = it.second
            }
        }
    }

    /**
     * Form values are rebound only if the view model has already loaded them; otherwise the
     * widgets keep their old contents until the next emission binds the fresh request.
     */
    private fun resetFilters() {
        searchRequest = ParcelsSearchRequest()
        viewModel.parcelFormValues.value?.let { bindFormValues(it) }
    }

    /**
     * The analytics event is reported before the search starts, and the view model receives the
     * same mutable request that the widgets keep editing.
     */
    private fun search() {
        StorageFactory.openSession(requireContext()).reportEvent(
            SearchEvent(
                "Parcel",
                UserInfoProvider.provideCurrentUserInformation(requireContext())
            )
        )
        viewModel.search(searchRequest)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        with(binding) {
            // Debounced listeners so that quick repeated taps do not start several searches or
            // resets.
            searchLayout.setOnDebouncedClickListener { search() }
            resetLayout.setOnDebouncedClickListener { resetFilters() }
            // The request is restored only when the bundle holds a value under the key, and that
            // value must be a serialized search request for the cast to succeed.
            if (savedInstanceState != null && savedInstanceState.getSerializable(SEARCH_REQUEST_SAVED_EXTRA) != null) {
                searchRequest =
                    savedInstanceState.getSerializable(SEARCH_REQUEST_SAVED_EXTRA) as ParcelsSearchRequest
                // Binds right away only if form values are already cached; otherwise the observer
                // in onViewCreated binds once they arrive.
                viewModel.parcelFormValues.value?.let { bindFormValues(it) }
            }

        }
        return binding.root
    }

    override fun onResume() {
        // Rebinding before super.onResume makes the widgets reflect the current request each time
        // the screen comes back.
        viewModel.parcelFormValues.value?.let { bindFormValues(it) }
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the full request, which therefore has to be Serializable.
        outState.putSerializable(SEARCH_REQUEST_SAVED_EXTRA, searchRequest)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Every emission rebinds the whole form from the current request.
        viewModel.parcelFormValues.observe(viewLifecycleOwner, { formValues ->
            bindFormValues(formValues)
        })

        // A dialog is shown on every emission of true; a later successful search emits false.
        viewModel.isEmpty.observe(viewLifecycleOwner, {
            // False emissions are ignored, so only true values raise the no-results dialog.
            if (!it) return@observe
            val builder = AlertDialog.Builder(activity)
            builder.setMessage(R.string.no_parcels_found)
            builder.setPositiveButton(R.string.cancel, null)
            builder.create().show()
        })

        // Each true shows the loading dialog and each false dismisses it.
        viewModel.loading.observe(viewLifecycleOwner, {
            if (it) {
                showLoadingDialog()
            } else {
                dismissLoadingDialog()
            }
        })

        // Any emission shows the toast, whatever its value.
        viewModel.hasError.observe(viewLifecycleOwner) {
            Toast.makeText(context, R.string.unknown_error, Toast.LENGTH_LONG).show()
        }

        // Collection is tied to the view's lifecycle scope, so it stops when the view is destroyed
        // and starts again with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.searchResults.collectLatest {
                // The emitted results are not read; navigation passes the current request wrapped
                // in a Holder, so the result screen receives the filters rather than the results.
                SdkConfig.appConfig.navigateWithSpec("PARCELS_RESULT_ROUTE", requireContext(), Holder(searchRequest))
            }
        }

        // super.onViewCreated runs only after every observer and collector above has been
        // registered.
        super.onViewCreated(view, savedInstanceState)
        // Hide the keyboard once the form is scrolled to the very bottom
        binding.scSearchBasic.setOnScrollChangeListener { scrollView: NestedScrollView, _: Int, _: Int, _: Int, _: Int ->
            val view =
                (scrollView.getChildAt(scrollView.childCount - 1).bottom - (scrollView.height + scrollView.scrollY))
            // The value is the last child's bottom minus the viewport height plus scroll offset,
            // so 0 means the bottom has been reached; for example 2000 - (800 + 1200) = 0 hides
            // the keyboard, while a scrollY of 1100 gives 100 and leaves it open.
            if (view == 0) {
                KeyboardUtils.hideKeyboard(requireActivity())
            }
        }
    }

}
