/*
 * Lists the show-listing diamonds from a search and loads further pages as the user scrolls. The
 * first page and the request come in through the arguments, and setupList builds the adapter from
 * that page. Later pages flow from fetchDiamonds through viewModel.loadResults into
 * onResultsLoaded, which appends them and moves request's page number forward. A sort choice from
 * SortByDialogFragment resets the request to page 1, clears the list and fetches again. Item
 * clicks go to the view model, and its diamond events are forwarded to the host activity's
 * Listener. Favorite events open lead registration and keep pendingDiamond, which onResume replays
 * as a click.
 */
package com.zenvozo.diamonds.impl.showlisting;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.zenvozo.base.presentation.viewmodel.BaseViewModelFragment;
import com.zenvozo.core.utils.NumberUtils;
import com.zenvozo.diamonds.api.data.models.Diamond;
import com.zenvozo.diamonds.api.network.request.DiamondSearch;
import com.zenvozo.diamonds.api.network.request.DiamondSearchSummary;
import com.zenvozo.diamonds.impl.R;
import com.zenvozo.diamonds.impl.sortby.SortByDialogFragment;

import java.util.List;
import java.util.Objects;

import app.price.di.PriceServiceModule;
import app.calculator.di.RequestHandlerProvider;
import kotlin.Unit;
import api.response.SingleResponse;
import app.result.FlagCount;
import app.result.Holder;
import app.sdk.SdkConfig;
import app.di4.SearchModule;
import app.ui.EventObserver;
import userinfo.UserInfoProvider;

/**
 * Displays search results in a list and provides functionality for interaction with the results.
 */
public class ShowListingDiamondResultFragment extends BaseViewModelFragment<ShowListingViewModel> {

    /**
     * Kept as a field so the loaded rows survive view recreation; setupList builds it only once.
     */
    public DiamondListAdapter adapter;
    /**
     * True while a page request is outstanding; it is cleared only in onResultsLoaded and blocks
     * duplicate load-more calls.
     */
    public boolean loading;
    public ListView listView;
    /**
     * Most recent page; its pagination drives hasMore and its total count drives the title.
     */
    public SingleResponse<DiamondSearchSummary> response;
    /**
     * Diamond waiting for lead registration to finish; it is saved in the instance state and
     * replayed in onResume.
     */
    public Diamond pendingDiamond;
    /**
     * This field belongs to each instance, so every screen keeps its own page and sort state across
     * view recreation.
     */
    public DiamondSearch request;
    /**
     * Host activity, set in onAttach and cleared in onDetach.
     */
    public ShowListingDiamondResultFragment.Listener listener;

    /**
     * Creates a new instance of {@link ShowListingDiamondResultFragment} with provided parameters.
     *
     * @param request  DiamondSearch object containing search query
     * @param response SingleResponse object containing search results
     * @return A new instance of {@link ShowListingDiamondResultFragment}
     */
    public static ShowListingDiamondResultFragment newInstance(DiamondSearch request,
                                                               SingleResponse<DiamondSearchSummary> response) {
        // Both objects go into the Bundle, so they must be Serializable.
        Bundle args = new Bundle();
        args.putSerializable("arg_request", request);
        args.putSerializable("arg_response", response);
        ShowListingDiamondResultFragment fragment = new ShowListingDiamondResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // opens sortByDialog
    public final void showSortDialog() {
        SortByDialogFragment.showGeneral(getParentFragmentManager());
    }

    @NonNull
    @Override
    public ShowListingViewModel createViewModel(@Nullable Bundle savedInstanceState) {
        // Scoped to this fragment through ViewModelProvider, so the same view model is returned
        // while the fragment's store lives.
        return new ViewModelProvider(this, new ShowListingViewModel.ViewModelFactory(
                SearchModule.provideSearchRepository(requireContext()),
                SdkConfig.getSessionProvider(requireContext()),
                UserInfoProvider.getAuthDataSource(requireContext()),
                SearchModule.provideDiamondsNetworkService(requireContext()),
                PriceServiceModule.provideFeatureFlagSource(requireContext()),
                RequestHandlerProvider.INSTANCE.createRequestHandler(requireContext()))
        ).get(ShowListingViewModel.class);
    }

    /**
     * Applying a new sort restarts paging at page 1 and clears existing rows before fetching, so
     * old and new orderings never mix.
     */
    private Unit applySortOptions(List options) {
        request.getAdditionalFilter().setPageNumber(1);
        request.getAdditionalFilter().setSortOptions(options);
        adapter.clear();
        fetchDiamonds();
        return Unit.INSTANCE;
    }

    public final void fetchDiamonds() {
        // Set before the request so onLoadMore ignores triggers until results arrive.
        loading = true;
        viewModel.loadResults(request);
    }

    private Unit notifyDiamondSelected(Diamond it) {
        listener.onLeadRequested(it);
        return Unit.INSTANCE;
    }

    /**
     * Stores the diamond before navigating so it can be replayed on return; the Holder and
     * FlagCount arguments are passed as they stand.
     */
    private Unit openLeadRegister(Diamond it) {
        pendingDiamond = it;
        final String LEAD_REGISTER_ROUTE = "LEAD_REGISTER_ROUTE";
        SdkConfig.getAppConfig().navigate(
                LEAD_REGISTER_ROUTE,
                requireActivity(),
                new Holder<>(new FlagCount(true, 1)));
        return Unit.INSTANCE;
    }


    public final void setupList() {
        // The adapter is created only on first view creation. The page number is incremented once
        // because the initial page came from the arguments; if request held page 1 it becomes 2,
        // which is the next fetch.
        if (adapter == null) {
            adapter = new DiamondListAdapter(getActivity(), response.getData().getDiamondsResult());
            request.getAdditionalFilter().setPageNumber(request.getAdditionalFilter().getPageNumber() + 1);
        }
        // The ListView is new for each created view, so the kept adapter is attached again each
        // time.
        listView.setAdapter(adapter);

        adapter.setHasMore(response.getPagination().hasMore());
        adapter.setLoadMoreListener(this::onLoadMore);
        adapter.setFavoriteListener(this::updateDiamondTracking);

        listView.setOnItemClickListener(this::onDiamondItemClick);
    }

    private void onResultsLoaded(SingleResponse<DiamondSearchSummary> response) {
        this.response = response;
        // Appends rather than replacing, and advances the page only while more remain; for
        // example, loading page 2 with more available moves the request to 3.
        adapter.setHasMore(this.response.getPagination().hasMore());
        adapter.addItems(this.response.getData().getDiamondsResult());
        if (this.response.getPagination().hasMore()) {
            request.getAdditionalFilter().setPageNumber(request.getAdditionalFilter().getPageNumber() + 1);
        }
        loading = false;
        updateTitle();
    }

    public final void setupSortButton() {
        // Sets up the sort button
        View toolbarView = getViewBinding();
        // Fails fast with a NullPointerException if the toolbar binding is not available yet.
        Objects.requireNonNull(toolbarView);
        View sortButton = toolbarView.findViewById(R.id.tv_sort);
        sortButton.setOnClickListener(this::onSortClick);
    }

    private void onLoadMore() {
        // Skips scroll-triggered loads while a page is still loading.
        if (loading) {
            return;
        }

        fetchDiamonds();
    }

    private void updateDiamondTracking(Diamond d, boolean isTracked) {
        viewModel.setDiamondTracking(d, isTracked);
    }

    private void onDiamondItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Diamond d = (Diamond) adapter.getItem(position);
        // false marks a direct user click; onResume passes true when replaying a click after lead
        // registration.
        viewModel.onDiamondClicked(d, false);
    }


    private void onSortClick(View v) {
        showSortDialog();
    }

    public final void updateTitle() {
        updateToolbarTitle(
                getString(
                        R.string.diamond_search_result_title,
                        NumberUtils.formatWholeNumber((double) (response.getData().getTotalDiamondCount())))
        );
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must implement Listener; otherwise this cast throws ClassCastException.
        listener = (ShowListingDiamondResultFragment.Listener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = this.getArguments();

        if (args != null) {
            response = (SingleResponse<DiamondSearchSummary>) args.getSerializable("arg_response");
            request = (DiamondSearch) args.getSerializable("arg_request");
        }

        // Restores a diamond whose lead registration was in progress when the state was saved.
        if (savedInstanceState != null) {
            pendingDiamond = (Diamond) savedInstanceState.getSerializable("arg_pending_diamond");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_show_listing_diamond_resut, container, false);
        setToolbarLayout(R.layout.toolbar_show_listing_results);
        // listView must be assigned before setupList, which attaches the adapter to it.
        listView = v.findViewById(R.id.diamonds_list);
        setupSortButton();
        setupList();
        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replays the stored click once, then clears it so later resumes do not repeat it.
        if (pendingDiamond != null) {
            viewModel.onDiamondClicked(pendingDiamond, true);
            pendingDiamond = null;
        }
        updateTitle();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only a non-null pending diamond is written, which matches the null check on restore.
        if (pendingDiamond != null) {
            outState.putSerializable("arg_pending_diamond", pendingDiamond);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View v, Bundle savedState) {
        super.onViewCreated(v, savedState);

        // observers for various VM (ViewModel) Events and updates.
        SortByDialogFragment.Companion.getResults().observe(getViewLifecycleOwner(), new EventObserver<>(this::applySortOptions));
        // Observers are tied to the view lifecycle, so they are dropped when the view is destroyed
        // and added again with the new view; the results stream is observed directly, not through
        // EventObserver.
        viewModel.getDiamondEvents().observe(getViewLifecycleOwner(), new EventObserver<>(this::notifyDiamondSelected));
        viewModel.getFavoriteEvents().observe(getViewLifecycleOwner(), new EventObserver<>(this::openLeadRegister));
        viewModel.getResults().observe(getViewLifecycleOwner(), this::onResultsLoaded);
    }

    /**
     * A listener interface to be implemented by activities that attach this fragment.
     */
    public interface Listener {
        /**
         * Called when the view model emits a diamond event for a clicked diamond.
         */
        void onLeadRequested(Diamond diamond);
    }
}
