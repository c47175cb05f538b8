/*
 * Shows the user's tracked diamond searches as a paged list and opens a results screen when one is
 * tapped. The fragment is the view side of a TrackDiamondsPresenter built in onCreate, and
 * lifecycle events are forwarded to it. Taps go to presenter.searchDiamonds. The presenter calls
 * back through the TrackDiamondsView methods to show dialogs, errors, the first page or further
 * pages. The RecyclerView exists from onCreateView on, while the adapter exists only after
 * showDiamonds has run.
 */
package com.zenvozo.diamonds.impl.tracked.legacy;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.zenvozo.base.presentation.BaseReplaceAbleToolbarFragment;
import com.zenvozo.base.presentation.widget.AutoLoadRecyclerView;
import com.zenvozo.diamonds.api.data.models.DiamondSearchResults;
import com.zenvozo.diamonds.api.network.request.DiamondSearch;
import com.zenvozo.diamonds.impl.DiamondsSearchResultsActivity;
import com.zenvozo.diamonds.impl.R;

import ui.widget.Resource;
import ui.widget.AutoLoadResponse;
import ui.widget.LoadingDialog;

import java.util.List;

import adapter.FooterListAdapter;
import adapter.ItemClickListener;
import adapter.ViewHolder;

import app.di4.SearchModule;

import app.diamonds.tracking.TrackDiamondGroupViewHolder;
import app.diamonds.tracking.TrackDiamondsPresenter;
import app.diamonds.tracking.TrackDiamondsPresenterImpl;
import app.diamonds.tracking.TrackDiamondsView;

public class DiamondTrackedGroupsFragment extends BaseReplaceAbleToolbarFragment
        implements TrackDiamondsView, ItemClickListener<DiamondSearch> {

    public TrackDiamondsPresenter presenter;
    public LoadingDialog loadingDialog;
    public AutoLoadRecyclerView recyclerView;
    public FooterListAdapter<DiamondSearch> adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built in onCreate rather than onCreateView, so a recreated view keeps
        // the same presenter. It gets this fragment as its view, plus an API and a saved-search
        // repository from SearchModule.
        presenter = new TrackDiamondsPresenterImpl(
                this,
                SearchModule.createSearchApi(getContext()),
                SearchModule.createSavedSearchRepo(getContext()));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_tracked_diamonds, container, false);
        setToolbarTitleRes(R.string.tracked_diamonds);
        recyclerView = view.findViewById(R.id.diamonds_list);
        recyclerView.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));
        return view;
    }

    /**
     * viewType is ignored, so every row this creates is a TrackDiamondGroupViewHolder that reports
     * clicks back to onItemClick.
     */
    private ViewHolder<DiamondSearch> createViewHolder(ViewGroup parent, int viewType) {
        return new TrackDiamondGroupViewHolder(getLayoutInflater(), parent, this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The presenter is cancelled only when the fragment leaves its host. Pause and resume are
        // merely forwarded.
        presenter.cancel();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void showLoading() {
        // Any dialog already showing is dismissed first, so repeated calls leave one dialog on
        // screen instead of stacking them.
        hideLoading();
        loadingDialog = new LoadingDialog(getContext());
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // The field keeps the dismissed dialog after this call, so a later call dismisses that
        // same dialog again.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showQuotaExceeded() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.dear_member_you_have_reached_account_search_limit));
        // With a null listener, the button only closes the dialog; the same holds for the other
        // message dialogs below.
        builder.setPositiveButton(R.string.ok, null);
        builder.create().show();
    }

    @Override
    public AutoLoadResponse<List<DiamondSearch>> bindPaginator(Resource<List<DiamondSearch>> result) {
        // This needs recyclerView, so it works only after onCreateView has run.
        return recyclerView.paginate(result);
    }

    @Override
    public void showEmptyState() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(requireActivity().getString(R.string.tracked_diamonds_empty));
        builder.setPositiveButton(R.string.cancel, null);
        builder.create().show();
    }

    @Override
    public void showAggregations(DiamondSearch search, DiamondSearchResults result) {
        startActivity(DiamondsSearchResultsActivity.createResultsIntent(requireContext(), search, result));
    }

    @Override
    public void appendDiamonds(List<DiamondSearch> list, boolean canLoadMore) {
        // adapter is created only in showDiamonds, so this must follow a showDiamonds call or it
        // throws a NullPointerException.
        adapter.setItemsWithFooter(list, canLoadMore);
    }

    @Override
    public void showError() {
        Toast.makeText(getContext(), R.string.unknown_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDiamonds(List<DiamondSearch> diamonds, boolean canLoadMore) {
        // Each call builds a fresh adapter and replaces the whole list. The footer is enabled only
        // while canLoadMore is true.
        adapter = new FooterListAdapter<>(diamonds, new FooterListAdapter.FooterViewHolderFactory<>(this::createViewHolder, getLayoutInflater()));
        adapter.setHasFooter(canLoadMore);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View view, DiamondSearch item) {
        // A tap asks the presenter to run that tracked search; showAggregations is the callback
        // that opens the results screen.
        presenter.searchDiamonds(item);
    }

    @Override
    public void showNoResults() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.no_diamonds_found));
        builder.setPositiveButton(R.string.cancel, null);
        builder.create().show();
    }

    @Override
    public void showThrottled() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.server_is_busy_please_try_later));
        builder.setPositiveButton(R.string.ok, null);
        builder.create().show();
    }
}
