/*
 * Shows the current user's negotiations as seller in a tab: a list, search, filter and sort
 * controls, and a selection mode for bulk actions. The view is a NegotiationsView driven by the
 * NegotiationListPresenter built in onCreateView. The presenter feeds rows into a DedupListAdapter
 * keyed by negotiation id, and the adapter redraws them. Child dialogs for delete, filter and sort
 * return their results through fragment result listeners, which hand the values back to the
 * presenter. The selection set and flag are shared by the row holders, the SelectionHelper and the
 * bulk-action popup. Toolbar changes go to the target fragment, cast to GartaNixFragment.
 */
package com.zenvozo.gartanix.impl.dashboard.selling;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.trades.TradesFilters;
import app.trades.SortOrder;

import com.google.android.material.snackbar.Snackbar;
import com.zenvozo.base.presentation.widget.EmptyAutoLoadRecyclerView;
import com.zenvozo.base.presentation.widget.TextChangedWatcher;
import com.zenvozo.core.utils.KeyboardUtils;
import com.zenvozo.gartanix.impl.GartaNixFragment;
import com.zenvozo.gartanix.impl.GartaNixListener;
import com.zenvozo.gartanix.impl.filter.TradesFilterDialogFragment;
import com.zenvozo.tradecenter.impl.filter.TradesSortByDialogFragment;
import com.zenvozo.gartanix.impl.widget.ToolbarPopupMenu;

import comr.zenvozo.gartanix.impl.R;

import app.filters.PartyRole;
import app.filters.TradeItemNegotiation;
import app.filters.SelectableGroup;
import app.filters.FilterOption;
import app.filters.Negotiation;
import app.filters.NegotiationQuery;

import ui.widget.Resource;
import ui.widget.AutoLoadResponse;

import api.response.SingleResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import adapter.BaseViewHolder;
import adapter.FooterListAdapter;
import adapter.DedupListAdapter;

import tabs.ItemActionListener;
import tabs.ItemSelectionListener;
import tabs.SelectionHelper;
import tabs.TabContent;
import tabs.TradeCenterHost;

import app.negotiations.NegotiationListPresenter;
import app.negotiations.NegotiationPresenter;
import app.negotiations.NegotiationsView;
import app.negotiations.NegotiationViewHolder;
import app.negotiations.ItemCallback;
import app.negotiations.Refreshable;

import app.negotiation.log.NegotiationActionLog;
import app.negotiation.log.GartaNixNavigationEntry;

import app.analytics4.Analytics;
import app.storage.StorageFactory;
import app.gartanix.di.GartaNixProviders;
import json.GsonProvider;
import userinfo.UserInfoProvider;
import schedulers.SchedulerProvider;

public class SellingFragment extends Fragment implements NegotiationsView, TabContent, GartaNixListener.GartaNixViewListener {

    /**
     * Request keys for results from child dialogs. The listeners registered in onCreateView only
     * receive results sent under these exact strings on the child fragment manager.
     */
    private static final String DELETE_TRADES_RESULT_KEY = "DeleteTradesDialogFragment_REQUEST_KEY";
    private static final String DELETE_NEGOTIATION_RESULT_KEY = "DeleteNegotiationDialogFragment_REQUEST_KEY";
    private static final String FILTER_RESULT_KEY = "request_key_bundle_key";
    private static final String SORT_RESULT_KEY = "SortByDialogFragment_REQUEST_KEY";
    /**
     * Bundle keys for the result payloads. DELETE_NEGOTIATION_BUNDLE_KEY also stores the offer in
     * the delete dialog's arguments.
     */
    private static final String DELETE_TRADES_BUNDLE_KEY = "negotiations to delete key";
    private static final String DELETE_NEGOTIATION_BUNDLE_KEY = "offer to delete key";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // With no target fragment the three callbacks stay null. refreshData, resetSelection,
        // onItemAction and onSearchTextClick then need a target fragment set before attach.
        if (getTargetFragment() == null) {
            return;
        }
        // The target fragment must implement ItemCallback, TradeCenterHost and Refreshable, or
        // these casts throw ClassCastException.
        this.itemCallback = (ItemCallback) getTargetFragment();
        this.host = (TradeCenterHost) getTargetFragment();
        this.refreshable = (Refreshable) getTargetFragment();
    }

    public Analytics analytics;
    public Refreshable refreshable;
    public ItemCallback itemCallback;
    public TradeCenterHost host;
    public TextView emptyStateText;
    public View divider;
    public EmptyAutoLoadRecyclerView sellingList;
    public SwipeRefreshLayout refreshLayout;
    public TextView searchText;
    public DedupListAdapter<TradeItemNegotiation<Serializable>> adapter;
    public NegotiationPresenter presenter;

    /**
     * Ids of the negotiations picked in selection mode. The row selection listener and
     * SelectionHelper read and write this set, and the popup passes it to the presenter's bulk
     * action.
     */
    public Set<Long> selectedIds = new HashSet<>();
    /**
     * True while selection mode is on. onResume reads it to restore either the edit buttons or
     * normal mode on the target fragment.
     */
    public boolean selectionActive = false;
    public Snackbar snackbar;
    public ToolbarPopupMenu popupMenu;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The selection starts empty each time the fragment is created.
        selectedIds = new HashSet<>();
        // The analytics session feeds trackTabOpened and the per-row action logs. trackTabOpened
        // tolerates a null value.
        analytics = StorageFactory.openSession(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trade_selling, container, false);
        divider = view.findViewById(R.id.divider);
        sellingList = view.findViewById(R.id.selling_items);
        view.findViewById(R.id.search_input).setOnClickListener(SellingFragment::onSearchClick);
        View clear = view.findViewById(R.id.reset_buyer_filter);
        clear.setOnClickListener(this::onResetFilterClick);
        emptyStateText = view.findViewById(R.id.tv_empty_state);
        searchText = view.findViewById(R.id.searchText);
        searchText.setOnClickListener(this::onSearchTextClick);
        // The clear-filter button is visible only while the search text is non-empty; the watcher
        // reruns on each text change.
        searchText.addTextChangedListener(new TextChangedWatcher(text -> updateClearVisibility(clear, text)));
        // Items are keyed by negotiation id and ordered by last activity date
        adapter = new DedupListAdapter<>(new ArrayList<>(),
                new FooterListAdapter.FooterViewHolderFactory((viewGroup, id) -> createItemHolder(inflater, viewGroup, id), getLayoutInflater()),
                SellingFragment::getNegotiationKey,
                SellingFragment::compareByActivity
        );
        sellingList.setAdapter(adapter);
        // The empty-state layout appears when the adapter has no items. showNoActivity sets its
        // message.
        sellingList.setEmptyView(view.findViewById(R.id.ll_empty_state));
        sellingList.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));
        refreshLayout = view.findViewById(R.id.update_negotiations);
        // Pull-to-refresh reloads by reapplying the presenter's current filter.
        refreshLayout.setOnRefreshListener(this::onRefresh);

        // The presenter receives this fragment as its view. Any view fields it touches must
        // already be bound, which is why this comes after the list, adapter and refresh layout are
        // set up.
        presenter = new NegotiationListPresenter(
                this,
                GartaNixProviders.createContactRepository(requireContext()),
                GartaNixProviders.createShowStore(requireContext()),
                GartaNixProviders.createListLoader(requireContext()),
                new NegotiationQuery(),
                GartaNixProviders.createOfferFeed(requireContext()),
                GartaNixProviders.createListMapper(requireContext()),
                GartaNixProviders.createPageLoader(requireContext()),
                analytics,
                UserInfoProvider.getCurrentUser(requireContext())
        );

        // Each listener is tied to the view lifecycle, so it is removed when the view is destroyed
        // and is recreated with the next view.
        getChildFragmentManager().setFragmentResultListener(DELETE_TRADES_RESULT_KEY, getViewLifecycleOwner(), this::onDeleteTradesResult);
        getChildFragmentManager().setFragmentResultListener(DELETE_NEGOTIATION_RESULT_KEY, getViewLifecycleOwner(), this::onDeleteNegotiationResult);
        getChildFragmentManager().setFragmentResultListener(FILTER_RESULT_KEY, getViewLifecycleOwner(), this::onFilterResult);
        getChildFragmentManager().setFragmentResultListener(SORT_RESULT_KEY, getViewLifecycleOwner(), this::onSortResult);
        return view;
    }

    @Override
    public void onDetach() {
        // Drops the references to the target fragment taken in onAttach.
        refreshable = null;
        itemCallback = null;
        host = null;
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null) {
            // Hides the soft keyboard when the tab loses focus, but only while an activity is
            // attached.
            KeyboardUtils.hideSoftInput(getContext(), getActivity().getWindow().getDecorView());
        }
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter exists only after onCreateView.
        if (presenter != null) {
            presenter.onResume();
        }
        // Puts the target's toolbar into this tab's state: sort and filter shown, more-menu
        // hidden, then edit buttons or normal mode depending on the selection flag. The tab-open
        // event is logged on every resume that has a target.
        if (getTargetFragment() != null) {
            GartaNixFragment targetFragment = (GartaNixFragment) getTargetFragment();
            targetFragment.hideMoreMenu();
            targetFragment.showSortAndFilter();
            if (selectionActive) {
                targetFragment.showEditButtons();
            } else {
                targetFragment.exitSelectionMode();
            }
            trackTabOpened();
        }
    }

    @Override
    public void hideRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onItemAction(TradeItemNegotiation<Serializable> negotiation) {
        itemCallback.onItemAction(negotiation);
    }

    @Override
    public void showRefreshing() {
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void dismissSnackbarView() {
        dismissSnackbar();
    }

    @Override
    public void showNoActivity(List<TradeItemNegotiation<Serializable>> negotiations) {
        // Replaces the whole list with the given items. When that list is empty, the empty view
        // shows the filter-specific message.
        adapter.clearItems();
        addNegotiations(negotiations);
        if (negotiations.isEmpty()) {
            emptyStateText.setText(R.string.you_have_no_trading_activity_based_on_your_filter_selection);
        }
    }

    @Override
    public void showConnecting() {
        // Dismissing first keeps at most one snackbar referenced. The new one stays until
        // dismissSnackbar is called.
        dismissSnackbar();
        snackbar = Snackbar.make(divider, getString(R.string.connecting), Snackbar.LENGTH_INDEFINITE);
        snackbar.setAnchorView(divider);
        snackbar.show();
    }

    public final void dismissSnackbar() {
        // Safe to call repeatedly: the field is nulled after the first dismiss.
        if (snackbar != null) {
            snackbar.dismiss();
            snackbar = null;
        }
    }

    @Override
    public AutoLoadResponse<SingleResponse<ArrayList<TradeItemNegotiation<Serializable>>>> loadNegotiations(Resource<SingleResponse<ArrayList<TradeItemNegotiation<Serializable>>>> resource) {
        // Paging is handled by the list widget, which takes the presenter's resource and returns
        // the auto-load response.
        return sellingList.paginate(resource);
    }

    @Override
    public void setHasFooter(boolean hasFooter) {
        adapter.setHasFooter(hasFooter);
    }

    @Override
    public void removeNegotiation(TradeItemNegotiation<Serializable> negotiation) {
        // Removal goes through the adapter's matching, which is keyed by negotiation id.
        adapter.removeMatching(negotiation);
    }

    @Override
    public void refreshData() {
        // Asks the host to refresh, then redraws every row from the adapter's current items.
        refreshable.refresh();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void addNegotiations(List<TradeItemNegotiation<Serializable>> negotiations) {
        adapter.addItems(negotiations);
    }

    @Override
    public void showError() {
        Toast.makeText(getContext(), R.string.unknown_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showDeleteTradesDialog(Set<Long> set) {
        FragmentManager fm = getChildFragmentManager();
        // Shown on the child fragment manager, where the result listeners registered in
        // onCreateView listen.
        DeleteTradesDialogFragment deleteTradesDialog = DeleteTradesDialogFragment.newInstance(set);
        deleteTradesDialog.show(fm, "");
    }

    @Override
    public void onRetry() {
        // Opens the filter dialog seeded with the presenter's current filter. Its result reaches
        // onFilterResult when posted under FILTER_RESULT_KEY.
        TradesFilterDialogFragment.Companion.show(presenter.getFilter(), getChildFragmentManager());
    }

    @Override
    public void onDismissed() {
        // Opens the sort dialog seeded with the current sort order. Its result reaches
        // onSortResult when posted under SORT_RESULT_KEY.
        TradesSortByDialogFragment.Companion.newInstance(presenter.getSortOrder()).show(getChildFragmentManager(), null);
    }

    @Override
    public void notifyFilterCount(int filtersApplied) {
        if (getTargetFragment() == null) {
            return;
        }
        ((GartaNixFragment) getTargetFragment()).updateFilterCount(filtersApplied, 0);
    }

    @Override
    public void onSortOrderChanged(SortOrder sortOrder) {
        if (getTargetFragment() == null) {
            return;
        }
        ((GartaNixFragment) getTargetFragment()).updateSortIcon(sortOrder, 0);
    }

    @Override
    public void clearSelection() {
        // Clears only local selection state and redraws rows. resetSelection also updates the
        // target fragment, the popup and the host.
        selectionActive = false;
        selectedIds.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void resetSelection() {
        if (getTargetFragment() != null) {
            ((GartaNixFragment) getTargetFragment()).exitSelectionMode();
        }
        selectionActive = false;
        selectedIds.clear();
        // Requires popupMenu to have been created by showPopupGroups.
        resetPopupSelection();
        refreshable.refresh();
    }

    @Override
    public void setSearchText(String text) {
        searchText.setText(text);
    }

    @Override
    public void applyUnreadCount(long negotiationId, int unreadMessageCount) {
        // Looks the row up by the same string key as getNegotiationKey, so id 42 matches key "42".
        // The unread count is set on that stored item in place.
        adapter.consumeItem(String.valueOf(negotiationId), negotiation -> {
            negotiation.setSumUnreadChannelMessagesCount(unreadMessageCount);
        });
    }

    @Override
    public void putNegotiation(TradeItemNegotiation<Serializable> negotiation) {
        adapter.putItem(negotiation);
    }

    public void refreshOnResume() {
        // Reruns the toolbar and presenter resume steps without a lifecycle change.
        onResume();
    }

    private static void onSearchClick(View v) {
    }

    private void onResetFilterClick(View v) {
        // Emptying the text also hides the clear button through the watcher. The presenter then
        // drops its buyer selection.
        searchText.setText("");
        presenter.clearBuyerSelection();
    }

    private void onDeleteTradesResult(String key, Bundle result) {
        // The result bundle must carry a serializable Set of Long ids under
        // DELETE_TRADES_BUNDLE_KEY.
        Set<Long> idsToDelete = (Set<Long>) result.getSerializable(DELETE_TRADES_BUNDLE_KEY);
        presenter.onDeleteRequested(idsToDelete);
    }

    private void onDeleteNegotiationResult(String key, Bundle result) {
        TradeItemNegotiation negotiation = (TradeItemNegotiation) result.getSerializable(DELETE_NEGOTIATION_BUNDLE_KEY);
        // Logs the delete with the SELLER role before the presenter removes the negotiation.
        analytics.trackEvent(new NegotiationActionLog("Delete", negotiation, PartyRole.SELLER, UserInfoProvider.getCurrentUser(getContext())));
        presenter.onNegotiationRemoved(negotiation);
    }

    private void onFilterResult(String key, Bundle result) {
        TradesFilters selectedItem = (TradesFilters) result.getSerializable("selected_items_extra");
        // Old rows are cleared first so rows loaded under the new filter are not merged with rows
        // loaded under the old one.
        adapter.clearItems();
        presenter.applyFilter(selectedItem);
    }

    private void onSortResult(String key, Bundle result) {
        SortOrder selectedItem = (SortOrder) result.getSerializable("selected_trade_sort_by");
        // Clearing before the new order takes effect keeps old rows from mixing with the reloaded
        // ones.
        adapter.clearItems();
        presenter.setSortOrder(selectedItem);
    }

    public final void trackTabOpened() {
        if (analytics != null) {
            analytics.trackEvent(new GartaNixNavigationEntry("Selling"));
        }
    }

    private void onSearchTextClick(View view) {
        host.openSearch();
    }

    private static void updateClearVisibility(View v, String text) {
        if (text.isEmpty()) {
            v.setVisibility(View.GONE);
        } else {
            v.setVisibility(View.VISIBLE);
        }
    }

    private void onRefresh() {
        // Reapplying the unchanged filter makes the presenter reload the list.
        presenter.applyFilter(presenter.getFilter());
    }

    private void onItemClicked(View v, TradeItemNegotiation<Serializable> negotiation) {
        // A row click is routed to the presenter, which decides how to open the negotiation.
        presenter.openNegotiation(negotiation);
    }

    private BaseViewHolder createItemHolder(LayoutInflater inflater, ViewGroup viewGroup, int id) {
        // Each row gets a click handler, read/unread actions, the delete dialog, and selection
        // callbacks that share selectedIds and selectionActive with this fragment.
        return new NegotiationViewHolder(
                inflater,
                viewGroup,
                this::onItemClicked,
                new ItemActionListener() {
                    @Override
                    public void onMarkUnread(TradeItemNegotiation<Serializable> negotiation) {
                        // Each read-state action is logged with the SELLER role before the
                        // presenter changes the negotiation's state.
                        analytics.trackEvent(new NegotiationActionLog("Mark as Unread", negotiation, PartyRole.SELLER, UserInfoProvider.getCurrentUser(SellingFragment.this.getContext())));
                        presenter.markAsUnreadIfRead(negotiation);
                    }

                    @Override
                    public void onMarkRead(TradeItemNegotiation<Serializable> negotiation) {
                        analytics.trackEvent(new NegotiationActionLog("Mark as Read", negotiation, PartyRole.SELLER, UserInfoProvider.getCurrentUser(SellingFragment.this.getContext())));
                        presenter.markAsReadIfUnread(negotiation);
                    }
                },
                this::showDeleteNegotiationDialog,
        new ItemSelectionListener() {

            private void refreshAfterSelect() {
                adapter.notifyDataSetChanged();
            }

            private void refreshAfterDeselect() {
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onItemSelected(Negotiation negotiation) {
                // The first selection turns selection mode on. The redraw is posted to the list so
                // it runs after the current callback rather than inside it.
                selectionActive = true;
                selectedIds.add(negotiation.getNegotiationId());
                sellingList.post(this::refreshAfterSelect);

                if (getTargetFragment() == null) {
                    return;
                }
                ((GartaNixFragment) getTargetFragment()).showEditButtons();
            }

            @Override
            public void onItemDeselected(Negotiation negotiation) {
                selectedIds.remove(negotiation.getNegotiationId());

                // Removing the last id leaves selection mode entirely. For example, with {5, 9}
                // selected, deselecting 9 leaves {5} and redraws; deselecting 5 empties the set
                // and resets everything.
                if(selectedIds.isEmpty()) {
                    clearSelection();
                    resetSelection();
                } else {
                    sellingList.post(this::refreshAfterDeselect);
                }
            }
        },
                new SelectionHelper() {
                    @Override
                    public boolean isSelected(Negotiation negotiation) {
                        // Rows read this when they bind. That is why each selection change is
                        // followed by notifyDataSetChanged.
                        return selectedIds.contains(negotiation.getNegotiationId());
                    }

                    @Override
                    public boolean isSelectionMode() {
                        return selectionActive;
                    }
                },
                requireContext(),
                true,
                true
        );
    }

    public final void showDeleteNegotiationDialog(TradeItemNegotiation<Serializable> offer) {
        FragmentManager fm = getChildFragmentManager();
        DeleteNegotiationDialogFragment dialog = DeleteNegotiationDialogFragment.newInstance();
        Bundle args = new Bundle();
        args.putSerializable(DELETE_NEGOTIATION_BUNDLE_KEY, offer);
        dialog.setArguments(args);
        dialog.show(fm, "");
    }

    private static boolean compareByActivity(TradeItemNegotiation<Serializable> first, TradeItemNegotiation<Serializable> second) {
        // Returns true when the first item had activity later than the second, so the most recent
        // activity comes first. A row active at 10:00 ranks above one active at 09:00.
        return first.getLastActivityDate().after(second.getLastActivityDate());
    }

    private static String getNegotiationKey(TradeItemNegotiation<Serializable> negotiation) {
        // The key is the negotiation id written in decimal. applyUnreadCount uses the same form.
        return String.valueOf(negotiation.getNegotiationId());
    }

    private BaseViewHolder createPopupHolder(ViewGroup viewGroup, int i) {
        // Any option clicked in a group dismisses the popup, which triggers onPopupDismissed.
        return new ToolbarPopupMenu.GroupViewHolder(popupMenu,
                LayoutInflater.from(getContext()), viewGroup,
                this::dismissPopup);
    }

    private void dismissPopup(View view, FilterOption item) {
        popupMenu.dismiss();
    }

    public boolean isSelectionActive() {
        return selectionActive;
    }

    @Override
    public void onViewClicked(View view) {
        // Shows the popup only when one has been created and is not already showing.
        if (popupMenu != null && !popupMenu.isShowing()) {
            popupMenu.showAt(view, -175f, 0);
        }
    }

    @Override
    public void showPopupGroups(List<SelectableGroup> groups) {
        // Each call replaces the popup with one built from the new groups and re-registers the
        // dismiss handler.
        popupMenu = new ToolbarPopupMenu(requireContext(), groups, this::createPopupHolder, true, true, GsonProvider.getGson());
        popupMenu.setOnDismissListener(this::onPopupDismissed);
    }

    private void onPopupDismissed() {
        // The bulk action runs only when options were changed in the popup. It applies to the ids
        // selected at that moment, after which the options are unchecked again.
        if (popupMenu.isChanged()) {
            presenter.applyBulkAction(popupMenu.getGroups(), selectedIds);
            resetPopupSelection();
        }
    }

    public final void resetPopupSelection() {
        // Unchecks every option in every group, then refreshes and resets the popup.
        for (SelectableGroup group : popupMenu.getGroups()) {
            for (FilterOption item : group.getItems()) {
                item.setChecked(false);
            }
        }
        popupMenu.refresh();
        popupMenu.reset();
    }
}
