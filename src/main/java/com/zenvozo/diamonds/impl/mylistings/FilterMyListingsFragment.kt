/*
 * Lets the user edit the filter for their own diamond listings and hands the edited search back to
 * the hosting activity. A DiamondSearch arrives in the fragment arguments, is read in
 * onViewCreated, and is then changed in place by view listeners and text watchers as the user
 * edits each field. Alongside that, each edit adds or removes a FilterKey in the view model, and
 * its filterCount is returned with the search when results are requested. Binding waits for the
 * view model's form values: the option lists are filled and listeners attached first, then keys
 * are added for fields that already hold values. Clearing swaps in a default search and rebinds
 * every section.
 */
package com.zenvozo.diamonds.impl.mylistings

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import app.di4.SearchModule
import app.diamonds.binding.Location as FragmentFilterMyListingsBinding
import app.diamonds.repository.FilterFormValues
import app.diamonds.viewmodels.DiamondsViewModelFactory
import app.ui.setVisibleOrGone
import app.ui.viewBinding
import com.zenvozo.base.presentation.viewmodel.BaseViewModelFragment
import com.zenvozo.base.presentation.widget.TextChangedWatcher
import com.zenvozo.base.presentation.widget.TextToggleView
import com.zenvozo.core.utils.CollectionUtils2 as CollectionUtils
import com.zenvozo.core.utils.NumberUtils
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import com.zenvozo.diamonds.impl.R

class FilterMyListingsFragment : BaseViewModelFragment<MyListingsFilterViewModel>() {

    companion object {
        @JvmStatic
        fun newInstance(diamondSearch: DiamondSearch): FilterMyListingsFragment {
            return FilterMyListingsFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("getMyListingsRequestMsg", diamondSearch)
                }
            }
        }
    }

    /**
     * Each key marks one filter section as in use. The watchers and listeners add a key when their
     * section gets a value and remove it when the section is emptied; SHOW_ONLY is shared by all
     * six checkboxes in bindCheckBoxes.
     */
    enum class FilterKey {
        ZENVOZO_DIAMOND_NUMBERS,
        STOCK_NUMBERS,
        SHAPE,
        SIZE,
        COLOR,
        CLARITY,
        GRADING_REPORT,
        IMAGES,
        CERTIFICATION,
        SHOW_ONLY
    }

    private val binding by viewBinding(FragmentFilterMyListingsBinding::inflate)

    /**
     * Lazy because requireContext only works once the fragment is attached; it is used only by
     * resetFilter to build a default search.
     */
    private val provider by lazy { SearchModule.provideDiamondSearchProvider(requireContext()) }

    /**
     * Set in onViewCreated from the fragment arguments (the provider needs the context the
     * fragment has not yet when it is made).
     */
    private lateinit var diamondSearch: DiamondSearch

    /**
     * Writes the parsed lower bound into the search, then checks it against the upper field's
     * current text, so the error reflects the pair and not just this field. Example: from 3 and to
     * 2 fails because 3 > 2, and tvSizeError becomes visible.
     */
    private val sizeFromWatcher = TextChangedWatcher { value ->
        binding.apply {
            diamondSearch.filter.size.sizeFrom = NumberUtils.parseDouble(value)

            tvSizeError.setVisibleOrGone(
                if (isSizeRangeValid(
                        diamondSearch.filter.size.sizeFrom,
                        NumberUtils.parseDouble(etSizeTo.text.toString())
                    )
                ) {
                    // A valid pair marks SIZE as set and hides the error; an invalid pair shows
                    // the error and leaves the key as it was.
                    viewModel.addFilter(FilterKey.SIZE)
                    false
                } else {
                    true
                }
            )

            // Runs after the add above, so when both fields are empty a pair that was just judged
            // valid and added is removed again.
            if (value.isNullOrEmpty() && etSizeTo.text.isNullOrEmpty()) {
                viewModel.removeFilter(FilterKey.SIZE)
            }

            // Follows whether either field has text, whether or not the range is valid.
            diamondSearch.filter.size.isSpecificSize =
                !value.isNullOrEmpty() || !etSizeTo.text.isNullOrEmpty()
        }
    }

    /**
     * Same steps as sizeFromWatcher with the roles swapped: the upper bound comes from this text
     * and the lower one from etSizeFrom.
     */
    private val sizeToWatcher = TextChangedWatcher { value ->
        binding.apply {
            diamondSearch.filter.size.sizeTo = NumberUtils.parseDouble(value)

            tvSizeError.setVisibleOrGone(
                if (isSizeRangeValid(
                        NumberUtils.parseDouble(etSizeFrom.text.toString()),
                        diamondSearch.filter.size.sizeTo
                    )
                ) {
                    viewModel.addFilter(FilterKey.SIZE)
                    false
                } else {
                    true
                }
            )

            if (value.isNullOrEmpty() && etSizeFrom.text.isNullOrEmpty()) {
                viewModel.removeFilter(FilterKey.SIZE)
            }

            diamondSearch.filter.size.isSpecificSize =
                !value.isNullOrEmpty() || !etSizeFrom.text.isNullOrEmpty()
        }
    }

    /**
     * Stores the raw text as the stock number, and marks the seller filter as specific when either
     * this text or sellerIDs is non-empty.
     */
    private val stockNumberWatcher = TextChangedWatcher { value ->
        diamondSearch.additionalFilter.myListing.stockNumber = value
        diamondSearch.filter.seller.isSpecificGroupsSellers = !value.isNullOrEmpty() || !diamondSearch.filter.seller.sellerIDs.isNullOrEmpty()

        // The key added here is ZENVOZO_DIAMOND_NUMBERS, while diamondIdsWatcher adds
        // STOCK_NUMBERS. syncFilterStateFromViews pairs them the other way round
        // (etZenvozoLotNumber with ZENVOZO_DIAMOND_NUMBERS), so each key is added by two different
        // fields.
        if (value.isNotBlank()){
            viewModel.addFilter(FilterKey.ZENVOZO_DIAMOND_NUMBERS)
        } else {
            viewModel.removeFilter(FilterKey.ZENVOZO_DIAMOND_NUMBERS)
        }
    }
    private val diamondIdsWatcher = TextChangedWatcher { value ->

        // The diamond IDs are parsed from the comma-separated text, so a trailing comma waiting
        // for the next ID adds nothing. What happens to malformed entries depends on
        // CollectionUtils.toListInteger.
        diamondSearch.filter.diamondIDs = CollectionUtils.parseIntList(value)

        if (value.isNotBlank()){
            viewModel.addFilter(FilterKey.STOCK_NUMBERS)
        } else {
            viewModel.removeFilter(FilterKey.STOCK_NUMBERS)
        }
    }

    /**
     * Maps a label saved by the rgCertification listener back to its button by comparing it with
     * the string resources; any label that matches none of them exactly selects show all.
     */
    private fun certValueToRadioId(value: String): Int {
        return when (value) {
            getString(R.string.show_only_with_certs) -> R.id.rb_show_only_with_certs
            getString(R.string.show_only_without_certs) -> R.id.rb_show_only_without_certs
            getString(R.string.show_only_auth_added_certs) -> R.id.rb_show_only_auth_added_certs
            else -> R.id.rb_certification_show_all
        }
    }

    /**
     * Same mapping for the images group; an unmatched label selects show all.
     */
    private fun imageValueToRadioId(value: String): Int {
        return when (value) {
            getString(R.string.show_only_with_images) -> R.id.rb_show_only_with_images
            getString(R.string.show_only_without_images) -> R.id.rb_show_only_without_images
            else -> R.id.rb_images_show_all
        }
    }

    /**
     * Adds keys for sections whose views already hold values, so a search passed in with filters
     * is counted. It reads the views, not diamondSearch, so it must run after bindFormValues has
     * filled them.
     */
    private fun syncFilterStateFromViews() = with(binding) {
        if (!etZenvozoLotNumber.text.isNullOrEmpty()) {
            viewModel.addFilter(FilterKey.ZENVOZO_DIAMOND_NUMBERS)
        }
        if (!etStockNumber.text.isNullOrEmpty()) {
            viewModel.addFilter(FilterKey.STOCK_NUMBERS)
        }
        if (etSizeFrom.text.isNullOrEmpty().not() || etSizeTo.text.isNullOrEmpty().not()) {
            viewModel.addFilter(FilterKey.SIZE)
        }
        // COLOR counts if either the fancy set or the white range has a value, whichever of the
        // two the toggle currently shows.
        if (viewFancyColorSelect.getSelectedItems().isNotEmpty() || viewWhiteColorSelect.selectedRange.let { it.first != null || it.second != null }) {
            viewModel.addFilter(FilterKey.COLOR)
        }
        if (viewGradingReportSelect.getSelectedItems().isNotEmpty()) {
            viewModel.addFilter(FilterKey.GRADING_REPORT)
        }
        if (viewClaritySelect.selectedItems.isNotEmpty()) {
            viewModel.addFilter(FilterKey.CLARITY)
        }
        if (!viewShapeSelect.selectedItems.isNullOrEmpty()) {
            viewModel.addFilter(FilterKey.SHAPE)
        }

        // Restoring the radio selections here, after bindRadioGroups has attached its listeners,
        // lets those listeners add the IMAGES and CERTIFICATION keys and store the label.
        diamondSearch.additionalFilter.myListing.selectedShowImages?.let { value ->
            rgImages.check(imageValueToRadioId(value))
        }
        diamondSearch.additionalFilter.myListing.selectedShowCertImages?.let { value ->
            rgCertification.check(certValueToRadioId(value))
        }
    }

    /**
     * Fills every selector from formValues and restores the current search into it. Each listener
     * is attached after the saved selection is applied, so the restore itself does not go through
     * the listener on the first bind.
     */
    private fun bindFormValues(formValues: FilterFormValues) {
        binding.apply {
            // The size text is set before the watchers are added below, so the first fill does not
            // run them.
            bindSizeFields()
            // Options are set first so that the saved shapes applied next have items to match.
            viewShapeSelect.setShapes(formValues.shapes)

            etSizeFrom.addTextChangedListener(sizeFromWatcher)
            etSizeTo.addTextChangedListener(sizeToWatcher)
            viewShapeSelect.selectedItems = diamondSearch.filter.shape.shapes
            updateSelectedCount(tvShapeSelectedCount, diamondSearch.filter.shape.shapes)
            // Keeps SHAPE, the stored shapes and the count label in step with each change; a null
            // selection is stored as an empty list.
            viewShapeSelect.onSelectUnSelectListener = { _, _, _ ->
                val selectedItems = viewShapeSelect.selectedItems
                val selected = !selectedItems.isNullOrEmpty()
                if (selected) {
                    viewModel.addFilter(FilterKey.SHAPE)
                } else {
                    viewModel.removeFilter(FilterKey.SHAPE)
                }
                diamondSearch.filter.shape.shapes = selectedItems.orEmpty()
                updateSelectedCount(tvShapeSelectedCount, viewShapeSelect.selectedItems)
            }
            // White colors are a range: the saved from and to values pick both ends, and either
            // end alone is enough to count as a color filter.
            viewWhiteColorSelect.setItems(formValues.colors)
            viewWhiteColorSelect.selectRangeByValue(diamondSearch.filter.color.colorFrom, diamondSearch.filter.color.colorTo)
            viewWhiteColorSelect.onRangeChanged = { range ->
                if (range.first != null || range.second != null) {
                    viewModel.addFilter(FilterKey.COLOR)
                } else {
                    viewModel.removeFilter(FilterKey.COLOR)
                }
                diamondSearch.filter.color.colorFrom = range.first
                diamondSearch.filter.color.colorTo = range.second
            }
            viewFancyColorSelect.setItems(formValues.fancyColors)
            viewFancyColorSelect.setSelectedItems(diamondSearch.filter.color.fancyColors)
            viewFancyColorSelect.onSelectUnSelectListener = { _, _, _ ->
                val selectedItems = viewFancyColorSelect.getSelectedItems()
                val selected = selectedItems.isNotEmpty()
                if (selected){
                    viewModel.addFilter(FilterKey.COLOR)
                } else {
                    viewModel.removeFilter(FilterKey.COLOR)
                }
                diamondSearch.filter.color.fancyColors = selectedItems
            }
            // Clarity is a range like white color; the count label shows the size of the view's
            // selectedItems.
            viewClaritySelect.setItems(formValues.clarities)
            viewClaritySelect.selectRangeByValue(diamondSearch.filter.clarity.clarityFrom, diamondSearch.filter.clarity.clarityTo)
            updateSelectedCount(tvClaritySelectedCount, viewClaritySelect.selectedItems)
            viewClaritySelect.onRangeChanged = { range ->
                if (range.first != null || range.second != null) {
                    viewModel.addFilter(FilterKey.CLARITY)
                } else {
                    viewModel.removeFilter(FilterKey.CLARITY)
                }
                diamondSearch.filter.clarity.clarityFrom = range.first
                diamondSearch.filter.clarity.clarityTo = range.second
                updateSelectedCount(tvClaritySelectedCount, viewClaritySelect.selectedItems)
            }
            // Grading report choices are stored in filter.labs.
            viewGradingReportSelect.setItems(formValues.gradingReports)
            viewGradingReportSelect.setSelectedItems(diamondSearch.filter.labs)
            updateSelectedCount(tvGradingReportSelectedCount, diamondSearch.filter.labs)
            viewGradingReportSelect.onSelectUnSelectListener = { _, _, _ ->
                val selectedItems = viewGradingReportSelect.getSelectedItems()
                val selected = selectedItems.isNotEmpty()

                if (selected) {
                    viewModel.addFilter(FilterKey.GRADING_REPORT)
                } else {
                    viewModel.removeFilter(FilterKey.GRADING_REPORT)
                }
                diamondSearch.filter.labs = selectedItems
                updateSelectedCount(tvGradingReportSelectedCount, diamondSearch.filter.labs)
            }
            // Only one color type is kept in the search: switching clears the other type's values,
            // reloads the shown type from its view and decides the COLOR key from that view alone.
            diamondSearch.filter.color.apply {
                // LEFT stands for white and RIGHT for fancy, both here and in the listener below.
                toggleColorType.setSelectedItem(if (isWhiteColor) TextToggleView.ToggleItem.LEFT else TextToggleView.ToggleItem.RIGHT)
                viewWhiteColorSelect.setVisibleOrGone(isWhiteColor)
                viewFancyColorSelect.setVisibleOrGone(!isWhiteColor)
                toggleColorType.onSelectItemChangedListener = { item, _ ->
                    val isWhite = item == TextToggleView.ToggleItem.LEFT
                    viewWhiteColorSelect.setVisibleOrGone(isWhite)
                    viewFancyColorSelect.setVisibleOrGone(!isWhite)
                    isWhiteColor = isWhite
                    if (isWhite) {
                        fancyColors = null
                        val selectedRange = viewWhiteColorSelect.selectedRange
                        if (selectedRange.first != null || selectedRange.second != null) {
                            viewModel.addFilter(FilterKey.COLOR)
                        } else {
                            viewModel.removeFilter(FilterKey.COLOR)
                        }
                        colorFrom = selectedRange.first
                        colorTo = selectedRange.second
                    } else {
                        colorFrom = null
                        colorTo = null
                        val selectedItems = viewFancyColorSelect.getSelectedItems()
                        if (selectedItems.isNotEmpty()){
                            viewModel.addFilter(FilterKey.COLOR)
                        } else {
                            viewModel.removeFilter(FilterKey.COLOR)
                        }
                        fancyColors = selectedItems
                    }
                }
            }
            // On the first bind the saved text is set before the watcher is added, so restoring it
            // does not rewrite the search or the keys.
            etStockNumber.setText(diamondSearch.additionalFilter.myListing.stockNumber)
            etStockNumber.addTextChangedListener(stockNumberWatcher)

            // IDs are shown joined back into text, the reverse of the parseIntList call in
            // diamondIdsWatcher.
            etZenvozoLotNumber.setText(CollectionUtils.joinIntegers(diamondSearch.filter.diamondIDs))
            etZenvozoLotNumber.addTextChangedListener(diamondIdsWatcher)
        }
    }

    /**
     * Null bounds become empty fields; other values are formatted by formatUpToTwoDecimals.
     */
    private fun bindSizeFields() {
        binding.apply {
            etSizeFrom.setText(diamondSearch.filter.size.sizeFrom?.let {
                NumberUtils.formatUpToTwoDecimals(it)
            } ?: "")
            etSizeTo.setText(diamondSearch.filter.size.sizeTo?.let {
                NumberUtils.formatUpToTwoDecimals(it)
            } ?: "")
        }
    }

    /**
     * Rebinds each time formValues emits. The order matters: syncFilterStateFromViews reads what
     * bindFormValues put into the views, and it drives the radio listeners that bindRadioGroups
     * attaches.
     */
    private fun observeFormValues() {
        viewModel.formValues.observe(viewLifecycleOwner) { formValues ->
            bindFormValues(formValues)
            bindRadioGroups()
            syncFilterStateFromViews()
            bindCheckBoxes()
        }
    }

    /**
     * Starts both groups at show all before attaching listeners; a saved choice is applied
     * afterwards by syncFilterStateFromViews.
     */
    private fun bindRadioGroups() {
        binding.apply {
            rgImages.check(R.id.rb_images_show_all)
            // Show all removes IMAGES and either other choice adds it; the button's visible label
            // is stored, and imageValueToRadioId maps it back.
            rgImages.setOnCheckedChangeListener { radioGroup, i ->
                when (i) {
                    R.id.rb_images_show_all -> {
                        viewModel.removeFilter(FilterKey.IMAGES)
                    }

                    R.id.rb_show_only_without_images,
                    R.id.rb_show_only_with_images -> {
                        viewModel.addFilter(FilterKey.IMAGES)
                    }
                }
                diamondSearch.additionalFilter.myListing.selectedShowImages =
                    radioGroup.findViewById<RadioButton>(i).text.toString()
            }

            rgCertification.check(R.id.rb_certification_show_all)
            rgCertification.setOnCheckedChangeListener { radioGroup, i ->
                when (i) {
                    R.id.rb_certification_show_all -> {
                        viewModel.removeFilter(FilterKey.CERTIFICATION)
                    }

                    R.id.rb_show_only_without_certs,
                    R.id.rb_show_only_auth_added_certs,
                    R.id.rb_show_only_with_certs -> {
                        viewModel.addFilter(FilterKey.CERTIFICATION)
                    }
                }
                // The label is put in sentence case, so "WITH CERTS" and "with certs" both become
                // "With certs".
                diamondSearch.additionalFilter.myListing.selectedShowCertImages =
                    radioGroup.findViewById<RadioButton>(i).text.toString().lowercase()
                        .replaceFirstChar { it.uppercase() }
            }
        }
    }

    /**
     * Each checkbox is set from the search before its listener is attached. Every listener writes
     * its own flag, but all of them toggle the single SHOW_ONLY key.
     */
    private fun bindCheckBoxes() {
        binding.apply {
            cashPriceCheckbox.isChecked = (diamondSearch.additionalFilter.myListing.cashPriceOnly)
            cashPriceCheckbox.checkedChangeListener = { isChecked ->
                setShowOnlyFilter(isChecked, FilterKey.SHOW_ONLY)

                diamondSearch.additionalFilter.myListing.cashPriceOnly =
                    isChecked
            }

            quotaExceededCheckbox.isChecked = (diamondSearch.additionalFilter.myListing.showQuotaExceededOnly)
            quotaExceededCheckbox.checkedChangeListener = { isChecked ->
                setShowOnlyFilter(isChecked, FilterKey.SHOW_ONLY)

                diamondSearch.additionalFilter.myListing.showQuotaExceededOnly =
                    isChecked
            }

            ownStockCheckbox.isChecked = (diamondSearch.additionalFilter.myListing.showIIOwnStockOnly)
            ownStockCheckbox.checkedChangeListener = { isChecked ->
                setShowOnlyFilter(isChecked, FilterKey.SHOW_ONLY)

                diamondSearch.additionalFilter.myListing.showIIOwnStockOnly =
                    isChecked
            }

            potentialInvestmentGradeCheckbox.isChecked = (
                diamondSearch.additionalFilter.myListing.showPotentialInvestmentGradeOnly

            )
            potentialInvestmentGradeCheckbox.checkedChangeListener = { isChecked ->
                setShowOnlyFilter(isChecked, FilterKey.SHOW_ONLY)

                diamondSearch.additionalFilter.myListing.showPotentialInvestmentGradeOnly =
                    isChecked
            }

            blockedCheckbox.isChecked = (diamondSearch.additionalFilter.myListing.blockedOnly)
            blockedCheckbox.checkedChangeListener = { isChecked ->
                setShowOnlyFilter(isChecked, FilterKey.SHOW_ONLY)

                diamondSearch.additionalFilter.myListing.blockedOnly =
                    isChecked
            }

            diamondTypeCheckbox.isChecked = (diamondSearch.filter.showOnly.isDiamondType)
            diamondTypeCheckbox.checkedChangeListener = { isChecked ->
                setShowOnlyFilter(isChecked, FilterKey.SHOW_ONLY)

                diamondSearch.filter.showOnly.isDiamondType =
                    isChecked
            }
        }
    }

    /**
     * Both ends are optional. A present end must lie in 0.01..200 and must not cross the other
     * end, and a missing end counts as the outer limit. Examples: (0.5, null) passes since 0.5 <=
     * 200; (3.0, 2.0) fails as 3.0 > 2.0; (null, 0.005) fails as it is below 0.01; (null, null)
     * passes.
     */
    private fun isSizeRangeValid(sizeFrom: Double?, sizeTo: Double?): Boolean {
        return (sizeFrom == null ||
                ((0.01..200.0)
                    .contains(sizeFrom) && sizeFrom <= (sizeTo ?: 200.0))) && (sizeTo == null ||
                ((0.01..200.0)
                    .contains(sizeTo) && sizeTo >= (sizeFrom ?: 0.01)))
    }

    /**
     * Shared add-or-remove step used by every checkbox listener.
     */
    private fun setShowOnlyFilter(isChecked: Boolean, filterKey: FilterKey) {
        if (isChecked){
            viewModel.addFilter(filterKey)
        } else {
            viewModel.removeFilter(filterKey)
        }
    }

    /**
     * Validates the sizes again from the field text, since the watchers only show an error and
     * never block. On success the edited search and the key count go back to the activity with
     * RESULT_OK and the activity finishes; otherwise a message is shown and the screen stays open.
     */
    private fun submitFilter() {
        binding.apply {
            if (isSizeRangeValid(
                    NumberUtils.parseDouble(etSizeFrom.text.toString()),
                    NumberUtils.parseDouble(etSizeTo.text.toString())
                )
            ) {
                // These extra names are the contract with whatever reads the result, so renaming
                // one means renaming it on the reading side too.
                val intent = Intent().apply {
                    putExtra("FILTER_DIAMOND_SEARCH_RESULT_EXTRA", diamondSearch)
                    putExtra("COUNT_OF_FILTERS", viewModel.filterCount)
                }

                requireActivity().apply {
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            } else {
                showMessage(getString(com.zenvozo.diamonds.impl.R.string.size_must_be_between_0_dot_01_and_200))
            }
        }
    }

    private fun resetFilter() {
        // The search is replaced with a fresh default before rebinding, so the views repopulate
        // from empty values. bindFormValues, bindRadioGroups and bindCheckBoxes run here, not
        // syncFilterStateFromViews.
        diamondSearch = provider.myListingSearch()
        // The keys are cleared to match the empty search that was just created.
        viewModel.clearFilters()
        // If form values have not arrived yet, nothing is rebound here; the observer binds the new
        // search once they do, because bindFormValues reads diamondSearch at call time.
        viewModel.formValues.value?.let { formValues ->
            reapplyFormValues(formValues)
        }
    }

    private fun reapplyFormValues(formValues: FilterFormValues) {
        bindFormValues(formValues)
        bindRadioGroups()
        bindCheckBoxes()
    }

    /**
     * A null or empty list hides the label, so the "1" set in that case is never seen; otherwise
     * the label shows the list size.
     */
    private fun <T> updateSelectedCount(view: TextView, list: List<T>?) {
        view.text = if (list.isNullOrEmpty()) "1" else list.size.toString()
        view.setVisibleOrGone(!list.isNullOrEmpty())
    }

    override fun createViewModel(savedInstanceState: Bundle?): MyListingsFilterViewModel {
        return DiamondsViewModelFactory.createMyListingsViewModel(this, requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root comes from the view binding delegate, and the toolbar title is set while the
        // view is created.
        return binding.root.apply {
            setToolbarTitleRes(R.string.filter_my_diamonds_title)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // From API 33 the typed getSerializable overload is used; older versions use the untyped
        // call and a cast. Either way a missing argument fails here, since requireArguments throws
        // without arguments and the cast rejects null.
        diamondSearch =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireArguments().getSerializable(
                    "getMyListingsRequestMsg",
                    DiamondSearch::class.java
                ) as DiamondSearch
            } else {
                requireArguments().getSerializable("getMyListingsRequestMsg") as DiamondSearch
            }

        // Observing starts only after diamondSearch is set, because every binder reads it.
        observeFormValues()

        binding.apply {

            // Results are submitted only through this button, which first runs the size check in
            // submitFilter.
            btnViewResults.setOnClickListener {
                submitFilter()
            }

            btnClearFilters.setOnClickListener {
                resetFilter()
            }
        }
    }

}
