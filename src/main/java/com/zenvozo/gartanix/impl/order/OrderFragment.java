/*
 * Shows one order's offers as a paged, pull-to-refresh list, with a filter popup opened from the
 * host toolbar. The fragment builds an OfferListPresenter in onCreateView and serves as its
 * OfferListPagedView: the presenter calls back to fill or replace the list, toggle the paging
 * footer, supply filter groups and open negotiations through the host activity. Row actions (open,
 * mark read or unread, delete) and popup changes go back to the presenter, and read and delete
 * actions are also logged through the Analytics session. Deletion is confirmed through a
 * DeleteOfferDialogFragment whose result arrives on the parent fragment manager.
 */
package com.zenvozo.gartanix.impl.order;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.zenvozo.base.presentation.widget.EmptyAutoLoadRecyclerView;
import com.zenvozo.gartanix.impl.DeleteOfferDialogFragment;
import com.zenvozo.gartanix.impl.widget.ToolbarPopupMenu;

import comr.zenvozo.gartanix.impl.R;

import app.filters.FilterOption;
import app.filters.Negotiation;
import app.filters.NegotiationFilter;
import app.filters.NegotiationOffer;
import app.filters.NegotiationQuery;
import app.filters.Offer;
import app.filters.OrderSummary;
import app.filters.PartyRole;
import app.filters.SelectableGroup;

import api.response.SingleResponse;

import app.analytics4.Analytics;

import app.negotiation.log.OfferActionLog;

import adapter.BaseViewHolder;
import adapter.DedupListAdapter;
import adapter.FooterListAdapter;

import app.offers.OfferListPagedView;
import app.offers.OfferListPresenter;
import app.offers.OfferListView;

import app.storage.StorageFactory;

import app.gartanix.di.GartaNixProviders;

import userinfo.UserInfoProvider;

import json.GsonProvider;

import tabs.ReadStateListener;
import tabs.TradeTabsListener;

import negotiation.list.OfferViewHolder;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ui.widget.AutoLoadResponse;
import ui.widget.Resource;

import schedulers.SchedulerProvider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class OrderFragment extends Fragment
        implements OfferListPagedView {

    public OrderSummary order;
    /**
     * Set by the cast in onAttach, so the host must implement TradeTabsListener or attaching
     * throws ClassCastException; cleared again in onDetach.
     */
    public TradeTabsListener host;
    /**
     * Null until the presenter calls showFilteredOffers; until then the toolbar button does
     * nothing.
     */
    public ToolbarPopupMenu filterPopup;
    /**
     * Maps filter and sub-filter tags to string resources, used to title the groups and options
     * the presenter supplies.
     */
    public Map<String, Integer> filterTitles;
    public EmptyAutoLoadRecyclerView offersView;
    public SwipeRefreshLayout refreshLayout;
    public OfferListView presenter;
    public DedupListAdapter<NegotiationOffer<Serializable>> offersAdapter;
    public Analytics settings;

    /**
     * Prepares arguments bundle.
     */
    public static OrderFragment newInstance(OrderSummary order) {
        OrderFragment fragment = new OrderFragment();
        Bundle args = new Bundle();
        args.putSerializable("order_key", order);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        host = (TradeTabsListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            order = (OrderSummary) getArguments().getSerializable("order_key");
        }

        filterTitles = new HashMap<>();
        filterTitles.put(NegotiationFilter.BY_STATUS.filter(), R.string.trade_center_popup_by_status);
        filterTitles.put(NegotiationFilter.UNREAD_STATUS.filter(), R.string.trade_center_popup_by_read_status);
        filterTitles.put(NegotiationFilter.ACTIVE_INACTIVE.filter(), R.string.trade_center_active_inactive);
        filterTitles.put(NegotiationFilter.SubFilter.NEW_STATUS.subFilter(), R.string.trade_center_new_filter);
        filterTitles.put(NegotiationFilter.SubFilter.BY_READ_STATUS.subFilter(), R.string.trade_center_unread_filter);
        filterTitles.put(NegotiationFilter.SubFilter.WAITING_STATUS.subFilter(), R.string.trade_center_waiting);
        filterTitles.put(NegotiationFilter.SubFilter.PRICE_MATCHED_STATUS.subFilter(), R.string.trade_center_price_matched);
        filterTitles.put(NegotiationFilter.SubFilter.AGREED_STATUS.subFilter(), R.string.trade_center_popup_agreed);
        filterTitles.put(NegotiationFilter.SubFilter.ACTIVE.subFilter(), R.string.trade_center_active);
        filterTitles.put(NegotiationFilter.SubFilter.INACTIVE.subFilter(), R.string.trade_center_inactive);

        settings = StorageFactory.openSession(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_order, container, false);
        TextView orderNameTextView = rootView.findViewById(R.id.tv_order_name);
        orderNameTextView.setText(order.getOrderName());
        ((OrderActivity) requireActivity()).setMoreClickListener(v1 ->
                this.onFilterButtonClick(v1));

        refreshLayout = rootView.findViewById(R.id.update_offers);
        refreshLayout.setOnRefreshListener(() -> this.onRefresh());
        // Pull to refresh stays off until the first appendPage call turns it on.
        refreshLayout.setEnabled(false);

        offersView = rootView.findViewById(R.id.rv_offers);

        // Offer rows use the inflater passed to this method, while the footer factory uses
        // getLayoutInflater(). The adapter is given offerIdOf to key each offer by its id and
        // hasNewerActivity to compare two offers.
        offersAdapter =
                new DedupListAdapter<>(
                        new ArrayList<>(),
                        new FooterListAdapter.FooterViewHolderFactory(
                                (parent, viewType) -> createOfferViewHolder(
                                        inflater,
                                        parent,
                                        viewType
                                ),
                                getLayoutInflater()
                        ),
                        OrderFragment::offerIdOf,
                        OrderFragment::hasNewerActivity
                );

        offersView.setAdapter(offersAdapter);
        offersView.setEmptyView(rootView.findViewById(R.id.tv_no_offers));
        offersView.addItemDecoration(
                new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        );

        presenter = new OfferListPresenter(this, GartaNixProviders.createNegotiationsLoader(requireContext()),
                GartaNixProviders.createContactRepository(getContext()), order,
                new NegotiationQuery(), UserInfoProvider.getUserInfo(getContext()),
                GartaNixProviders.createOfferDetailLoader(getContext()),
                GartaNixProviders.createOffersMapper(requireContext()),
                GartaNixProviders.createRepository(getContext()));

        // Registered on the parent fragment manager, the same one showDeleteDialog shows the
        // dialog on. It is tied to the view lifecycle, so results stop arriving once the view is
        // destroyed.
        getParentFragmentManager().setFragmentResultListener("CONFIRM_DELETE_REQUEST_KEY",
                getViewLifecycleOwner(),
                (requestKey, result) -> onDeleteConfirmed(requestKey, result));

        return rootView;
    }

    public static String offerIdOf(NegotiationOffer offer) {
        // String.valueOf turns the id into the key, so an id of 42 becomes "42".
        return String.valueOf(offer.getOfferId());
    }

    public static boolean hasNewerActivity(
            NegotiationOffer offer,
            NegotiationOffer another
    ) {
        // True if either the buyer date or the seller date of the first offer is strictly later
        // than the other offer's; equal dates count as not newer, so two offers with identical
        // dates give false.
        return offer.getLastBuyerActivityDate().after(another.getLastBuyerActivityDate())
                || offer.getLastSellerActivityDate().after(another.getLastSellerActivityDate());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        host = null;
        presenter.hideLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public AutoLoadResponse<SingleResponse<ArrayList<NegotiationOffer<Serializable>>>>
    createPagedRequest(
            Resource<SingleResponse<ArrayList<NegotiationOffer<Serializable>>>> request
    ) {
        return offersView.paginate(request);
    }

    @Override
    public void setHasMore(boolean hasMore) {
        // The footer row from FooterListAdapter's factory is shown while more pages remain.
        offersAdapter.setHasFooter(hasMore);
    }

    @Override
    public void showFilteredOffers(List<SelectableGroup> groups) {

        // decorate groups with title
        for (SelectableGroup group : groups) {
            // Only tags present in filterTitles are retitled; others keep the names the presenter
            // gave them.
            if (filterTitles.containsKey(group.getTag())) {
                group.setGroupName(getString(filterTitles.get(group.getTag())));
            }
            // decorate items with title
            for (FilterOption item : group.getItems()) {
                if (filterTitles.containsKey(item.getTag())) {
                    item.setTitle(getString(filterTitles.get(item.getTag())));
                }
            }
        }

        // build filter popup
        showFilterPopup(groups);
    }

    @Override
    public void setFirstPage(List<NegotiationOffer<Serializable>> firstPage) {
        // Adds to whatever is already listed, without clearing first, unlike appendPage.
        offersAdapter.addItems(firstPage);
    }

    @Override
    public void appendPage(List<NegotiationOffer<Serializable>> page) {

        // Despite its name, this replaces the list: the spinner stops, pull to refresh is enabled
        // from then on, and existing items are cleared before the page is added.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }

        refreshLayout.setEnabled(true);

        offersAdapter.clearItems();
        offersAdapter.addItems(page);
    }

    @Override
    public void notifyItemChanged(int position) {
        offersAdapter.notifyItemChanged(position);
    }

    @Override
    public void showNegotiation(NegotiationOffer<Serializable> offer, Negotiation negotiation) {
        // Offers opened from this screen always go out in the buyer role.
        host.forwardResult(PartyRole.BUYER, offer, negotiation);
    }

    @Override
    public void refreshList() {
        offersAdapter.notifyDataSetChanged();
    }

    @Override
    public void showOffer(NegotiationOffer<Serializable> offer) {
        offersAdapter.putItem(offer);
    }

    @Override
    public void hideProgress() {
        refreshLayout.setRefreshing(false);
        // Besides stopping the refresh spinner, this always shows the unknown-error toast.
        Toast.makeText(getContext(), R.string.unknown_error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Writes the position and offer into the dialog's arguments under the same key names
     * onDeleteConfirmed reads from the result. requireNonNull throws before show if
     * getFragmentManager() returned null.
     */
    public final void showDeleteDialog(int position, Offer offer) {
        FragmentManager fragmentManager = getFragmentManager();
        DeleteOfferDialogFragment deleteDialogFragment = DeleteOfferDialogFragment.newInstance();
        Bundle dialogArgs = new Bundle();
        dialogArgs.putInt("item position to delete", position);
        dialogArgs.putSerializable("offer to delete key", offer);
        deleteDialogFragment.setArguments(dialogArgs);
        Objects.requireNonNull(fragmentManager);
        deleteDialogFragment.show(fragmentManager, "");
    }

    public final void onFilterButtonClick(View anchorView) {
        // Shows the popup only once it exists and isn't already on screen, anchored to the toolbar
        // view passed in by OrderActivity's click listener.
        if (filterPopup != null && !filterPopup.isShowing()) {
            filterPopup.showAt(anchorView, -175.0F, 0.0F);
        }
    }

    /**
     * Creates the filters popup.
     */
    public final void showFilterPopup(List<SelectableGroup> groups) {
        // Each call replaces the previous popup with one built from the new groups; the row
        // holders get the popup from the filterPopup field when they are created.
        filterPopup =
                new ToolbarPopupMenu(
                        requireContext(),
                        groups,
                        (parent, viewType) -> createFilterViewHolder(parent, viewType),
                        GsonProvider.getGson()
                );

        filterPopup.setOnDismissListener(() -> this.onFilterDismissed());
    }

    private BaseViewHolder createFilterViewHolder(ViewGroup parent, int viewType) {
        return new ToolbarPopupMenu.GroupViewHolder(
                filterPopup,
                getLayoutInflater(),
                parent,
                (v1, filter1) -> this.onFilterItemClick(v1, filter1)
        );
    }

    private void onFilterItemClick(View v, FilterOption filter) {
        // Selecting an option only redraws the popup; the offer list is reloaded when the popup
        // closes.
        filterPopup.refresh();
    }

    private void onFilterDismissed() {
        // Reloads only if the selection changed: the list is cleared and the spinner shown while
        // the presenter fetches offers for the chosen groups.
        if (filterPopup.isChanged()) {
            offersAdapter.clearItems();
            refreshLayout.setRefreshing(true);
            presenter.appendOffers(filterPopup.getGroups());
        }
    }

    private void onRefresh() {
        // Pull to refresh reapplies the popup's current groups through applyFilters, so it depends
        // on filterPopup having been built by showFilteredOffers.
        refreshLayout.setRefreshing(true);
        presenter.applyFilters(filterPopup.getGroups());
    }

    private void onOfferClick(View v, NegotiationOffer offer) {
        presenter.openOffer(offer);
    }

    private BaseViewHolder createOfferViewHolder(
            LayoutInflater inflater,
            ViewGroup parent, int viewType
    ) {
        // Rows are built in the buyer role. Each read-state action is logged before the presenter
        // is called, and a delete tap opens the confirmation dialog with the row's position.
        return new OfferViewHolder(
                inflater,
                parent,
                getContext(),
                (v, offer) -> this.onOfferClick(v, offer),
                new ReadStateListener<Serializable>() {
                    @Override
                    public void onMarkUnread(NegotiationOffer<Serializable> offer) {
                        settings.trackEvent(new OfferActionLog("Mark as Unread", offer,
                                PartyRole.BUYER,
                                UserInfoProvider.getUserInfo(getContext())));
                        presenter.markRead(offer);
                    }

                    @Override
                    public void onMarkRead(NegotiationOffer<Serializable> offer) {
                        settings.trackEvent(new OfferActionLog("Mark as Read", offer,
                                PartyRole.BUYER,
                                UserInfoProvider.getUserInfo(getContext())));
                        presenter.markUnread(offer);
                    }
                },
                (position, offer) -> this.showDeleteDialog(position, offer),
                PartyRole.BUYER,
                null,
                null,
                UserInfoProvider.provideGetCompanyLogoUrlAction(getContext()),
                true,
                false
        );
    }

    private void onDeleteConfirmed(String key, Bundle result) {
        // get item position that was clicked on from the result and make a backend call
        int positionToDelete = result.getInt("item position to delete", -1);
        NegotiationOffer offerToDelete = (NegotiationOffer) result
                .getSerializable("offer to delete key");

        settings.trackEvent(new OfferActionLog("Delete", offerToDelete,
                PartyRole.BUYER,
                UserInfoProvider.getUserInfo(getContext())));

        // The presenter is given both the offer and its row position.
        presenter.updateOfferStatus(offerToDelete, positionToDelete);
    }
}
