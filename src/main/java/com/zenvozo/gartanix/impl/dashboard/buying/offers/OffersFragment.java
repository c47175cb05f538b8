/*
 * Shows the buyer's offers in a paginated list and acts as the view for a
 * NegotiationListPresenter, which is built in onCreateView and calls back through methods such as
 * addOffers, replaceOffers, loadOffers and setSort. Each row holder gets callbacks that log
 * analytics and pass read, unread and delete actions to the presenter, plus selection callbacks
 * that fill two id sets and notify the parent BuyingFragment. Dialog results for confirm, delete,
 * filter and sort come back through child FragmentManager result listeners tied to the view
 * lifecycle. The parent fragment is captured in onAttach; onResume makes it the unread-count
 * listener and onPause drops it.
 */
package com.zenvozo.gartanix.impl.dashboard.buying.offers;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.google.android.material.snackbar.Snackbar;
import com.zenvozo.base.presentation.widget.EmptyAutoLoadRecyclerView;
import com.zenvozo.base.presentation.widget.SimpleConfirmationDialog;
import com.zenvozo.gartanix.impl.DeleteOfferDialogFragment;
import com.zenvozo.gartanix.impl.GartaNixFragment;
import com.zenvozo.gartanix.impl.GartaNixListener;
import com.zenvozo.gartanix.impl.dashboard.buying.BuyingFragment;
import com.zenvozo.gartanix.impl.filter.TradesFilterDialogFragment;
import com.zenvozo.tradecenter.impl.filter.TradesSortByDialogFragment;
import com.zenvozo.gartanix.impl.widget.ToolbarPopupMenu;

import comr.zenvozo.gartanix.impl.R;

import app.filters.FilterOption;
import app.filters.Negotiation;
import app.filters.NegotiationOffer;
import app.filters.NegotiationQuery;
import app.filters.Offer;
import app.filters.PartyRole;
import app.filters.SelectableGroup;

import ui.widget.AutoLoadResponse;
import ui.widget.Resource;

import api.response.SingleResponse;

import app.analytics4.Analytics;
import app.storage.StorageFactory;
import app.gartanix.di.GartaNixProviders;
import app.trades.SortOrder;
import app.trades.TradesFilters;
import app.negotiation.log.OfferActionLog;
import app.negotiation.log.GartaNixNavigationEntry;

import adapter.BaseViewHolder;
import adapter.DedupListAdapter;
import adapter.FooterListAdapter;

import negotiation.list.NegotiationListListener;
import negotiation.list.NegotiationListPresenter;
import negotiation.list.OfferViewHolder;
import negotiation.list.OffersPresenter;
import negotiation.list.OffersView;

import tabs.ReadStateListener;
import tabs.SelectionListener;
import tabs.SelectionState;
import tabs.TabContent;
import tabs.TradeTabsListener;

import userinfo.UserInfoProvider;
import json.GsonProvider;
import schedulers.SchedulerProvider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Buyer-side offers tab. Selection is kept as two id sets, offer ids and negotiation ids, plus a
 * selectionMode flag; the sets only change together in onSelected, onDeselected, reload and
 * resetSelection. resetSelection clears both the offer ids and the negotiation ids.
 */
public class OffersFragment extends Fragment implements OffersPresenter, TabContent, GartaNixListener.GartaNixViewListener {
    /**
     * Opened from StorageFactory in onCreate, so trackTabs skips logging if it runs before that.
     */
    public Analytics analytics;
    /**
     * Set only in onAttach when there is a parent fragment; it stays null for a fragment with no
     * parent.
     */
    public BuyingFragment buyingFragment;
    public EmptyAutoLoadRecyclerView recyclerView;
    public androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    /**
     * Set semantics: offers that share a negotiation add a single entry here.
     */
    public Set<Long> selectedNegotiationIds = new HashSet<>();
    public Set<Long> selectedOfferIds = new HashSet<>();
    /**
     * Held so dismissSnackbar can close the indefinite snackbar that showFilter opens.
     */
    public Snackbar snackbar;
    public TradeTabsListener tradeTabsListener;
    /**
     * Null until showList builds it; clearPopupSelection, and so reload and onPopupDismissed, need
     * showList to have run first.
     */
    public ToolbarPopupMenu popupMenu;
    /**
     * Built in onCreateView with offerKey as item identity and isUpdated as the item comparison.
     */
    public DedupListAdapter<NegotiationOffer<Serializable>> adapter;
    public OffersView presenter;
    public TextView emptyStateView;
    /**
     * Points at buyingFragment only between onResume and onPause, so unread-count reloads reach
     * the parent only while resumed.
     */
    public NegotiationListListener listener;
    public View divider;
    /**
     * Turned on by the first onSelected and turned off only by reload or resetSelection.
     */
    public boolean selectionMode = false;

    private void onItemClicked(View view, NegotiationOffer offer) {
        this.presenter.onOfferSelected(offer);
    }

    /**
     * Builds each offer row with the buyer role, the click, read, unread and delete callbacks, and
     * selection hooks that read and write this fragment's id sets directly.
     */
    private BaseViewHolder createOfferHolder(LayoutInflater inflater, ViewGroup parent, int id) {
        return new OfferViewHolder(inflater, parent, getContext(), (view, offer) -> onItemClicked(view, offer), new ReadStateListener<Serializable>() {
            @Override
            public void onMarkUnread(NegotiationOffer<Serializable> offer) {
                // The log entry records the action label, the offer, the buyer role and the
                // current user before the presenter is called.
                OffersFragment.this.analytics.trackEvent(new OfferActionLog("Mark as Unread", offer, PartyRole.BUYER, UserInfoProvider.getUserInfo(OffersFragment.this.getContext())));
                // The presenter's onOfferMarkRead is the call that marks a read offer unread.
                OffersFragment.this.presenter.onOfferMarkRead(offer);
            }

            @Override
            public void onMarkRead(NegotiationOffer<Serializable> offer) {
                OffersFragment.this.analytics.trackEvent(new OfferActionLog("Mark as Read", offer, PartyRole.BUYER, UserInfoProvider.getUserInfo(OffersFragment.this.getContext())));
                // The presenter's onOfferDeleted is the call that marks an unread offer read.
                OffersFragment.this.presenter.onOfferDeleted(offer);
            }
        }, (position, offer) -> showDeleteDialog(position, offer), PartyRole.BUYER, new SelectionListener<Serializable>() {
            // Both helpers rebind the whole list, because selection changes can alter how every
            // row is drawn.
            private void notifySelectionChanged() {
                OffersFragment.this.adapter.notifyDataSetChanged();
            }

            private void notifyListChanged() {
                OffersFragment.this.adapter.notifyDataSetChanged();
            }

            @Override
            public void onDeselected(NegotiationOffer<Serializable> offer) {
                // When the last selected offer is removed, selection mode ends: resetSelection
                // clears and rebinds, then reload notifies the parent and clears the popup. With
                // offer ids {5, 9} selected, deselecting 9 leaves {5} and only rebinds;
                // deselecting 5 next empties the set and ends the mode.
                OffersFragment.this.selectedOfferIds.remove(offer.getOfferId());
                OffersFragment.this.selectedNegotiationIds.remove(offer.getCommonNegotiation().getNegotiationId());
                if (OffersFragment.this.selectedOfferIds.isEmpty()) {
                    OffersFragment.this.resetSelection();
                    OffersFragment.this.reload();
                } else {
                    // Posting moves the rebind to a later pass of the main looper instead of
                    // running it inside the holder's callback.
                    OffersFragment.this.recyclerView.post(() -> notifyListChanged());
                }
            }

            @Override
            public void onSelected(NegotiationOffer<Serializable> offer) {
                // The first selection flips isSelectionMode for every row, hence the full rebind
                // below.
                OffersFragment.this.selectionMode = true;
                OffersFragment.this.selectedOfferIds.add(offer.getOfferId());
                OffersFragment.this.selectedNegotiationIds.add(offer.getCommonNegotiation().getNegotiationId());
                OffersFragment.this.recyclerView.post(() -> notifySelectionChanged());
                // The parent is told that the selected offers changed so it can reflect the
                // selection.
                if (OffersFragment.this.buyingFragment != null) {
                    OffersFragment.this.buyingFragment.notifyTargetOffersChanged();
                }
            }
        }, new SelectionState<Serializable>() {
            @Override
            public boolean isSelected(NegotiationOffer<Serializable> offer) {
                // Checked by offer id, so a reloaded copy of the same offer is still shown as
                // selected.
                return OffersFragment.this.selectedOfferIds.contains(offer.getOfferId());
            }

            @Override
            public boolean isSelectionMode() {
                return OffersFragment.this.selectionMode;
            }
        }, UserInfoProvider.provideGetCompanyLogoUrlAction(getContext()), true, true);
    }

    /**
     * Passing the presenter its own current filter restarts loading; the spinner is stopped later
     * by clearSelection or replaceOffers.
     */
    private void onRefreshRequested() {
        this.refreshLayout.setRefreshing(true);
        this.presenter.setFilter(this.presenter.getFilter());
    }

    private void onConfirmResult(String requestKey, Bundle result) {
        // The result bundle is not read; the presenter receives the live set of selected offer
        // ids.
        this.presenter.setSelectedIds(this.selectedOfferIds);
    }

    private void onDeleteResult(String requestKey, Bundle result) {
        // Reads the keys written by showDeleteDialog; the position is -1 when the key is missing.
        int position = result.getInt("item position to delete", -1);
        NegotiationOffer item = (NegotiationOffer) result.getSerializable("offer to delete key");
        this.analytics.trackEvent(new OfferActionLog("Delete", item, PartyRole.BUYER, UserInfoProvider.getUserInfo(getContext())));
        this.presenter.onOfferMoved(item, position);
    }

    private void onFilterResult(String requestKey, Bundle bundle) {
        TradesFilters tradesFilters = (TradesFilters) bundle.getSerializable("selected_items_extra");
        // The list is cleared first so rows loaded under the old filter do not mix with the new
        // pages.
        this.adapter.clearItems();
        this.presenter.setFilter(tradesFilters);
    }

    private void onSortResult(String requestKey, Bundle bundle) {
        SortOrder sortOrder = (SortOrder) bundle.getSerializable("selected_trade_sort_by");
        // Cleared for the same reason as in onFilterResult, since the pages will arrive in a new
        // order.
        this.adapter.clearItems();
        this.presenter.setSortOrder(sortOrder);
    }

    private BaseViewHolder createPopupHolder(ViewGroup parent, int viewType) {
        // A click on any option only dismisses the menu, which triggers onPopupDismissed to apply
        // the changes.
        return new ToolbarPopupMenu.GroupViewHolder(this.popupMenu, LayoutInflater.from(getContext()), parent, (view, filterOption) -> onPopupItemClicked(view, filterOption));
    }

    private void onPopupDismissed() {
        // Only a menu that reports a change reaches the presenter, together with both selected id
        // sets; its checks are then cleared.
        if (this.popupMenu.isChanged()) {
            this.presenter.showOffers(this.popupMenu.getGroups(), this.selectedNegotiationIds, this.selectedOfferIds);
            clearPopupSelection();
        }
    }

    private void onPopupItemClicked(View view, FilterOption option) {
        this.popupMenu.dismiss();
    }

    public static OffersFragment newInstance() {
        return new OffersFragment();
    }

    @Override
    public void onPageSelected(int position) {
        // Reloads unread counts, then removes the adapter row at the given position.
        notifyListenerRetry();
        this.adapter.removeItem(position);
    }

    public void resumeFragment() {
        // Calls the lifecycle method directly, which reruns the presenter resume and parent
        // wiring.
        onResume();
    }

    @Override
    public void refreshOffers() {
        refreshList();
    }

    /**
     * Logs two navigation entries in a fixed order, first "Singles" and then "Buying".
     */
    public final void trackTabs() {
        Analytics analytics = this.analytics;
        if (analytics != null) {
            analytics.trackEvent(new GartaNixNavigationEntry("Singles"));
            this.analytics.trackEvent(new GartaNixNavigationEntry("Buying"));
        }
    }

    @Override
    public void onOfferChanged(NegotiationOffer<Serializable> offer) {
        // putItem is given the offer, then the whole list is rebound.
        this.adapter.putItem(offer);
        this.adapter.notifyDataSetChanged();
    }

    public final void refreshList() {
        notifyListenerRetry();
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onViewClicked(View view) {
        ToolbarPopupMenu toolbarPopupMenu = this.popupMenu;
        // The guard avoids a null menu before showList and reopening a menu that is already
        // showing; it opens at a fixed x offset of -175.
        if (toolbarPopupMenu != null && !toolbarPopupMenu.isShowing()) {
            this.popupMenu.showAt(view, -175.0f, 0.0f);
        }
    }

    @Override
    public void reload() {
        BuyingFragment buyingFragment = this.buyingFragment;
        if (buyingFragment != null) {
            buyingFragment.notifyTargetUpdated();
        }
        this.selectionMode = false;
        this.selectedOfferIds.clear();
        this.selectedNegotiationIds.clear();
        clearPopupSelection();
        notifyListenerRetry();
    }

    @Override
    public void showList(List<SelectableGroup> groups) {
        // Each call replaces the menu, so checks made in an earlier menu are lost.
        ToolbarPopupMenu toolbarPopupMenu = new ToolbarPopupMenu(requireContext(), groups, (parent, viewType) -> createPopupHolder(parent, viewType), true, true, GsonProvider.getGson());
        this.popupMenu = toolbarPopupMenu;
        toolbarPopupMenu.setOnDismissListener(() -> onPopupDismissed());
    }

    @Override
    public void resetSelection() {
        this.selectionMode = false;
        this.selectedOfferIds.clear();
        this.selectedNegotiationIds.clear();
        // The adapter may not exist yet if this runs before onCreateView.
        DedupListAdapter<NegotiationOffer<Serializable>> dedupListAdapter = this.adapter;
        if (dedupListAdapter != null) {
            dedupListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDismissed() {
        // Opens the sort dialog preset with the presenter's current sort order.
        TradesSortByDialogFragment.Companion.newInstance(this.presenter.getSort()).show(getChildFragmentManager(), (String) null);
    }

    @Override
    public void onRefresh() {
        refreshList();
    }

    @Override
    public void onRetry() {
        // The filter dialog is opened only when the presenter has a filter to preset it with.
        if (this.presenter.getFilter() != null) {
            TradesFilterDialogFragment.Companion.show(this.presenter.getFilter(), getChildFragmentManager());
        }
    }

    @Override
    public void onTabChanged(int index) {
        // Forwards the index to the GartaNixFragment toolbar along with the slot number 1, the
        // same slot setSort uses.
        if (this.buyingFragment.getTargetFragment() != null) {
            ((GartaNixFragment) this.buyingFragment.getTargetFragment()).updateFilterCount(index, 1);
        }
    }

    public final void dismissSnackbar() {
        Snackbar current = this.snackbar;
        // The field is nulled so a second call does nothing.
        if (current != null) {
            current.dismiss();
            this.snackbar = null;
        }
    }

    @Override
    public AutoLoadResponse<SingleResponse<ArrayList<NegotiationOffer<Serializable>>>> loadOffers(Resource<SingleResponse<ArrayList<NegotiationOffer<Serializable>>>> input) {
        // Pagination is handed to the recycler view, which turns the loaded resource into an
        // auto-load response.
        return this.recyclerView.paginate(input);
    }

    @Override
    public void setLoading(boolean enable) {
        // The adapter footer is shown while a page is loading and hidden when it is done.
        this.adapter.setHasFooter(enable);
    }

    @Override
    public void setSort(SortOrder sort) {
        // Sort state is shown on the GartaNixFragment's toolbar. Index 1 is the slot this tab
        // passes.
        if (this.buyingFragment.getTargetFragment() != null) {
            ((GartaNixFragment) this.buyingFragment.getTargetFragment()).updateSortIcon(sort, 1);
        }
    }

    @Override
    public void onScrollEnd() {
        // Opens a confirmation dialog tagged "DELETE" with the delete-trades message.
        SimpleConfirmationDialog.newInstance("DELETE", getString(R.string.trade_center_delete_trades_message)).show(getChildFragmentManager(), "");
    }

    public final void notifyListenerRetry() {
        NegotiationListListener negotiationListListener = this.listener;
        // Does nothing while paused, since onPause nulls the listener.
        if (negotiationListListener != null) {
            negotiationListListener.reloadUnreadCounts();
        }
    }

    public final void clearPopupSelection() {
        // Unchecks every option in every group, then refreshes and resets the menu; popupMenu must
        // already exist.
        Iterator<SelectableGroup> it = this.popupMenu.getGroups().iterator();
        while (it.hasNext()) {
            for (FilterOption option : it.next().getItems()) {
                option.setChecked(false);
            }
        }
        this.popupMenu.refresh();
        this.popupMenu.reset();
    }

    public boolean isSelectionMode() {
        return this.selectionMode;
    }

    /**
     * Back leaves selection mode when it is on (written from its caller, BuyingFragment); true
     * when the press was used.
     */
    public boolean handleBackPress() {
        // Because reload clears the flag, a second back press returns false and is left to the
        // caller.
        if (!this.selectionMode) {
            return false;
        }
        reload();
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent is cast to both TradeTabsListener and BuyingFragment, so a parent of another
        // type throws a ClassCastException here.
        if (getParentFragment() != null) {
            Fragment fragment = getParentFragment();
            this.tradeTabsListener = (TradeTabsListener) fragment;
            this.buyingFragment = (BuyingFragment) fragment;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fresh sets here mean a recreated fragment always starts with no selection.
        this.selectedOfferIds = new HashSet<>();
        this.selectedNegotiationIds = new HashSet<>();
        this.analytics = StorageFactory.openSession(getContext());
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offers, container, false);
        this.divider = view.findViewById(R.id.divider);
        this.emptyStateView = (TextView) view.findViewById(R.id.tv_empty_state);
        this.recyclerView = (EmptyAutoLoadRecyclerView) view.findViewById(R.id.rv_offers);
        this.adapter = new DedupListAdapter<>(new ArrayList<NegotiationOffer<Serializable>>(),
                new FooterListAdapter.FooterViewHolderFactory((parent, viewType) -> createOfferHolder(inflater, parent, viewType), getLayoutInflater()),
                offer -> offerKey(offer),
                (offer, other) -> isUpdated(offer, other));
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setEmptyView(view.findViewById(R.id.ll_empty_state));
        // The value 1 is DividerItemDecoration.VERTICAL, so dividers are drawn between rows.
        this.recyclerView.addItemDecoration(new DividerItemDecoration(requireContext(), 1));
        this.refreshLayout = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) view.findViewById(R.id.update_offers);
        this.refreshLayout.setOnRefreshListener(() -> onRefreshRequested());
        // A new presenter is built on each view creation, so presenter state does not outlive the
        // view.
        this.presenter = new NegotiationListPresenter(this, GartaNixProviders.createContactRepository(getContext()), GartaNixProviders.createOfferListLoader(getContext()), GartaNixProviders.createShowStore(getContext()), new NegotiationQuery(), GartaNixProviders.createOffersMapper(getContext()), GartaNixProviders.createSyncTask(getContext()), GartaNixProviders.createOfferDetailLoader(getContext()), StorageFactory.openSession(getContext()), UserInfoProvider.getUserInfo(getContext()));
        FragmentManager fragmentManager = getChildFragmentManager();
        // Each listener is bound to the view lifecycle owner, so it is removed when the view is
        // destroyed and registered again with the next view.
        fragmentManager.setFragmentResultListener("CONFIRM_REQUEST_KEY", getViewLifecycleOwner(), (requestKey, result) -> onConfirmResult(requestKey, result));
        fragmentManager.setFragmentResultListener("CONFIRM_DELETE_REQUEST_KEY", getViewLifecycleOwner(), (requestKey, result) -> onDeleteResult(requestKey, result));
        fragmentManager.setFragmentResultListener("request_key_bundle_key", getViewLifecycleOwner(), (requestKey, result) -> onFilterResult(requestKey, result));
        fragmentManager.setFragmentResultListener("SortByDialogFragment_REQUEST_KEY", getViewLifecycleOwner(), (requestKey, result) -> onSortResult(requestKey, result));
        return view;
    }

    // Key used by the adapter to identify an offer.
    public static String offerKey(NegotiationOffer offer) {
        // Offer id 42 gives the key "42".
        return String.valueOf(offer.getOfferId());
    }

    // True if either party has acted on the offer more recently than on the other one.
    public static boolean isUpdated(NegotiationOffer offer, NegotiationOffer other) {
        // Example: equal buyer dates and a later seller date on offer give true; equal buyer and
        // seller dates give false.
        return offer.getLastBuyerActivityDate().after(other.getLastBuyerActivityDate()) || offer.getLastSellerActivityDate().after(other.getLastSellerActivityDate());
    }

    @Override
    public void onDestroyView() {
        // The presenter is told before the fragment's view is torn down.
        this.presenter.showEmptyState();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.tradeTabsListener = null;
    }

    @Override
    public void onPause() {
        // Cleared before super.onPause so count reloads stop at once.
        this.listener = null;
        super.onPause();
    }

    @Override
    public void onResume() {
        // The listener must be set before notifyListenerRetry runs, or the unread-count reload
        // would do nothing.
        super.onResume();
        OffersView offersView = this.presenter;
        if (offersView != null) {
            offersView.onResume();
        }
        BuyingFragment buyingFragment = this.buyingFragment;
        if (buyingFragment != null) {
            buyingFragment.updateTargetState();
            // The parent is told the selection changed if selection mode is on; otherwise it is
            // told to update normally.
            if (this.selectionMode) {
                this.buyingFragment.notifyTargetOffersChanged();
            } else {
                this.buyingFragment.notifyTargetUpdated();
            }
            this.listener = this.buyingFragment;
            notifyListenerRetry();
            trackTabs();
        }
    }

    @Override
    public void clearSelection() {
        // Only stops the refresh spinner; the selected id sets are not touched.
        this.refreshLayout.setRefreshing(false);
    }

    @Override
    public void addOffers(List<NegotiationOffer<Serializable>> offers) {
        this.adapter.addItems(offers);
    }

    @Override
    public void selectAll() {
        // Only starts the refresh spinner; no rows are selected.
        this.refreshLayout.setRefreshing(true);
    }

    @Override
    public void deselectAll() {
        // Only closes the current snackbar, if one is showing.
        dismissSnackbar();
    }

    @Override
    public void showFilter() {
        deselectAll();
        // The duration -2 is Snackbar.LENGTH_INDEFINITE, so the message stays until
        // dismissSnackbar closes it; the earlier deselectAll call ensures only one is held.
        this.snackbar = Snackbar.make(this.recyclerView, getString(R.string.connecting), -2);
        this.snackbar.setAnchorView(this.divider);
        this.snackbar.show();
    }

    @Override
    public void onOfferUpdated(NegotiationOffer<Serializable> offer, Negotiation negotiation) {
        // Hands the offer and its negotiation to the parent tab listener under the buyer role; the
        // listener is null after onDetach.
        this.tradeTabsListener.forwardResult(PartyRole.BUYER, offer, negotiation);
    }

    @Override
    public void replaceOffers(List<NegotiationOffer<Serializable>> offers) {
        // Stops the spinner, then replaces all rows; on an empty list the empty-state text changes
        // to the filter message and keeps that text afterwards.
        this.refreshLayout.setRefreshing(false);
        this.adapter.clearItems();
        addOffers(offers);
        if (offers.isEmpty()) {
            this.emptyStateView.setText(R.string.you_have_no_trading_activity_based_on_your_filter_selection);
        }
    }

    public final void showDeleteDialog(int position, Offer offer) {
        FragmentManager childFragmentManager = getChildFragmentManager();
        DeleteOfferDialogFragment items = DeleteOfferDialogFragment.newInstance();
        Bundle args = new Bundle();
        // These are the keys onDeleteResult reads back from the result bundle.
        args.putInt("item position to delete", position);
        args.putSerializable("offer to delete key", offer);
        items.setArguments(args);
        items.show(childFragmentManager, "");
    }
}
