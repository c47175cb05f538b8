/*
 * Runs the diamond search form: a DiamondSearch is held in diamondSearch, its sections are built
 * into one RecyclerView once the view model's form values arrive, and every user edit is written
 * straight into diamondSearch.filter. Each edit ORs bit 1 into changeFlags, whose setter reports
 * to the target fragment whether the filter is non-empty. Search passes buildDiamondSearch() to
 * the view model; results or matched pairs open the "diamond search results" route with the form's
 * search, and no results shows a toast. LayoutRefresher is invoked when form values or the refresh
 * trigger arrive, and when a search is applied while a view exists. Holders and bindings live only
 * from the build until onDestroyView, while diamondSearch outlives the view.
 */
package com.zenvozo.diamonds.impl.search.regular.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.diamonds.binding.AdvancedSearchFiltersBinding
import app.diamonds.binding.ColorFilterBinding
import app.diamonds.binding.DiamondPreferencesBinding
import app.diamonds.binding.FindDiamondsBinding
import app.diamonds.binding.MeasurementsBinding
import app.diamonds.binding.ShadeInclusionsFilterBinding
import app.diamonds.viewmodels.DiamondsViewModelFactory
import app.release.DiamondFormValues
import app.release.FilterOption
import app.result.Holder
import app.sdk.SdkConfig
import app.ui.observeChanges
import app.ui.setVisibleOrGone
import app.ui.setVisibleOrGone as updateVisibility
import com.zenvozo.base.presentation.dialog.FilterableMultiSelectDialogFragment
import com.zenvozo.base.presentation.widget.ImeListenerEditTextWithSuffix
import com.zenvozo.base.presentation.widget.MultiSelectVerticalView
import com.zenvozo.base.presentation.widget.MultiSelectView
import com.zenvozo.base.presentation.widget.SelectRangeView
import com.zenvozo.base.presentation.widget.SingleSelectView
import com.zenvozo.base.presentation.widget.TextToggleView
import com.zenvozo.core.utils.KeyboardUtils
import com.zenvozo.core.utils.NumberUtils
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import com.zenvozo.diamonds.api.network.request.isEmptySearch
import com.zenvozo.diamonds.impl.R
import diamond.search.filter.SelectionToggleListener

/**
 * The diamond search form of the Diamonds tab (page 0 of SearchDiamondsFragment). The first
 * commit holds only the form sections' holders of this class (the inner classes below); the rest
 * of this body is written from its callers: the tab applies a search to it (incoming, saved,
 * loaded), builds the search from it to save, toggles its quick navigation and shows it; the
 * section handlers beside it edit diamondSearch and update the selected counts. Search runs the
 * search through the tab's SearchViewModel; results open the results route, no results say so.
 * The holders write selections straight into diamondSearch.filter and mark the search as changed
 * through changeFlags.
 */
/** The selection of a multi-select section, as the section handlers read and write it. */
internal var MultiSelectView.selectedItems: List<String>
    get() = getSelectedItems()
    set(items) = setSelectedItems(items)

/**
 * Because diamondSearch outlives the view, a search applied while no view exists is kept and shown
 * when the sections are next built.
 */
class FindDiamondsFragment : Fragment() {

    companion object {
        /**
         * The same key is used to write the search in newInstance and to read it back in onCreate.
         */
        private const val DIAMOND_SEARCH_ARG = "DIAMOND_SEARCH_ARG"

        /**
         * The search travels as a Serializable argument, so onCreate can read it back whenever the
         * fragment is created from these arguments.
         */
        @JvmStatic
        fun newInstance(diamondSearch: DiamondSearch): FindDiamondsFragment =
            FindDiamondsFragment().apply {
                arguments = Bundle().apply { putSerializable(DIAMOND_SEARCH_ARG, diamondSearch) }
            }
    }

    /** The search the form edits; the section handlers beside this class write into its filter. */
    internal var diamondSearch: DiamondSearch = DiamondSearch()

    /**
     * Bit 1 is set whenever any filter value changes; the holders here only OR it in and never
     * clear it. Each change tells the tab whether the search now has something to save.
     */
    private var changeFlags = 0
        set(value) {
            field = value
            notifySelectionToggle()
        }

    private var shadeAdapter: RecyclerView.Adapter<*>? = null

    private var binding: FindDiamondsBinding? = null

    private var basicItemViewHolder: BasicItemViewHolder? = null

    private var preferencesHolder: PreferencesHolder? = null

    private var advancedBinding: AdvancedSearchFiltersBinding? = null

    private val viewModel: SearchViewModel by lazy {
        DiamondsViewModelFactory.createRegularSearchViewModel(targetFragment ?: requireActivity(), requireContext())
    }

    // With no argument, or a null one, diamondSearch stays the default empty DiamondSearch().
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (arguments?.getSerializable(DIAMOND_SEARCH_ARG) as DiamondSearch?)?.let { diamondSearch = it }
    }

    // The view is inflated without attaching (the container adds it), and the binding is kept
    // until onDestroyView.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FindDiamondsBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every view-bound step below needs the binding, so nothing is wired without it.
        val binding = binding ?: return
        binding.rvFormValues.layoutManager = LinearLayoutManager(view.context)
        // The search started is the one buildDiamondSearch() returns from the form's current
        // diamondSearch.
        binding.clSearch.setOnClickListener { viewModel.startSearch(buildDiamondSearch()) }
        // Reset goes through applySearch, so the empty search replaces diamondSearch and the
        // sections are rebuilt.
        binding.clReset.setOnClickListener { applySearch(DiamondSearch()) }
        viewModel.loading.observe(viewLifecycleOwner) {
            // A null loading value counts as not loading, as it does for the three section
            // callbacks below.
            binding.flProgress.setVisibleOrGone(it == true)
            // The sections are hidden while the form values or a search load.
            basicItemViewHolder?.let { holder -> RootVisibilityHandler(holder.binding).invoke(it == true) }
            // Holders that are still null (sections not built yet) are skipped, so loading before
            // the form values arrive only toggles the progress view.
            preferencesHolder?.let { holder -> RootVisibilityCallback(holder.binding).invoke(it == true) }
            advancedBinding?.let { advanced -> RootVisibilityListener(advanced).invoke(it == true) }
        }
        // The sections are built once the form values (the options of each section) are in.
        viewModel.formValues.observe(viewLifecycleOwner) { LayoutRefresher(this).invoke() }
        // The refresh trigger rebuilds the sections the same way the arrival of new form values
        // does.
        viewModel.refreshTrigger.observe(viewLifecycleOwner) { LayoutRefresher(this).invoke() }
        // Until setupViews has built the basic section this observer does nothing; setupViews then
        // applies the current value itself.
        viewModel.activeNotifications.observe(viewLifecycleOwner) { show ->
            basicItemViewHolder?.let { TradeShowHandler(it.binding).invoke(show) }
        }
        viewModel.searchResults.observeChanges(viewLifecycleOwner) {
            // Results and matched pairs both lead to the same route, carrying the form's search
            // wrapped in Holder.
            SdkConfig.appConfig.navigateWithSpec("diamond search results", requireContext(), Holder(buildDiamondSearch()))
        }
        viewModel.matchedPairsFound.observeChanges(viewLifecycleOwner) {
            SdkConfig.appConfig.navigateWithSpec("diamond search results", requireContext(), Holder(buildDiamondSearch()))
        }
        viewModel.noResults.observeChanges(viewLifecycleOwner) {
            Toast.makeText(requireContext(), R.string.no_diamonds_found, Toast.LENGTH_LONG).show()
        }
    }

    override fun onDestroyView() {
        // Every view-bound reference is dropped here, so later calls from the tab (quick
        // navigation, buy now, scroll) find null and do nothing; diamondSearch is kept.
        binding = null
        basicItemViewHolder = null
        preferencesHolder = null
        advancedBinding = null
        super.onDestroyView()
    }

    /** Puts a search (incoming, saved or loaded) on the form; null leaves the form as it is. */
    fun applySearch(search: DiamondSearch?) {
        // A null search returns before anything changes, so the form and changeFlags stay as they
        // are.
        search ?: return
        diamondSearch = DiamondSearch(search)
        // Without a view only diamondSearch is replaced; the next build of the sections reads it.
        if (view != null) LayoutRefresher(this).invoke()
    }

    /** The search as the form holds it, as a copy the caller may change. */
    fun buildDiamondSearch(): DiamondSearch = DiamondSearch(diamondSearch)

    /** The search the form edits (the section callbacks write into its filter). */
    @JvmName("requireDiamondSearch")
    fun getDiamondSearch(): DiamondSearch = diamondSearch

    fun setQuickNavigationVisible(visible: Boolean) {
        // Does nothing while no view exists.
        binding?.quickNavigation?.setVisibleOrGone(visible)
    }

    /** The form opens in white colour mode unless the search asks for fancy colours. */
    fun checkDefaultOption() {
        // LEFT stands for white colour mode and RIGHT for fancy, matching the choice made when the
        // basic section is bound.
        basicItemViewHolder?.binding?.colorTypeToggle?.setSelectedItem(
            if (diamondSearch.filter.color.isWhiteColor) TextToggleView.ToggleItem.LEFT else TextToggleView.ToggleItem.RIGHT
        )
    }

    /** Buy Now Search: the form searches only the Buy Now diamonds ("Only Buy Now Diamonds" ticked). */
    fun showBuyNowOnly() {
        // The filter is set first, so the flag holds even when no view (and so no checkbox) exists
        // yet; setupViews later reads it into the checkbox.
        diamondSearch.filter.showOnly.isRapTrade = true
        binding?.cbBuyNow?.setChecked(true)
    }

    /** Called when the tab shows the form again: the form is scrolled back to its top. */
    fun onShown() {
        // Does nothing while no view exists.
        binding?.rvFormValues?.scrollToPosition(0)
    }

    /** Shows a section's selected count; a null size leaves the label as it is. */
    fun updateSelectedCount(countText: TextView, size: Int?) {
        // Example: labs null gives size null, so the label keeps its previous text; an empty list
        // still writes "0".
        size?.let { setSelectedCount(countText, it) }
    }

    /** Tells the tab (a SelectionToggleListener) whether the search has something to save. */
    private fun notifySelectionToggle() {
        (targetFragment as? SelectionToggleListener)?.onToggle(!diamondSearch.filter.isEmptySearch())
    }

    /** A section changed the search: the form notes it (the search differs from the one applied). */
    fun updateFilterSummary() {
        // Assigning changeFlags, even when bit 1 is already set, runs its setter, so every call
        // notifies the tab again.
        changeFlags = changeFlags or 1
    }

    /**
     * Builds the form's sections from the form values and the search being edited: each section's
     * options, its current selection and count, and its handler. Before the form values are in,
     * the form stays empty.
     */
    fun setupViews(view: View, inflater: LayoutInflater) {
        // Called before the view exists or before formValues holds a value, the method returns and
        // the form list keeps its current contents.
        val binding = binding ?: return
        val formValues = viewModel.formValues.value ?: return
        val parent = binding.rvFormValues
        // Holders are constructed before their sections are bound, so the listeners from their
        // init blocks are already in place when the bind methods fill the views.
        val basic = BasicItemViewHolder(ColorFilterBinding.inflate(inflater, parent, false))
        bindBasicSection(basic, formValues)
        val inclusionsBinding = ShadeInclusionsFilterBinding.bind(inflater.inflate(R.layout.item_find_diamonds_inclusions_filter, parent, false))
        // This bind must run before InclusionsHolder is created: the holder reinstalls each
        // vertical list's current items together with its listener, whereas this bind sets them
        // with a null listener.
        bindInclusionsSection(inclusionsBinding, formValues)
        // The holder is kept for the listeners its init installs on the inclusions views; no
        // reference to it is stored.
        InclusionsHolder(inclusionsBinding)
        val measurementsBinding = MeasurementsBinding.bind(inflater.inflate(R.layout.item_find_diamonds_measurements_filter, parent, false))
        val measurements = MeasurementsAdapter(measurementsBinding)
        bindMeasurementsSection(measurements, measurementsBinding, formValues)
        val preferences = PreferencesHolder(DiamondPreferencesBinding.bind(inflater.inflate(R.layout.item_find_diamonds_preferences_filter, parent, false)))
        bindPreferencesSection(preferences, formValues)
        val advanced = AdvancedSearchFiltersBinding.bind(inflater.inflate(R.layout.item_find_diamonds_advanced_filter, parent, false))
        bindAdvancedSection(advanced, formValues)
        // The fields are set only after every section is bound, so the loading and notification
        // observers never see a half-built section.
        basicItemViewHolder = basic
        preferencesHolder = preferences
        advancedBinding = advanced
        // The notification value may have arrived before this holder existed, so its current value
        // is applied once here.
        viewModel.activeNotifications.value?.let { TradeShowHandler(basic.binding).invoke(it) }
        // The sections appear in this order: basic, preferences, inclusions, measurements,
        // advanced; each section view is built once and handed to the adapter as it is.
        parent.adapter = FormSectionsAdapter(
            listOf(basic.binding.root, preferences.binding.root, inclusionsBinding.root, measurementsBinding.root, advanced.root)
        )
        // "Only Buy Now Diamonds" edits the search's rapTrade, as the sections edit theirs.
        binding.cbBuyNow.onCheckedChangeListener = { diamondSearch.filter.showOnly.isRapTrade = it; updateFilterSummary() }
        // The checkbox shows the search's current rapTrade value.
        binding.cbBuyNow.setChecked(diamondSearch.filter.showOnly.isRapTrade)
        view.requestLayout()
        // Reports the emptiness of the freshly built search, even if no section has changed yet.
        notifySelectionToggle()
    }

    // A null option list gives an empty list, and options without a title are dropped; for
    // example, three options with the middle title null give two titles.
    private fun List<FilterOption>?.titles(): List<String> = orEmpty().mapNotNull { it.title }

    // Only afterTextChanged is used, and a null Editable arrives as "". As with any TextWatcher,
    // programmatic setText also fires it, so callers install it after setting the initial text.
    private fun EditText.onTextChanged(action: (String) -> Unit) {
        addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) = action(editable?.toString().orEmpty())
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    // For each selector, the option titles come from formValues, the current selection from
    // diamondSearch.filter, and then its handler is installed.
    private fun bindBasicSection(holder: BasicItemViewHolder, formValues: DiamondFormValues) = with(holder.binding) {
        val filter = diamondSearch.filter
        shapesSelect.setItems(formValues.shapes.titles())
        shapesSelect.setSelectedItems(filter.shape.shapes)
        updateSelectedCount(tvShapeSelectedCount, filter.shape.shapes.size)
        tvShapeSelectedCount.updateVisibility(filter.shape.shapes.isNotEmpty())
        shapesSelect.onSelectUnSelectListener = ShapesSelectionHandler(this@FindDiamondsFragment, this, holder)

        sizeGridsSelect.setItems(formValues.sizeGrids.titles())
        // The grid range runs from the first to the last stored grid; a null or empty list passes
        // null for both ends.
        sizeGridsSelect.selectRangeByValue(filter.size.sizeGrids?.firstOrNull(), filter.size.sizeGrids?.lastOrNull())
        sizeGridsSelect.onRangeChanged = SizeGridsHandler(this@FindDiamondsFragment, this, holder)
        // Text is set before the watchers below are added, so filling in the stored sizes does not
        // mark the search as changed.
        sizeFromInput.setText(NumberUtils.formatUpToTwoDecimals(filter.size.sizeFrom))
        sizeToInput.setText(NumberUtils.formatUpToTwoDecimals(filter.size.sizeTo))
        // A typed size range stands for a specific size; picking grids clears it (SizeGridsHandler).
        sizeFromInput.onTextChanged {
            diamondSearch.filter.size.sizeFrom = NumberUtils.parseDouble(it)
            // isSpecificSize is true as soon as either bound parses to a number, and false only
            // when both are null.
            diamondSearch.filter.size.isSpecificSize = diamondSearch.filter.size.sizeFrom != null || diamondSearch.filter.size.sizeTo != null
            holder.refreshFilters()
        }
        sizeToInput.onTextChanged {
            diamondSearch.filter.size.sizeTo = NumberUtils.parseDouble(it)
            diamondSearch.filter.size.isSpecificSize = diamondSearch.filter.size.sizeFrom != null || diamondSearch.filter.size.sizeTo != null
            holder.refreshFilters()
        }

        // The white colour range uses colorFrom and colorTo; the fancy selectors below read their
        // own fields.
        viewWhiteColorSelect.setItems(formValues.colors.titles())
        viewWhiteColorSelect.selectRangeByValue(filter.color.colorFrom, filter.color.colorTo)
        viewWhiteColorSelect.onRangeChanged = ColorRangeHandler(this@FindDiamondsFragment, holder)
        fancyIntensityRangeSelector.setItems(formValues.fancyColorsIntensities.titles())
        fancyIntensityRangeSelector.selectRangeByValue(filter.color.fancyColorIntensityFrom, filter.color.fancyColorIntensityTo)
        fancyOvertonesSelector.setItems(formValues.fancyColorsOvertones.titles())
        fancyOvertonesSelector.setSelectedItems(filter.color.fancyColorOvertones)
        fancyColorsSelector.setItems(formValues.fancyColors.titles())
        fancyColorsSelector.setSelectedItems(filter.color.fancyColors)
        // Exactly one of the white range and the fancy group is visible, chosen by isWhiteColor.
        viewWhiteColorSelect.updateVisibility(filter.color.isWhiteColor)
        groupFancyColor.updateVisibility(!filter.color.isWhiteColor)
        colorTypeToggle.setSelectedItem(if (filter.color.isWhiteColor) TextToggleView.ToggleItem.LEFT else TextToggleView.ToggleItem.RIGHT)
        colorTypeToggle.onSelectItemChangedListener = WhiteColorToggleHandler(this, this@FindDiamondsFragment, holder)

        clarityRangeSelector.setItems(formValues.clarities.titles())
        clarityRangeSelector.selectRangeByValue(filter.clarity.clarityFrom, filter.clarity.clarityTo)

        labsSelect.setItems(formValues.labs.titles())
        labsSelect.setSelectedItems(filter.labs)
        updateSelectedCount(tvGradingReportSelectedCount, filter.labs?.size)
        tvGradingReportSelectedCount.updateVisibility(filter.labs?.isNotEmpty() == true)
        labsSelect.onSelectUnSelectListener = LabsSelectionHandler(this@FindDiamondsFragment, holder, this)

        rapQualitiesSelect.setItems(formValues.rapQualities.titles())
        // The filter stores rap qualities by shortTitle while the view shows titles, so an option
        // is shown selected when its shortTitle is in filter.rapQualities.
        rapQualitiesSelect.setSelectedItems(formValues.rapQualities.orEmpty().filter { it.shortTitle in filter.rapQualities }.mapNotNull { it.title })
        tvRapSpecSelectedCount.updateVisibility(filter.rapQualities.isNotEmpty())
        updateSelectedCount(tvRapSpecSelectedCount, filter.rapQualities.size)
        rapQualitiesSelect.onSelectUnSelectListener = RapQualitiesSelectionHandler(formValues, this@FindDiamondsFragment, this, holder)

        fluorescenceIntensitySelect.setItems(formValues.fluorescenceIntensities.titles())
        fluorescenceIntensitySelect.setSelectedItems(filter.fluorescence.fluorescenceIntensities)
        fluorescenceIntensitySelect.onSelectUnSelectListener = FluorescenceIntensityHandler(this@FindDiamondsFragment, holder)
        val fluorescenceColorsChanged = FluorescenceColorsHandler(this@FindDiamondsFragment, this)
        // The vertical list shows the stored colours as they are; on change, the filter gets the
        // new list before the handler and refreshFilters run.
        fluorescenceColorsSelect.setItems(filter.fluorescence.fluorescenceColors.toList(), { it }, { colors: Collection<String> ->
            diamondSearch.filter.fluorescence.fluorescenceColors = colors.toMutableList()
            fluorescenceColorsChanged(colors)
            holder.refreshFilters()
        }, false)
        // Called once with the stored colours so the label matches the selection before any
        // change.
        fluorescenceColorsChanged(filter.fluorescence.fluorescenceColors)

        // The rap list watchers are already installed by BasicItemViewHolder's init, so this
        // setText also writes the parsed value back and sets bit 1.
        etRapListPercentFrom.setText(NumberUtils.formatUpToTwoDecimals(filter.price.priceRapListPercentFrom))
        etRapListPercentTo.setText(NumberUtils.formatUpToTwoDecimals(filter.price.priceRapListPercentTo))

        // The checkbox is ticked whenever tradeShow is non-null.
        tradeShowCheckbox.isChecked = filter.showOnly.tradeShow != null
        val tradeShowChanged = TradeShowTextHandler(this@FindDiamondsFragment, this)
        tradeShowCheckbox.setOnCheckedChangeListener { _, isChecked -> tradeShowChanged(isChecked) }
    }

    // Only the eye clean and shade choices get their selection here; InclusionsHolder installs
    // their listeners and keeps the three vertical lists' items.
    private fun bindInclusionsSection(binding: ShadeInclusionsFilterBinding, formValues: DiamondFormValues) = with(binding) {
        val filter = diamondSearch.filter
        viewEyeCleanSelect.setItems(formValues.eyeClean.titles())
        viewEyeCleanSelect.setSelectedItems(filter.inclusions.eyeCleans)
        viewShadeSelect.setItems(formValues.shades.titles())
        viewShadeSelect.setSelectedItems(filter.includedShade.shades)
        updateSelectedCount(tvShadeSelectedCount, filter.includedShade.shades.size)
        tvShadeSelectedCount.updateVisibility(filter.includedShade.shades.isNotEmpty())
        // The vertical lists hold the picked inclusions themselves; InclusionsHolder counts them.
        viewOpenInclusionsSelect.setItems(filter.inclusions.openInclusions, { it }, null, false)
        viewBlackInclusionsSelect.setItems(filter.inclusions.blackInclusions, { it }, null, false)
        viewWhiteInclusionsSelect.setItems(filter.inclusions.whiteInclusions, { it }, null, false)
        // The shade list's adapter is kept so a shade change can post a redraw of its first item.
        shadeAdapter = viewShadeSelect.adapter
    }

    private fun bindMeasurementsSection(holder: MeasurementsAdapter, binding: MeasurementsBinding, formValues: DiamondFormValues) = with(binding) {
        val filter = diamondSearch.filter
        // The two preset labels here are the same strings the preset ratio listener compares
        // against.
        viewPresetRatioSelect.setItems(listOf(getString(R.string.square), getString(R.string.rectangle)))
        viewGirdleSelect.setItems(formValues.girdleSizes.titles())
        viewGirdleSelect.selectRangeByValue(filter.girdle.girdleSizeFrom, filter.girdle.girdleSizeTo)
        viewCuletSizeSelect.setItems(formValues.culetSizes.titles())
        viewCuletSizeSelect.selectRangeByValue(filter.culet.culetSizeFrom, filter.culet.culetSizeTo)
        viewCuletConditionSelect.setItems(formValues.culetConditions.titles())
        viewCuletConditionSelect.setSelectedItems(filter.culet.culetConditions)
        tvCuletConditionSelectedCount.updateVisibility(filter.culet.culetConditions?.isNotEmpty() == true)
        // This fills the culet count and, through its onFilterChanged, also sets bit 1 while the
        // section is being built.
        holder.refreshCuletCount()
        viewCuletConditionSelect.onSelectUnSelectListener = CuletConditionsCallback(this@FindDiamondsFragment, this, holder)
        etRatioFrom.setText(NumberUtils.formatUpToTwoDecimals(filter.ratio.ratioFrom))
        etRatioTo.setText(NumberUtils.formatUpToTwoDecimals(filter.ratio.ratioTo))
        // The watchers are added after the stored ratios are set, so the preset ratio listener's
        // setText calls are what write ratioFrom and ratioTo.
        etRatioFrom.onTextChanged { diamondSearch.filter.ratio.ratioFrom = NumberUtils.parseDouble(it) }
        etRatioTo.onTextChanged { diamondSearch.filter.ratio.ratioTo = NumberUtils.parseDouble(it) }
    }

    /** The picked items of a vertical list: its add button opens the picker over the options. */
    private fun <T : Any> MultiSelectVerticalView.bindPicked(
        picked: List<T>, options: List<T>, title: String, onChanged: (Collection<T>) -> Unit
    ) {
        // The list shows the picked items by toString and reports later changes to onChanged.
        setItems(picked, Any::toString, onChanged, false)
        // The request key includes the view's id, so each picker list gets its own result key.
        val requestKey = "find_diamonds_pick_$id"
        setOnClickListener {
            // The dialog receives all option strings plus the list's current items, and returns
            // its result under requestKey.
            FilterableMultiSelectDialogFragment.showWithRequestKey(
                title, title, options.map(Any::toString), items, childFragmentManager, requestKey
            )
        }
        // The listener is tied to the view lifecycle; building the sections again registers it
        // again under the same key, which replaces the earlier listener.
        childFragmentManager.setFragmentResultListener(requestKey, viewLifecycleOwner) { _, result ->
            val titles = result.getStringArrayList("selected_items_extra").orEmpty()
            // Returned titles are mapped back to options by toString, keeping option order and
            // dropping unknown titles; for example, options [A, B, C] with [C, A] returned give
            // [A, C].
            val chosen = options.filter { it.toString() in titles }
            setItems(chosen, Any::toString, onChanged, false)
            onChanged(chosen)
        }
    }

    // Each checkbox is paired with its stored value and its callback, and all are wired the same
    // way in the loop below.
    private fun bindPreferencesSection(holder: PreferencesHolder, formValues: DiamondFormValues) = with(holder.binding) {
        val filter = diamondSearch.filter
        val fragment = this@FindDiamondsFragment
        for ((box, checked, callback) in listOf(
            Triple(matchPairsCheckbox, filter.showOnly.isMatchedPairs, MatchedPairsToggleCallback(fragment, holder)),
            Triple(guaranteedAvailabilityCheckbox, filter.showOnly.isGuaranteedAvailable, GuaranteedAvailableToggleCallback(fragment, holder)),
            Triple(latestListingCheckbox, filter.showOnly.isLatestListings, LatestListingsToggleCallback(fragment, holder)),
            Triple(primarySuppliersCheckbox, filter.showOnly.isPrimarySupplierBadge, PrimarySupplierBadgeToggleCallback(fragment, holder)),
            Triple(zenvoZoVerifiedCheckbox, filter.showOnly.isZenvoZoVerified, ZenvoZoVerifiedToggleCallback(fragment, holder)),
            Triple(diamondTypeCheckbox, filter.showOnly.isDiamondType, DiamondTypeToggleCallback(fragment, holder)),
            Triple(photoCheckbox, filter.media.isWithPhoto, WithPhotoToggleCallback(fragment, holder)),
            Triple(videoCheckbox, filter.media.isWithVideo, WithVideoToggleCallback(fragment, holder)),
            Triple(gradingReportCheckbox, filter.media.isWithLabReport, LabReportToggleCallback(fragment, holder)),
        )) {
            // The stored state is set before the callback is attached, so the initial tick is not
            // reported as a change.
            box.isChecked = checked
            box.checkedChangeListener = callback
        }

        val locationsChanged = LocationsSelectedCallback(fragment, this, holder)
        excludeCheckBox.isChecked = filter.location.isExcluded
        // Excluding only flips isExcluded; the location list itself is kept.
        excludeCheckBox.setOnCheckedChangeListener { _, isChecked -> diamondSearch.filter.location.isExcluded = isChecked; holder.refresh() }
        // The picker options are the view model's locations as they are at build time; if none are
        // loaded yet, the picker offers nothing and any result maps to an empty list.
        locationsSelectView.bindPicked(filter.location.locations.orEmpty(), viewModel.locations.value.orEmpty(), locationsTitleText.text.toString()) {
            diamondSearch.filter.location.locations = it.toList()
            locationsChanged(it)
        }
        // Called once with the stored locations so the label matches them from the start.
        locationsChanged(filter.location.locations.orEmpty())

        ratingSelectView.setItems(formValues.ratingMobileOptions.titles())
        // The stored rating is matched to an option by its shortTitle; with no match, or no
        // rating, nothing is selected.
        ratingSelectView.selectedItem = formValues.ratingMobileOptions.orEmpty().firstOrNull { it.shortTitle == filter.seller.rating?.toString() }?.title
        ratingSelectView.onSelectUnSelectListener = RatingSelectCallback(formValues, fragment, this, holder)

        roughSourceProviderSelectView.setItems(formValues.roughSourceProvider.titles())
        roughSourceProviderSelectView.setSelectedItems(filter.sourceProvider)
        roughSourceProviderSelectView.onSelectUnSelectListener = SourceProviderSelectCallback(roughSourceProviderSelectView, holder, fragment)
        val roughSourceChanged = RoughSourceSelectedCallback(fragment, this)
        // The source options are the titles of sellerOrigin, and a change also marks the search as
        // changed through holder.refresh().
        roughSourceSelectView.bindPicked(filter.source.orEmpty(), formValues.sellerOrigin.titles(), roughSourceTitleText.text.toString()) {
            diamondSearch.filter.source = it.toList()
            roughSourceChanged(it)
            holder.refresh()
        }
        roughSourceChanged(filter.source.orEmpty())

        // Seller ids appear only as the stored ones; later changes are reported to
        // SellerIdsSelectedCallback.
        val sellerIdsChanged = SellerIdsSelectedCallback(fragment, holder)
        addSellersSelectView.setItems(filter.seller.sellerIDs.orEmpty().toList(), Any::toString, sellerIdsChanged, false)
        // The count label is left as it is when sellerIDs is null, and hidden unless at least one
        // id is stored.
        updateSelectedCount(sellerSelectedCountText, filter.seller.sellerIDs?.size)
        sellerSelectedCountText.updateVisibility(filter.seller.sellerIDs?.isNotEmpty() == true)
    }

    private fun bindAdvancedSection(binding: AdvancedSearchFiltersBinding, formValues: DiamondFormValues) = with(binding) {
        val filter = diamondSearch.filter
        val fragment = this@FindDiamondsFragment
        // Both pickers here store the chosen option strings in the filter, and their handlers are
        // also called once with the stored values.
        val brandsChanged = BrandsSelectionHandler(fragment, this)
        viewBrandsSelect.bindPicked(filter.brands, formValues.brands.titles(), tvBrandsTitle.text.toString()) {
            diamondSearch.filter.brands = it.toList()
            brandsChanged(it)
        }
        brandsChanged(filter.brands)
        val keyToSymbolsChanged = KeyToSymbolsSelectionHandler(fragment, this)
        viewKeyToSymbolsSelect.bindPicked(filter.keyToSymbol.keyToSymbols, formValues.keyToSymbol.titles(), tvKeyToSymbolsTitle.text.toString()) {
            diamondSearch.filter.keyToSymbol.keyToSymbols = it.toList()
            keyToSymbolsChanged(it)
        }
        keyToSymbolsChanged(filter.keyToSymbol.keyToSymbols)
        // The radio choice is set before its listener, so restoring it is not reported as a
        // change.
        rgKeyToSymbols.check(if (filter.keyToSymbol.isContainKeyToSymbols) rbContains.id else rbDoesNotContain.id)
        rgKeyToSymbols.setOnCheckedChangeListener { _, checkedId ->
            diamondSearch.filter.keyToSymbol.isContainKeyToSymbols = checkedId == rbContains.id
            updateFilterSummary()
        }
        // Each comment is set before its watcher is added; clearing a field later stores null
        // rather than an empty string.
        etReportComment.setText(filter.certComment)
        etReportComment.onTextChanged { diamondSearch.filter.certComment = it.ifEmpty { null }; updateFilterSummary() }
        etSupplierComment.setText(filter.memberComment)
        etSupplierComment.onTextChanged { diamondSearch.filter.memberComment = it.ifEmpty { null }; updateFilterSummary() }
    }

    /** The preferences section (show only, media, location, seller, source). */
    inner class PreferencesHolder(val binding: DiamondPreferencesBinding) {

        /** A preference changed the search: the change is noted and the form's summary refreshed. */
        fun refresh() {
            // Bit 1 is set here directly and again through updateFilterSummary, so each preference
            // change runs the changeFlags setter, and its notification, twice.
            changeFlags = changeFlags or 1
            updateFilterSummary()
        }
    }

    /** The form's sections, one row each, in the form's list. */
    private class FormSectionsAdapter(private val sections: List<View>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Using the position as the view type means onCreateViewHolder receives the position and
         * wraps that section's ready-made view.
         */
        override fun getItemViewType(position: Int) = position
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(sections[viewType]) {}
        /**
         * Nothing to bind: each section view is already filled and wired by setupViews.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        override fun getItemCount() = sections.size
    }

    // These helpers only assign the view's listener property, replacing any listener set before.
    private fun SelectRangeView.setOnRangeSelectedListener(listener: (Pair<String?, String?>) -> Unit) {
        onRangeChanged = listener
    }

    private fun MultiSelectView.setOnItemSelectedListener(listener: (Int, String, Boolean) -> Unit) {
        onSelectUnSelectListener = listener
    }

    private fun SingleSelectView.setOnItemSelectedListener(listener: (Int, String, Boolean) -> Unit) {
        onSelectUnSelectListener = listener
    }

    /** The picked items of a vertical list, reported on each change (its items are the selection). */
    private fun MultiSelectVerticalView.setOnSelectionChangedListener(listener: (Collection<String>) -> Unit) {
        // The current items are installed again together with the listener, so this must run after
        // the list's items are set, or it would install an empty list.
        setItems(items, { it }, listener, false)
    }

    private fun setSelectedCount(textView: TextView, count: Int) {
        // The count is shown as a plain number, for example 3 becomes "3".
        textView.text = count.toString()
    }

    private fun clearInput(editText: ImeListenerEditTextWithSuffix) {
        // Clearing the text fires any TextWatcher on the field, which then parses the empty text.
        editText.setText("")
    }

    // Its init wires the basic section's selectors that bindBasicSection leaves without a handler;
    // onFilterChanged only sets bit 1, while refreshFilters also goes through updateFilterSummary.
    inner class BasicItemViewHolder(val binding: ColorFilterBinding) {

        init {
            // The range arrives as a pair of From and To values written as they are into the fancy
            // intensity fields.
            binding.fancyIntensityRangeSelector.setOnRangeSelectedListener {
                diamondSearch.filter.color.fancyColorIntensityFrom = it.first
                diamondSearch.filter.color.fancyColorIntensityTo = it.second
                onFilterChanged()
            }

            binding.fancyOvertonesSelector.setOnItemSelectedListener { _, _, _ ->
                diamondSearch.filter.color.fancyColorOvertones = binding.fancyOvertonesSelector.selectedItems
                onFilterChanged()
            }

            with(binding) {
                fancyColorsSelector.setOnItemSelectedListener { _, _, _ ->
                    diamondSearch.filter.color.fancyColors = fancyColorsSelector.selectedItems
                    onFilterChanged()
                }

                clarityRangeSelector.setOnRangeSelectedListener {
                    diamondSearch.filter.clarity.clarityFrom = it.first
                    diamondSearch.filter.clarity.clarityTo = it.second
                    // Besides the two range ends, the selector's selected items are stored as
                    // selectedClarities.
                    updateClaritySelection(clarityRangeSelector.selectedItems)
                    onFilterChanged()
                }
            }

            // These watchers are added when the holder is constructed, before bindBasicSection
            // fills in the stored percentages, so that fill is also written back and marks bit 1.
            binding.etRapListPercentFrom.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    diamondSearch.filter.price.priceRapListPercentFrom = NumberUtils.parseDouble(editable.toString())
                    onFilterChanged()
                }

                override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
            })

            binding.etRapListPercentTo.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    diamondSearch.filter.price.priceRapListPercentTo = NumberUtils.parseDouble(editable.toString())
                    onFilterChanged()
                }

                override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }

        private fun updateClaritySelection(selectedItems: List<String>) {
            diamondSearch.filter.clarity.selectedClarities = selectedItems
        }

        /** A section handler changed the search: the change is noted and the form's summary refreshed. */
        fun refreshFilters() {
            // Sets bit 1 and then goes through updateFilterSummary, so the tab is notified twice.
            onFilterChanged()
            updateFilterSummary()
        }

        private fun onFilterChanged() {
            changeFlags = changeFlags or 1
        }
    }

    // Its init wires the inclusions section's listeners, and must be constructed after
    // bindInclusionsSection so the vertical lists keep their stored items.
    inner class InclusionsHolder(private val binding: ShadeInclusionsFilterBinding) {

        /**
         * A collapsed section hides its content layout, clRoot.
         */
        val onCollapsedChanged: (Boolean) -> Unit = { collapsed ->
            binding.clRoot.updateVisibility(!collapsed)
        }

        /**
         * The header's visibility goes straight to updateVisibility on the section root.
         */
        val onHeaderVisibilityChanged: (Boolean?) -> Unit = binding.root::updateVisibility

        init {
            with(binding) {
                viewEyeCleanSelect.setOnItemSelectedListener { _, _, _ ->
                    diamondSearch.filter.inclusions.eyeCleans = viewEyeCleanSelect.selectedItems
                    onFilterChanged()
                }

                // The count label shows the size of the selection and is hidden when nothing is
                // chosen; the selection itself is written into the filter here.
                viewOpenInclusionsSelect.setOnSelectionChangedListener { openInclusionsList: Collection<String> ->
                    diamondSearch.filter.inclusions.openInclusions = openInclusionsList.toList()
                    // Example: two picked open inclusions show "2"; an empty list hides the label.
                    setSelectedCount(tvOpenInclusionsSelectedCount, openInclusionsList.size)
                    tvOpenInclusionsSelectedCount.updateVisibility(!openInclusionsList.isEmpty())
                    onFilterChanged()
                }

                viewBlackInclusionsSelect.setOnSelectionChangedListener { blackInclusionsList: Collection<String> ->
                    diamondSearch.filter.inclusions.blackInclusions = blackInclusionsList.toList()
                    setSelectedCount(tvBlackInclusionsSelectedCount, blackInclusionsList.size)
                    tvBlackInclusionsSelectedCount.updateVisibility(!blackInclusionsList.isEmpty())
                    onFilterChanged()
                }

                viewWhiteInclusionsSelect.setOnSelectionChangedListener { whiteInclusionsList: Collection<String> ->
                    diamondSearch.filter.inclusions.whiteInclusions = whiteInclusionsList.toList()
                    setSelectedCount(tvWhiteInclusionsSelectedCount, whiteInclusionsList.size)
                    tvWhiteInclusionsSelectedCount.updateVisibility(!whiteInclusionsList.isEmpty())
                    onFilterChanged()
                }

                viewShadeSelect.setOnItemSelectedListener { _, _, _ ->
                    diamondSearch.filter.includedShade.shades = viewShadeSelect.selectedItems
                    onShadesChanged()
                    diamondSearch.filter.includedShade.isNoBGM = false
                    changeFlags = changeFlags or 1
                    // Redraw the first item of the shade list
                    this@FindDiamondsFragment.binding?.rvFormValues?.post {
                        shadeAdapter?.notifyItemChanged(0)
                    }
                }
            }
        }

        fun onShadesChanged() {
            onFilterChanged()
        }

        private fun onFilterChanged() {
            changeFlags = changeFlags or 1
        }
    }

    // Its init wires the preset ratio, girdle and culet size selectors, and refreshCuletCount
    // keeps the culet conditions count in step with the filter.
    inner class MeasurementsAdapter(private val binding: MeasurementsBinding) {

        val onCollapsedChanged: (Boolean) -> Unit = { collapsed ->
            binding.rootLayout.updateVisibility(!collapsed)
        }

        val onHeaderVisibilityChanged: (Boolean?) -> Unit = binding.root::updateVisibility

        init {
            with(binding) {
                // Four cases: a cleared choice empties both fields, clears specificRatio and hides
                // the keyboard; the square and rectangle labels fill preset text; any other label
                // only clears specificRatio.
                viewPresetRatioSelect.setOnItemSelectedListener { _, ratioSelect, _ ->
                    if (viewPresetRatioSelect.selectedItem == null) {
                        // Clearing the fields fires the ratio watchers from
                        // bindMeasurementsSection, which then parse the empty text.
                        clearInput(binding.etRatioTo)
                        clearInput(binding.etRatioFrom)
                        diamondSearch.filter.ratio.specificRatio = null
                        KeyboardUtils.hideKeyboard(requireActivity())
                    } else if (ratioSelect == getString(R.string.square)) {
                        // Preset ratio range for the square option
                        etRatioFrom.setText(NumberUtils.formatWithDecimals(1.0, 3))
                        etRatioTo.setText(NumberUtils.formatWithDecimals(1.054, 3))
                        diamondSearch.filter.ratio.specificRatio = "Square"
                    } else if (ratioSelect == getString(R.string.rectangle)) {
                        // Rectangle has only a lower bound
                        etRatioFrom.setText(NumberUtils.formatWithDecimals(1.055, 3))
                        // The empty upper field passes through the watcher, so ratioTo is parsed
                        // from empty text.
                        etRatioTo.setText("")
                        diamondSearch.filter.ratio.specificRatio = "Rectangle"
                    } else {
                        diamondSearch.filter.ratio.specificRatio = null
                    }
                    onFilterChanged()
                }

                // Girdle and culet sizes store the two range ends as the selector reports them.
                viewGirdleSelect.setOnRangeSelectedListener {
                    diamondSearch.filter.girdle.girdleSizeFrom = it.first
                    diamondSearch.filter.girdle.girdleSizeTo = it.second
                    onFilterChanged()
                }

                viewCuletSizeSelect.setOnRangeSelectedListener {
                    diamondSearch.filter.culet.culetSizeFrom = it.first
                    diamondSearch.filter.culet.culetSizeTo = it.second
                    onFilterChanged()
                }
            }
        }

        /** The culet conditions count follows the filter (CuletConditionsCallback calls it last). */
        fun refreshCuletCount() {
            // A null culet conditions list leaves the count label as it is.
            updateSelectedCount(binding.tvCuletConditionSelectedCount, diamondSearch.filter.culet.culetConditions?.size)
            onFilterChanged()
        }

        /**
         * Sets only bit 1; the changeFlags setter then notifies the tab.
         */
        private fun onFilterChanged() {
            changeFlags = changeFlags or 1
        }
    }
}
