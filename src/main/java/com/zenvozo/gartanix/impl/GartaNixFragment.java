/*
 * Hosts the Selling and Buying tabs as sibling fragments in the parent fragment manager, showing
 * one and hiding the other. It keeps the selected tab plus a filter count and a sort order per
 * tab, all indexed by tab index. The toolbar's sort, filter and edit buttons forward to the shown
 * tab's listener. The tab fragments push their counts and sort back through updateFilterCount and
 * updateSortIcon. onCreate restores the selected tab, onCreateView adds both tab headers
 * unselected, and onViewCreated finds or adds the tab fragments before selecting the tab. A
 * ViewModel's unread counts are added to the tab titles.
 */
package com.zenvozo.gartanix.impl;

import com.zenvozo.gartanix.impl.filter.FilterByActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import com.zenvozo.base.presentation.BaseFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.tabs.TabLayout;
import com.zenvozo.gartanix.impl.offer.OfferActivity;
import com.zenvozo.gartanix.impl.negotiation.NegotiationActivity;
import com.zenvozo.gartanix.impl.dashboard.buying.BuyingFragment;
import com.zenvozo.gartanix.impl.dashboard.buying.offers.OffersFragment;
import com.zenvozo.gartanix.impl.dashboard.selling.SellingFragment;

import comr.zenvozo.gartanix.impl.R;

import java.io.Serializable;

import app.filters.Negotiation;
import app.filters.Offer;
import app.filters.PartyRole;
import app.filters.TradeItemNegotiation;
import app.gartanix.di.GartaNixProviders;
import app.negotiations.ItemCallback;
import app.negotiations.Refreshable;
import app.trades.SortOrder;
import app.ui.BackPressHandler;
import tabs.TradeCenterHost;
import tabs.TradeTabsListener;

/**
 * The dashboard's Trade Center tab, written from its callers (the dashboard, the Buying and Selling
 * tabs and the More menu's TRADE_CENTER_BUY/SELL): Selling (index 0) and Buying (index 1) under
 * one toolbar whose sort, filter and edit buttons act on the shown tab. The tabs are added next to
 * this fragment, with it as their target, so they reach it through getTargetFragment.
 */
public class GartaNixFragment extends BaseFragment
        implements TradeTabsListener, ItemCallback, TradeCenterHost, Refreshable, BackPressHandler {

    /**
     * The tab indices double as the indices into filterCounts and sortOrders.
     */
    public static final int SELLING_TAB = 0;
    public static final int BUYING_TAB = 1;
    private static final String SELECTED_TAB_KEY = "garta nix selected tab";
    private static final String SELLING_TAG = "garta nix selling tab";
    private static final String BUYING_TAG = "garta nix buying tab";

    public TabLayout tabLayout;
    public ImageButton sortButton;
    public ImageButton filterButton;
    public ImageButton moreButton;
    public TextView filterCountText;
    public TextView sortText;
    public SellingFragment sellingFragment;
    public BuyingFragment buyingFragment;
    public GartaNixViewModel viewModel;
    public int selectedTab = SELLING_TAB;
    /**
     * Active filter count per tab, indexed by tab; 0 hides the badge.
     */
    public final int[] filterCounts = new int[2];
    /**
     * Both tabs start sorted newest first until their fragments report another order.
     */
    public final SortOrder[] sortOrders = {SortOrder.NEWEST_FIRST, SortOrder.NEWEST_FIRST};

    public static GartaNixFragment newInstance() {
        return new GartaNixFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the tab shown before recreation; onViewCreated applies it once the views
            // exist.
            selectedTab = savedInstanceState.getInt(SELECTED_TAB_KEY, SELLING_TAB);
        }
        // The ViewModel is scoped to this fragment and built by the factory around a negotiation
        // task for this context.
        viewModel = new ViewModelProvider(this, new GartaNixViewModel.GartaNixViewModelFactory(GartaNixProviders.createNegotiationTask(requireContext())))
                .get(GartaNixViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_garta_nix, container, false);
        tabLayout = view.findViewById(R.id.trade_center_tabs);
        sortButton = view.findViewById(R.id.btn_trade_sort);
        filterButton = view.findViewById(R.id.btn_trade_filter);
        moreButton = view.findViewById(R.id.btn_trade_more);
        filterCountText = view.findViewById(R.id.tv_trade_filter_count);
        sortText = view.findViewById(R.id.tv_trade_sort);
        // Both tab headers are added unselected, so the first selectTab in onViewCreated fires
        // onTabSelected and shows the tab fragment.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.trade_center_selling), false);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.trade_center_buying), false);
        // Each toolbar button calls the matching method on whichever tab currentTab() returns at
        // the time of the click.
        sortButton.setOnClickListener(v -> currentTab().onDismissed());
        filterButton.setOnClickListener(v -> currentTab().onRetry());
        moreButton.setOnClickListener(v -> currentTab().onViewClicked(v));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The tabs live in the same fragment manager as this fragment, so their target (this) is
        // found again after a restore.
        FragmentManager fm = getParentFragmentManager();
        sellingFragment = (SellingFragment) fm.findFragmentByTag(SELLING_TAG);
        buyingFragment = (BuyingFragment) fm.findFragmentByTag(BUYING_TAG);
        // When either tab is missing, a fresh pair is made with this fragment as their target and
        // added under the tags, so a later restore finds them by tag.
        if (sellingFragment == null || buyingFragment == null) {
            sellingFragment = new SellingFragment();
            buyingFragment = new BuyingFragment();
            sellingFragment.setTargetFragment(this, 0);
            buyingFragment.setTargetFragment(this, 0);
            fm.beginTransaction()
                    .add(R.id.trade_center_tab_container, sellingFragment, SELLING_TAG)
                    .add(R.id.trade_center_tab_container, buyingFragment, BUYING_TAG)
                    .commit();
        }
        // Only a change of selection shows a tab; tapping the tab already shown does nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Must follow the listener above. On a first start, selectedTab is 0 and tab 0 is
        // unselected, so select() fires onTabSelected and then showTab(0).
        selectTab(selectedTab);
        // Observed with the view's lifecycle, so title updates stop with this view; each count is
        // written into its own tab's title.
        viewModel.getUnreadSellerCount().observe(getViewLifecycleOwner(), count -> showUnread(SELLING_TAB, R.string.trade_center_selling, count));
        viewModel.getUnreadBuyerSinglesCount().observe(getViewLifecycleOwner(), count -> showUnread(BUYING_TAB, R.string.trade_center_buying, count));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unread counts are reloaded on every resume.
        viewModel.loadUnreadCounts();
        // Back on the tab (from another tab or screen): the member's offers made meanwhile (from a
        // diamond's details) reach Buying only by a reload.
        if (selectedTab == BUYING_TAB) {
            reloadBuyingList();
        }
    }

    /** Reloads the Buying list from its first page as its pull-to-refresh does, once the list is there. */
    private void reloadBuyingList() {
        // Does nothing while the Buying fragment, its offers list or that list's view does not
        // exist yet.
        OffersFragment offers = buyingFragment == null ? null : buyingFragment.offersFragment;
        if (offers != null && offers.getView() != null) {
            // Setting the presenter's current filter back is what starts the reload.
            offers.presenter.setFilter(offers.presenter.getFilter());
        }
    }

    @Override
    public void onPause() {
        viewModel.onPause();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SELECTED_TAB_KEY, selectedTab);
    }

    @Override
    public void onDestroyView() {
        // The tabs sit in the parent's fragment manager; they go with this view.
        if (!getParentFragmentManager().isStateSaved() && isRemoving()) {
            // Removes the tabs only when this fragment itself is being removed and state is not
            // yet saved. On a configuration change they stay, and onViewCreated finds them again
            // by tag.
            getParentFragmentManager().beginTransaction().remove(sellingFragment).remove(buyingFragment).commitAllowingStateLoss();
        }
        super.onDestroyView();
    }

    /**
     * Shows Selling (0) or Buying (1); the More menu's TRADE_CENTER_SELL and TRADE_CENTER_BUY come
     * here through the dashboard.
     */
    public void selectTab(int index) {
        // The index is stored even before the view exists, so onViewCreated selects it later.
        selectedTab = index;
        if (tabLayout == null) {
            return;
        }
        TabLayout.Tab tab = tabLayout.getTabAt(index);
        // Selecting a tab that is already selected fires no onTabSelected, so that case calls
        // showTab directly.
        if (tab != null && !tab.isSelected()) {
            tab.select();
        } else {
            showTab(index);
        }
    }

    public void showTab(int index) {
        selectedTab = index;
        // Before the tab fragments exist, only the index is kept.
        if (sellingFragment == null || buyingFragment == null) {
            return;
        }
        Fragment shown = index == BUYING_TAB ? buyingFragment : sellingFragment;
        Fragment hidden = index == BUYING_TAB ? sellingFragment : buyingFragment;
        getParentFragmentManager().beginTransaction().show(shown).hide(hidden).commitAllowingStateLoss();
        // Switching tabs ends any row selection and brings back this tab's own filter badge and
        // sort label.
        exitSelectionMode();
        showFilterCount();
        showSort();
        // A tab shown again reloads; one still being added loads when it resumes.
        if (index == SELLING_TAB && sellingFragment.isResumed()) {
            sellingFragment.refreshOnResume();
        } else if (index == BUYING_TAB && buyingFragment.isResumed()) {
            buyingFragment.refreshOffers();
            reloadBuyingList();
        }
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    public GartaNixListener.GartaNixViewListener currentTab() {
        return selectedTab == BUYING_TAB ? buyingFragment : sellingFragment;
    }

    /**
     * A null or zero count gives the plain title; a positive count uses the unread format with the
     * title and the count.
     */
    private void showUnread(int index, int titleRes, Integer count) {
        TabLayout.Tab tab = tabLayout.getTabAt(index);
        if (tab == null) {
            return;
        }
        String title = getString(titleRes);
        tab.setText(count != null && count > 0 ? getString(R.string.trade_center_tab_unread, title, count) : title);
    }

    /**
     * tabIndex must be 0 or 1. For example, updateFilterCount(3, BUYING_TAB) stores 3, and the
     * badge shows "3" only while Buying is shown.
     */
    public void updateFilterCount(int count, int tabIndex) {
        filterCounts[tabIndex] = count;
        showFilterCount();
    }

    public void updateSortIcon(SortOrder sortOrder, int tabIndex) {
        sortOrders[tabIndex] = sortOrder;
        showSort();
    }

    private void showFilterCount() {
        if (filterCountText == null) {
            return;
        }
        int count = filterCounts[selectedTab];
        filterCountText.setText(String.valueOf(count));
        filterCountText.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    private void showSort() {
        if (sortText == null) {
            return;
        }
        // Only LAST_ACTIVITY gets its own label; any other order shows the newest-first label.
        sortText.setText(sortOrders[selectedTab] == SortOrder.LAST_ACTIVITY
                ? R.string.trade_center_popup_last_activity
                : R.string.trade_center_popup_newest_first);
    }

    /** Shown while rows are selected: the edit (bulk action) button replaces sort and filter. */
    public void showEditButtons() {
        // These toolbar methods return early while the view is not created and the buttons are
        // still null.
        if (moreButton == null) {
            return;
        }
        moreButton.setVisibility(View.VISIBLE);
        hideSortAndFilter();
    }

    public void exitSelectionMode() {
        if (moreButton == null) {
            return;
        }
        moreButton.setVisibility(View.GONE);
        showSortAndFilter();
    }

    public void showSortAndFilter() {
        if (sortButton == null) {
            return;
        }
        sortButton.setVisibility(View.VISIBLE);
        filterButton.setVisibility(View.VISIBLE);
        sortText.setVisibility(View.VISIBLE);
        showFilterCount();
    }

    public void hideSortAndFilter() {
        if (sortButton == null) {
            return;
        }
        sortButton.setVisibility(View.GONE);
        filterButton.setVisibility(View.GONE);
        sortText.setVisibility(View.GONE);
        filterCountText.setVisibility(View.GONE);
    }

    public void showMoreMenu() {
        if (moreButton != null) {
            moreButton.setVisibility(View.VISIBLE);
        }
    }

    public void hideMoreMenu() {
        // The edit button stays while the shown tab still has rows selected; the Buying check also
        // needs its offers list to exist.
        if (moreButton != null && !(selectedTab == SELLING_TAB ? sellingFragment.isSelectionActive() : buyingFragment.offersFragment != null && buyingFragment.offersFragment.isSelectionMode())) {
            moreButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void forwardResult(PartyRole partyRole, Offer offer, Negotiation negotiation) {
        // Opens the offer screen with the role, offer and negotiation under the keys that screen's
        // intent uses.
        Intent intent = new Intent(requireContext(), OfferActivity.class);
        intent.putExtra("offer_type", partyRole);
        intent.putExtra("offer", offer);
        intent.putExtra("negotiation key", negotiation);
        startActivity(intent);
    }

    @Override
    public void onItemAction(TradeItemNegotiation<Serializable> negotiation) {
        startActivity(NegotiationActivity.createIntent(requireContext(), negotiation));
    }

    @Override
    public void openSearch() {
        startActivity(FilterByActivity.createIntent(requireContext()));
    }

    @Override
    public void onRefresh() {
        // A refresh here reloads only the unread counts, not the tab lists.
        refresh();
    }

    @Override
    public void refresh() {
        viewModel.loadUnreadCounts();
    }

    @Override
    public boolean onBackPressed() {
        // Returns false only when Buying is shown and its fragment's handleBackPress returns true;
        // every other case returns true.
        return selectedTab != BUYING_TAB || buyingFragment == null || !buyingFragment.handleBackPress();
    }
}
