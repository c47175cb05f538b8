/*
 * Lets the user search for a buyer account and pick one. Each change to searchText goes through
 * filterBuyers to the BuyersPresenter, which answers through the BuyersView callbacks: showLoading
 * and hideLoading drive the refresh indicator, showBuyers fills the list, and showError shows a
 * toast. dispose closes the screen. The last non-empty query is kept across recreation through the
 * saved-state bundle and written back into the search field in onResume. The presenter is created
 * in onCreateView, and onResume and onPause forward lifecycle changes to it.
 */
package com.zenvozo.gartanix.impl.filter.selling;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;

import buyers.BuyerViewHolder;
import buyers.BuyersPresenter;
import buyers.BuyersView;

import com.zenvozo.base.presentation.widget.EmptyAutoLoadRecyclerView;
import com.zenvozo.base.presentation.widget.TextChangedWatcher;
import com.zenvozo.core.utils.KeyboardUtils;

import comr.zenvozo.gartanix.impl.R;

import adapter.BaseViewHolder;
import adapter.SimpleListAdapter;

import app.filters.BuyerAccount;
import app.gartanix.di.GartaNixProviders;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

public class FilterByBuyersFragment extends Fragment implements BuyersView {
    public EmptyAutoLoadRecyclerView buyersView;
    public String enteredBuyerId;
    public BuyersPresenter presenter;
    public SwipeRefreshLayout refreshLayout;
    public TextView searchText;

    /**
     * Any query of at least one character starts a presenter search and is remembered in
     * enteredBuyerId. An empty query clears the search but leaves enteredBuyerId holding the
     * previous value.
     */
    private void filterBuyers(String query) {
        if (query.length() >= 1) {
            this.presenter.search(query);
            this.enteredBuyerId = query;
        } else {
            this.presenter.clearSearch();
        }
    }

    private void selectBuyer(View view, BuyerAccount buyerAccount) {
        this.presenter.selectBuyer(buyerAccount);
    }

    /**
     * The view type i is ignored, so every row is a BuyerViewHolder whose click handler passes
     * that row's account to selectBuyer.
     */
    private BaseViewHolder createBuyerViewHolder(ViewGroup viewGroup, int i) {
        return new BuyerViewHolder(getLayoutInflater(), viewGroup, (view, buyerAccount) -> selectBuyer(view, buyerAccount));
    }

    public static FilterByBuyersFragment newInstance() {
        return new FilterByBuyersFragment();
    }

    @Override
    public void showError() {
        // A duration of 1 equals Toast.LENGTH_LONG.
        Toast.makeText(getContext(), R.string.unknown_error, 1).show();
    }

    @Override
    public void dispose() {
        // Closes the screen by triggering the host activity's back handling. Nothing happens if
        // the fragment is no longer attached to an activity.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            // This key must match the one written in onSaveInstanceState, or the query is lost on
            // recreation.
            this.enteredBuyerId = bundle.getString("Entered buyer id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View root = layoutInflater.inflate(R.layout.fragment_filter_by_buyers, viewGroup, false);
        this.searchText = (TextView) root.findViewById(R.id.searchText);
        this.searchText.addTextChangedListener(new TextChangedWatcher(query -> filterBuyers(query)));
        TextView textView = (TextView) root.findViewById(R.id.no_buyers);
        this.buyersView = (EmptyAutoLoadRecyclerView) root.findViewById(R.id.buyers_view);
        // The value 1 is DividerItemDecoration.VERTICAL, which draws a divider between stacked
        // rows.
        this.buyersView.addItemDecoration(new DividerItemDecoration(requireContext(), 1));
        this.buyersView.setEmptyView(textView);
        this.refreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.update_buyers);
        // The pull-to-refresh gesture is turned off, so the indicator changes only through
        // showLoading and hideLoading.
        this.refreshLayout.setEnabled(false);
        // The presenter is built here, before onResume and onPause, which both call it. It is
        // backed by the contact repository from GartaNixProviders.
        this.presenter = new BuyersPresenter(this, GartaNixProviders.createContactRepository(getContext()));
        return root;
    }

    @Override
    public void onPause() {
        super.onPause();
        this.presenter.pause();
        if (getActivity() != null) {
            // Hides the soft keyboard through the window's decor view so it does not stay open
            // after the screen is left.
            KeyboardUtils.hideSoftInput(getContext(), getActivity().getWindow().getDecorView());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.presenter.resume();
        // Restore the search text entered before the fragment was paused or recreated
        if (this.enteredBuyerId != null) {
            this.searchText.setText(this.enteredBuyerId);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putString("Entered buyer id", this.enteredBuyerId);
    }

    @Override
    public void hideLoading() {
        this.refreshLayout.setRefreshing(false);
    }

    @Override
    public void showLoading() {
        this.refreshLayout.setRefreshing(true);
    }

    @Override
    public void showBuyers(List<BuyerAccount> list) {
        // Each result builds a fresh adapter, which replaces all previously shown rows rather than
        // appending to them.
        SimpleListAdapter simpleListAdapter = new SimpleListAdapter<>(list, (viewGroup, i) -> createBuyerViewHolder(viewGroup, i));
        this.buyersView.setAdapter(simpleListAdapter);
    }
}
