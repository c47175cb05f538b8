/*
 * Builds the jewelry filter form from the options the view model loads, and writes the user's
 * ticks back into the search it was opened with. onCreate takes the search from the arguments (or
 * an empty one) and gives it to JewelryFiltersViewModel. onViewCreated observes the view model's
 * filters state and rebuilds every section when options arrive. Each section stores its check
 * boxes in `checks` under a section key, each paired with the option it stands for. apply reads
 * those pairs back by the same keys and casts each option to its type, so a section's key and item
 * type must agree between showOptions and apply.
 */
package com.zenvozo.jewelry.impl.filters

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.jewelry4.JewelryOptions
import app.jewelry4.JewelrySearch
import app.jewelry4.OptionItem
import app.price.di.PriceServiceModule
import app.ui.setVisibleOrGone
import com.zenvozo.jewelry.impl.R
import zenvozo.diamonds.di.DiamondDependencies

/**
 * The jewelry filter (written from its callers, JewelryActivity and JewelryFilterContract): the
 * types, styles, metals, regions and price ranges the back end offers for the search, each a list
 * of check boxes; Apply hands the edited search back to the list as the "Jewelry filters" result,
 * Reset clears every filter.
 */
class JewelryFiltersFragment : Fragment() {

    companion object {
        private const val SEARCH_ARG = "JEWELRY_SEARCH_ARG"
        private const val IS_MY_JEWELRY_ARG = "IS_MY_JEWELRY_ARG"
        /**
         * The extra under which apply puts the edited search in the activity result; callers must
         * read the result with this same key.
         */
        const val RESULT_EXTRA = "Jewelry filters"

        @JvmStatic
        fun newInstance(jewelrySearch: JewelrySearch?, isMyJewelry: Boolean) = JewelryFiltersFragment().apply {
            arguments = Bundle().apply {
                putSerializable(SEARCH_ARG, jewelrySearch)
                putBoolean(IS_MY_JEWELRY_ARG, isMyJewelry)
            }
        }
    }

    lateinit var viewModel: JewelryFiltersViewModel
    /**
     * For each section key ("types", "styles", "metals", "regions", "prices"), the section's check
     * boxes in display order, each paired with its option object; showOptions refills it, and
     * Reset and apply read it.
     */
    private val checks = mutableMapOf<String, MutableList<Pair<CheckBox, Any>>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument, or one of another type, falls back to an empty search.
        val search = arguments?.getSerializable(SEARCH_ARG) as? JewelrySearch ?: JewelrySearch()
        // ViewModelProvider keeps one view model for this fragment across configuration changes,
        // so the factory's arguments only take effect when it is first created.
        viewModel = ViewModelProvider(
            this,
            JewelryFiltersViewModel.FiltersViewModelFactory(
                JewelrySearch(search),
                requireArguments().getBoolean(IS_MY_JEWELRY_ARG),
                DiamondDependencies.createRepositoryAdapter(requireContext()),
                PriceServiceModule.provideCurrencyUpdater(requireContext())
            )
        )[JewelryFiltersViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_jewelry_filter_form, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val progress = view.findViewById<View>(R.id.fl_filters_progress)
        viewModel.loading22.observe(viewLifecycleOwner) { progress.setVisibleOrGone(it) }
        // Every state that carries showUnknownError shows the toast again. Non-null options
        // rebuild all five sections, and each box is ticked again from the view model's search, so
        // unapplied ticks are lost.
        viewModel.filters.observe(viewLifecycleOwner) { state ->
            if (state.showUnknownError) {
                Toast.makeText(requireContext(), R.string.unknown_error, Toast.LENGTH_LONG).show()
            }
            state.jewelryFilters?.let { showOptions(view, it) }
        }
        view.findViewById<Button>(R.id.btn_apply_filters).setOnClickListener { apply() }
        // Reset only unticks the boxes, and the search changes only on Apply; Reset then Apply
        // yields a search whose five filters are all null.
        view.findViewById<Button>(R.id.btn_reset_filters).setOnClickListener {
            checks.values.flatten().forEach { it.first.isChecked = false }
        }
    }

    private fun showOptions(view: View, options: JewelryOptions) {
        // Boxes are ticked from the view model's search, which apply also edits.
        val search = viewModel.jewelrySearch
        checks.clear()
        section(view, R.id.ll_filter_types, "types", options.jewelryTypes, search.jewelryTypes?.map { it.name }) { it.name }
        section(view, R.id.ll_filter_styles, "styles", options.jewelryStyles, search.jewelryStyles?.map { it.name }) { it.name }
        section(view, R.id.ll_filter_metals, "metals", options.jewelryMetalType, search.jewelryMetalType?.map { it.name }) { it.name }
        section(view, R.id.ll_filter_regions, "regions", options.jewelrySearchRegions, search.jewelrySearchRegions?.map { it.name }) { it.name }
        // Prices are matched by their shown label, not by id: a stored range ticks its box only if
        // priceLabel gives the same string for its symbol, from and to.
        section(view, R.id.ll_filter_prices, "prices", options.jewelryPrices, search.jewelryPrices?.map { priceLabel(it.currencySymbol, it.from, it.to) }) {
            priceLabel(it.currencySymbol, it.from, it.to)
        }
    }

    /**
     * With from null and to 500 the "up to" text is used; with to null the "from" text is used. If
     * both are null the first branch still applies, with a null upper bound.
     */
    private fun priceLabel(symbol: String?, from: Int?, to: Int?): String = when {
        from == null -> getString(R.string.jewelry_price_up_to, symbol.orEmpty(), to)
        to == null -> getString(R.string.jewelry_price_from, symbol.orEmpty(), from)
        else -> getString(R.string.jewelry_price_range, symbol.orEmpty(), from, to)
    }

    /**
     * Items whose label is null get no box and cannot be chosen. Selection is matched by text, so
     * two options with the same label are ticked together.
     */
    private fun <T : Any> section(view: View, containerId: Int, key: String, items: List<T>?, selected: List<String?>?, label: (T) -> String?) {
        val container = view.findViewById<LinearLayout>(containerId)
        // Emptying the container first stops a repeated filters state from adding the boxes twice.
        container.removeAllViews()
        val list = mutableListOf<Pair<CheckBox, Any>>()
        items.orEmpty().forEach { item ->
            val text = label(item) ?: return@forEach
            val box = CheckBox(requireContext()).apply {
                this.text = text
                isChecked = selected?.contains(text) == true
            }
            container.addView(box)
            list.add(box to item)
        }
        checks[key] = list
    }

    /**
     * Gives the ticked options in display order; an unknown key gives an empty list.
     */
    private fun checked(key: String): List<Any> = checks[key].orEmpty().filter { it.first.isChecked }.map { it.second }

    private fun apply() {
        val search = viewModel.jewelrySearch
        // Each cast must match the item type showOptions used for that key. ifEmpty { null }
        // stores "nothing ticked" as null, which showOptions also reads as no selection.
        search.jewelryTypes = checked("types").map { (it as OptionItem).let { o -> JewelrySearch.SearchProperty(o.id, o.name) } }.ifEmpty { null }
        search.jewelryStyles = checked("styles").map { (it as JewelryOptions.JewelryTypeOption).let { o ->
            JewelrySearch.Style(o.id, o.name, o.jewelryTypeId, o.jewelryTypeName) } }.ifEmpty { null }
        search.jewelryMetalType = checked("metals").map { (it as OptionItem).let { o -> JewelrySearch.SearchProperty(o.id, o.name) } }.ifEmpty { null }
        search.jewelrySearchRegions = checked("regions").map { (it as app.jewelry4.JewelryRegion).let { r ->
            JewelrySearch.SearchRegion(r.id, r.name, r.currencyId, r.searchRegionId) } }.ifEmpty { null }
        search.jewelryPrices = checked("prices").map { (it as JewelryOptions.PriceRange).let { p ->
            JewelrySearch.Prices(p.id, p.name, p.currencyId, null, p.currencySymbol, p.from, p.to) } }.ifEmpty { null }
        // Going back to page 1 makes the list start over under the new filters.
        search.page.currentPage = 1
        requireActivity().setResult(Activity.RESULT_OK, Intent().putExtra(RESULT_EXTRA, search))
        requireActivity().finish()
    }
}
