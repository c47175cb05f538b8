/*
 * Shows a list of earlier diamond searches and lets the user run one of them again. A presenter is
 * built in onCreate and receives pause and resume from the fragment. It calls back through the
 * DiamondListView methods: showRequests fills the list with one row per search, and a row's search
 * button passes that search back to the presenter. showRequestResult then opens the results route
 * with the search and its diamonds. The presenter is created in onCreate, which always runs before
 * onPause, onResume or any row tap, so the `!!` and safe calls on it depend on that order.
 */
package com.zenvozo.diamonds.impl.search.last

import adapter.BaseViewHolder
import adapter.SimpleListAdapter
import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import com.zenvozo.base.presentation.widget.EmptyAutoLoadRecyclerView
import com.zenvozo.diamonds.api.data.models.DiamondsWithPromotions
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import com.zenvozo.diamonds.impl.R
import com.zenvozo.diamonds.impl.search.regular.search.DiamondSearchDescriber
import app.ui.contract.DiamondListView
import app.ui.contract.LastSearchesPresenter
import app.ui.contract.ScreenLifecycleListener
import app.di4.SearchModule
import app.result.Holder
import app.sdk.SdkConfig
import app.gartanix.specs.DiamondSearchSpec

class LastSearchesFragment : Fragment(), DiamondListView {

    companion object {
        fun newInstance() = LastSearchesFragment()
    }

    private var rootView: View? = null
    private var recyclerView: EmptyAutoLoadRecyclerView? = null
    private var emptyTextView: TextView? = null
    private var presenter: ScreenLifecycleListener? = null
    /**
     * One describer instance is shared by every row holder, which gets it through the holder's
     * constructor.
     */
    private val diamondSelectionFormatter = DiamondSearchDescriber.DefaultSearchDescriber()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both dependencies need a Context, so they are built in onCreate, where requireContext()
        // already has an attached context.
        val searchApi = SearchModule.provideSearchRepository(requireContext())
        val searchDiamondsUseCase = SearchModule.provideInitLoadingDiamondsUseCase(requireContext())

        presenter = LastSearchesPresenter(
            this,
            searchApi,
            searchDiamondsUseCase,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_last_searches, container, false)
        recyclerView = rootView?.findViewById(R.id.last_searches)
        emptyTextView = rootView?.findViewById(R.id.tv_no_items)
        // Adds a vertical divider line between the rows.
        recyclerView?.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
        )
        return rootView
    }

    override fun onPause() {
        super.onPause()
        presenter!!.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter!!.onResume()
    }

    /**
     * viewType is ignored, so every row uses the same holder; the signature matches the factory
     * reference that SimpleListAdapter receives.
     */
    private fun createItemViewHolder(group: ViewGroup, viewType: Int): BaseViewHolder<DiamondSearch> {
        return LastSearchViewHolder(layoutInflater, group, diamondSelectionFormatter)
    }

    /**
     * Each call replaces the adapter with a new one over the given list, then registers the empty
     * text view on the list.
     */
    override fun showRequests(diamondSearches: MutableList<DiamondSearch>) {
        recyclerView!!.adapter =
                SimpleListAdapter(diamondSearches, ::createItemViewHolder)
        recyclerView!!.setEmptyView(emptyTextView)
        rootView!!.visibility = View.VISIBLE
    }

    override fun showEmptyState() {
        val pError = AlertDialog.Builder(activity)
        pError.setMessage(getString(R.string.dear_member_you_have_reached_account_search_limit))
        pError.setPositiveButton(R.string.ok, null)
        pError.create().show()
    }

    override fun showLoading() {
        Toast.makeText(context, R.string.unknown_error, Toast.LENGTH_SHORT).show()
    }

    override fun hideLoading() {
        val pError = AlertDialog.Builder(activity)
        pError.setMessage(getString(R.string.server_is_busy_please_try_later))
        pError.setPositiveButton(R.string.ok, null)
        pError.create().show()
    }

    override fun showRequestResult(
        diamondSearch: DiamondSearch,
        diamonds: DiamondsWithPromotions
    ) {
        // The search and its results are wrapped in a DiamondSearchSpec inside a Holder, and
        // passed to the app config's navigator under the "DIAMONDS_RESULT_ROUTE" key.
        SdkConfig.getAppConfig().navigate(
            "DIAMONDS_RESULT_ROUTE",
            requireContext(),
            Holder(
                DiamondSearchSpec(diamondSearch, diamonds)
            )
        )
    }

    override fun showError() {
        rootView!!.visibility = View.VISIBLE
    }

    /**
     * Declared inner so the holder can reach the fragment's presenter from the row's click
     * handler.
     */
    private inner class LastSearchViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        private val formatDiamondSelection: DiamondSearchDescriber
    ) :
        BaseViewHolder<DiamondSearch>(layoutInflater, parent, R.layout.item_last_search) {
        private val titleView: TextView = itemView.findViewById(R.id.search_title)
        private val searchButton: View = itemView.findViewById(R.id.btn_search)

        override fun bind(model: DiamondSearch?) {
            // The listener is set again on every bind because holders are recycled, and the lambda
            // captures the model of this bind.
            searchButton.setOnClickListener { handleSearchClick(model, it) }
            val filters = model?.filter?.let { formatDiamondSelection.describe(itemView.context, it) }
            filters?.let {
                // An empty description shows the "no filters selected" text, for example when
                // describe returns "", instead of leaving a blank title.
                if (it.isEmpty()) {
                    titleView.setText(R.string.no_filters_selected)
                } else {
                    titleView.text = it
                }
            }
        }

        private fun handleSearchClick(diamondSearch: DiamondSearch?, view: View) {
            presenter?.handleRequest(diamondSearch)
        }
    }
}
