/*
 * Shows the offers of a single negotiation from the seller's side. It is created through
 * newInstance with the negotiation serialized in its arguments. The host must implement
 * TradeTabsListener and TradeItemListener and must be a NegotiationActivity. onCreateView builds
 * an OfferListPresenter, which calls back through the TradeView methods to fill the deduplicating
 * offer list, the header and the filter groups. Filter changes made in the toolbar popup are saved
 * when it closes, and pull-to-refresh reapplies them. Cancelling all offers and deleting one offer
 * go through dialogs whose fragment results lead to presenter calls.
 */
package com.zenvozo.gartanix.impl.negotiation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.bumptech.glide.Glide;
import com.zenvozo.base.presentation.widget.EmptyAutoLoadRecyclerView;
import com.zenvozo.core.utils.NumberUtils;
import com.zenvozo.gartanix.impl.DeleteOfferDialogFragment;
import com.zenvozo.gartanix.impl.GartaNixFragment;
import com.zenvozo.gartanix.impl.widget.AssignToTradeView;
import com.zenvozo.gartanix.impl.widget.RoundedTextView;
import com.zenvozo.gartanix.impl.widget.ToolbarPopupMenu;

import comr.zenvozo.gartanix.impl.R;

import app.filters.FilterOption;
import app.filters.ItemType;
import app.filters.NegotiationFilter;
import app.filters.NegotiationOffer;
import app.filters.NegotiationQuery;
import app.filters.NegotiationStatus;
import app.filters.Negotiation;
import app.filters.Offer;
import app.filters.PartyRole;
import app.filters.SelectableGroup;
import app.filters.TradeItemNegotiation;

import userinfo.UserInfoProvider;

import app.negotiation.presenter.OfferListPresenter;
import app.negotiation.presenter.TradePresenter;
import app.negotiation.presenter.TradeView;

import ui.widget.AutoLoadResponse;
import ui.widget.LoadingDialog;
import ui.widget.Resource;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.trade.navigation.TradeItemListener;

import app.negotiation.log.OfferActionLog;

import adapter.BaseViewHolder;
import adapter.DedupListAdapter;
import adapter.FooterListAdapter;

import tabs.ReadStateListener;
import tabs.TradeTabsListener;

import api.response.SingleResponse;

import negotiation.list.OfferViewHolder;

import json.GsonProvider;

import schedulers.SchedulerProvider;

import app.analytics4.Analytics;

import app.storage.StorageFactory;

import app.gartanix.di.GartaNixProviders;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class NegotiationFragment extends Fragment implements TradeView {
    /**
     * Stores the negotiation under "negotiation", the same key onSaveInstanceState writes, so
     * onCreate reads one key in both the fresh and the restored case.
     */
    public static NegotiationFragment newInstance(Negotiation negotiation) {
        NegotiationFragment fragment = new NegotiationFragment();

        Bundle args = new Bundle();
        args.putSerializable("negotiation", negotiation);
        fragment.setArguments(args);

        return fragment;
    }

    public EmptyAutoLoadRecyclerView offersRecyclerView;
    /**
     * The adapter identifies offers by their id string (getOfferKey) and is also given
     * isMoreRecentlyActive to compare two offers.
     */
    public DedupListAdapter<NegotiationOffer<Serializable>> offersAdapter;
    public ToolbarPopupMenu groupPopup;
    public SwipeRefreshLayout refreshLayout;
    public TradeTabsListener negotiationListener;
    public TradeItemListener sellerListener;
    public TradePresenter presenter;
    public ImageView itemIcon;
    public TextView detailsText;
    public LoadingDialog progressDialog;
    public AssignToTradeView assignToTrade;
    /**
     * The negotiation currently shown. It is replaced by showNegotiation and by the
     * AssignToTradeView callback, and it is saved across recreation.
     */
    public TradeItemNegotiation<Serializable> inbox;
    public Group offersCountGroup;
    public TextView offersNumberText;
    public Group statusGroup;
    public RoundedTextView statusText;
    /**
     * Maps filter and sub-filter tags to string resource ids. showFilters uses it to rename groups
     * and options; tags not in the map keep their own titles.
     */
    public Map<String, Integer> filterTitles;

    public Analytics analyticsTracker;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Both fields hold the same host object. A host missing either interface throws
        // ClassCastException here, when the fragment attaches.
        negotiationListener = (TradeTabsListener) context;
        sellerListener = (TradeItemListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Saved state takes priority so that an inbox replaced after creation survives recreation,
        // rather than reverting to the original argument.
        if (savedInstanceState != null) {
            inbox = (TradeItemNegotiation) savedInstanceState.getSerializable("negotiation");
        } else {
            Bundle args = getArguments();
            // getArguments() is null unless the fragment was built by newInstance, in which case
            // this line throws.
            inbox = (TradeItemNegotiation) args.getSerializable("negotiation");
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

        // One analytics session is opened per fragment creation; it logs the read, unread and
        // delete actions.
        analyticsTracker = StorageFactory.openSession(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_negotiation, container, false /* attachToRoot */);

        assignToTrade = v.findViewById(R.id.assign_to);

        final ViewGroup vgOffersInfo = v.findViewById(R.id.offers_info);
        // The offers-info click does nothing. The next statement casts the host to
        // NegotiationActivity so the toolbar's more-menu button opens the filter popup.
        vgOffersInfo.setOnClickListener(NegotiationFragment::onOffersInfoClicked);
        ((NegotiationActivity) requireActivity()).setTitleClickListener(this::showGroupPopup);

        ConstraintLayout clItemDetails = v.findViewById(R.id.cl_item_details);
        clItemDetails.setOnClickListener(this::onItemDetailsClicked);
        itemIcon = v.findViewById(R.id.iv_icon);
        detailsText = v.findViewById(R.id.tv_details);
        offersCountGroup = v.findViewById(R.id.offers_count_group);
        offersNumberText = v.findViewById(R.id.tv_offers_number);
        statusGroup = v.findViewById(R.id.negotiation_status_group);
        statusText = v.findViewById(R.id.tv_negotiation_status);

        TextView tvCancelAllOffers = v.findViewById(R.id.tv_cancel_all_offers);
        tvCancelAllOffers.setOnClickListener(this::onCancelAllOffersClicked);

        // The listener sits on the activity's manager because CancelOffersDialogFragment is shown
        // there. Tying it to the view lifecycle removes it when this view is destroyed, and a
        // later view registers it again.
        FragmentManager fm = requireActivity().getSupportFragmentManager();
        fm.setFragmentResultListener("CANCEL_OFFER_REQUEST_KEY", getViewLifecycleOwner(),
                this::onCancelOfferResult);

        offersRecyclerView = v.findViewById(R.id.rv_offers);
        // The list starts empty. The footer factory wraps createOfferViewHolder so a pagination
        // footer row can be added or removed by setPaginationEnabled.
        offersAdapter = new DedupListAdapter<>(new ArrayList<NegotiationOffer<Serializable>>(),
                new FooterListAdapter.FooterViewHolderFactory(this::createOfferViewHolder, getLayoutInflater()),
                NegotiationFragment::getOfferKey, NegotiationFragment::isMoreRecentlyActive);
        offersRecyclerView.setAdapter(offersAdapter);
        offersRecyclerView.setEmptyView(v.findViewById(R.id.tv_no_offers));
        offersRecyclerView.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));

        refreshLayout = v.findViewById(R.id.update_negotiation);
        // Pull-to-refresh calls presenter.applyFilters with the popup's groups. This needs
        // groupPopup, which exists only after showFilters has run.
        refreshLayout.setOnRefreshListener(this::onRefreshRequested);

        // A new presenter is built each time the view is created. It receives the inbox value held
        // at that moment.
        presenter = new OfferListPresenter(
                this,
                GartaNixProviders.createContactRepository(getContext()),
                new NegotiationQuery(),
                inbox,
                GartaNixProviders.createOfferFeed(requireContext()),
                GartaNixProviders.createPageLoader(requireContext()),
                GartaNixProviders.createOffersAttacher(),
                GartaNixProviders.createOfferDetailLoader(requireContext()));

        // showDeleteOfferDialog uses this same parent manager, so the delete dialog's result comes
        // back to onDeleteOfferResult.
        FragmentManager parentFm = getParentFragmentManager();
        parentFm.setFragmentResultListener("CONFIRM_DELETE_REQUEST_KEY", getViewLifecycleOwner(),
                this::onDeleteOfferResult);

        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Dropping the host references and the presenter's subscriptions after detach keeps later
        // callbacks from reaching the old activity.
        negotiationListener = null;
        sellerListener = null;

        presenter.clearSubscriptions();
    }

    @Override
    public void onResume() {
        super.onResume();

        // When a target fragment is set, it is cast to GartaNixFragment so its more menu is shown
        // and its sort and filter controls are hidden while this screen is visible.
        if (getTargetFragment() != null) {
            GartaNixFragment targetFragment = (GartaNixFragment) getTargetFragment();
            targetFragment.showMoreMenu();
            targetFragment.hideSortAndFilter();
        }

        presenter.onResume();

        // The callback keeps the inbox field in step with whatever AssignToTradeView reports.
        assignToTrade.setNegotiationPresenter(inbox, this::setInbox);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putSerializable("negotiation", inbox);
    }

    @Override
    public void showOffers(List<NegotiationOffer<Serializable>> offers) {
        // A full result ends any pull-to-refresh spinner and loading dialog, then replaces the
        // list: clear first, then the same path used for later pages.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }

        hideLoading();

        offersAdapter.clearItems();
        appendOffers(offers);
    }

    @Override
    public void showOffer(NegotiationOffer<Serializable> offer) {
        // Adds or updates a single offer in the adapter keyed by offer id.
        offersAdapter.putItem(offer);
    }

    @Override
    public void onOfferRemoved(int position) {
        offersAdapter.removeItem(position);
    }

    @Override
    public void onMarkedRead() {
        // Read and unread changes rebind every row rather than locating the one affected.
        offersAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMarkedUnread() {
        offersAdapter.notifyDataSetChanged();
    }

    @Override
    public void showTradeItemTitle(String title) {
        detailsText.setText(title);
    }

    @Override
    public void showNegotiation(TradeItemNegotiation<Serializable> inbox) {
        this.inbox = inbox;

        // Every offer already listed is rebuilt against the new inbox, so rows display the updated
        // negotiation. The list is then reset to these rebuilt copies.
        List<NegotiationOffer<Serializable>> offers = new ArrayList<>(offersAdapter.getItems());
        List<NegotiationOffer<Serializable>> mappedOffers = new ArrayList<>();

        for (NegotiationOffer<Serializable> offer : offers) {
            mappedOffers.add(new NegotiationOffer<>(offer, inbox));
        }

        offersAdapter.clearItems();
        offersAdapter.addItems(mappedOffers);
    }

    @Override
    public void showError() {
        Toast.makeText(getContext(), R.string.unknown_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public AutoLoadResponse<SingleResponse<ArrayList<NegotiationOffer<Serializable>>>> paginate(
            Resource<SingleResponse<ArrayList<NegotiationOffer<Serializable>>>> resource) {
        return offersRecyclerView.paginate(resource);
    }

    @Override
    public void appendOffers(List<NegotiationOffer<Serializable>> offers) {
        // showOffers relies on this after clearing, so a first page and later pages go through one
        // call.
        offersAdapter.setItemsWithFooter(offers, false);
    }

    @Override
    public void setPaginationEnabled(boolean enabled) {
        // The footer row is shown only while more pages can be loaded.
        offersAdapter.setHasFooter(enabled);
    }

    @Override
    public void showLoading() {
        // Dismissing any open dialog first means at most one dialog is referenced. Without it, an
        // earlier dialog would lose its only reference and could never be dismissed.
        hideLoading();
        progressDialog = LoadingDialog.create(getContext());
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        // With no dialog open, this call does nothing, so showOffers can call it unconditionally.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void hideRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showFilters(List<SelectableGroup> selectableGroups) {
        // Titles are localized in place for each group and option whose tag is in filterTitles.
        // The popup is then rebuilt from these groups, replacing any earlier one.
        for (SelectableGroup group : selectableGroups) {
            if (filterTitles.containsKey(group.getTag())) {
                group.setGroupName(getString(filterTitles.get(group.getTag())));
            }

            for (FilterOption option : group.getItems()) {
                if (filterTitles.containsKey(option.getTag())) {
                    option.setTitle(getString(filterTitles.get(option.getTag())));
                }
            }
        }

        createGroupPopup(selectableGroups);
    }

    @Override
    public void showMultipleItemsSummary(
            int itemsCount,
            ItemType itemType,
            Double totalCaratWeight,
            Double totalPrice
    ) {
        // ItemType.JEWELRY uses the jewelry label; every other type falls back to the diamonds
        // label.
        String externalRef = itemType == ItemType.JEWELRY ?
                getString(R.string.jewelry) : getString(R.string.diamonds);

        // For example, 3 items with no carat weight and a price of 1200 give three lines: "3 "
        // plus the uppercased label, an empty line, and "Total Price: $" plus the price formatted
        // to at most two decimals.
        String multipleItemsDetails = String.format("%s %s\n%s\nTotal Price: $%s",
                itemsCount,
                externalRef.toUpperCase(),
                totalCaratWeight != null ? String.format("Total Ct: %s",
                        NumberUtils.formatUpToTwoDecimals(totalCaratWeight)) : "",
                NumberUtils.formatUpToTwoDecimals(totalPrice));
        detailsText.setText(multipleItemsDetails);
    }

    @Override
    public void showStatusAndCount(String status, int count) {
        // Statuses are matched by comparing strings with each enum's toString(). Five statuses
        // show a colored badge instead of the offer count.
        offersCountGroup.setVisibility(View.GONE);
        statusGroup.setVisibility(View.VISIBLE);
        if (status.equals(NegotiationStatus.COMPLETED.toString())) {
            statusText.setText(getString(R.string.trade_center_offer_status_completed));
            statusText.setStyle(RoundedTextView.BadgeColor.GREEN, false);
            statusText.setBorderVisible(true);
        } else if (status.equals(NegotiationStatus.PRICE_MATCHED.toString())) {
            statusText.setText(R.string.trade_center_offer_status_price_matched);
            statusText.setStyle(RoundedTextView.BadgeColor.GREEN, false);
            statusText.setBorderVisible(true);
        } else if (status.equals(NegotiationStatus.AGREED.toString())) {
            statusText.setText(getString(R.string.trade_center_offer_status_agreed));
            statusText.setStyle(RoundedTextView.BadgeColor.GREEN, true);
            statusText.setBorderVisible(true);
        } else if (status.equals(NegotiationStatus.EXPIRED.toString())) {
            statusText.setText(getString(R.string.expired_caps));
            statusText.setStyle(RoundedTextView.BadgeColor.GRAY, true);
            statusText.setBorderVisible(true);
        } else if (status.equals(NegotiationStatus.CANCELLED.toString())) {
            statusText.setText(getString(R.string.trade_center_negotiation_cancelled_status));
            statusText.setStyle(RoundedTextView.BadgeColor.BLACK, false);
            statusText.setBorderVisible(false);
        } else {
            // Any other status hides the badge and shows the count as a plural string. For
            // example, a count of 1 selects the singular form, with the count also filled into the
            // text.
            statusGroup.setVisibility(View.GONE);
            offersCountGroup.setVisibility(View.VISIBLE);
            offersNumberText.setText(requireContext().getResources()
                    .getQuantityString(R.plurals.trade_center_offers_count,
                            count, count));
        }
    }

    @Override
    public void showItemIcon(
            final String tradeItemIconUrl,
            final String tradeItemIconDrawable
    ) {
        // The url parameter only decides the branch; the image actually loaded comes from
        // inbox.tradeItemIconUrl().
        if (tradeItemIconUrl != null) {
            Glide.with(requireContext()).load(inbox.tradeItemIconUrl()).into(itemIcon);
        } else {
            // The drawable is looked up by name at runtime; getIdentifier returns 0 when no
            // drawable has that name.
            itemIcon.setImageResource(
                    requireContext().getResources().getIdentifier(
                            tradeItemIconDrawable,
                            "drawable",
                            requireContext().getPackageName()));
        }
    }

    @Override
    public void showSelectedOffer(NegotiationOffer<Serializable> offer) {
        // The host (NegotiationActivity) turns this into an OfferActivity launch with the seller
        // role and the current inbox.
        negotiationListener.forwardResult(PartyRole.SELLER, offer, inbox);
    }

    /**
     * Position and offer go into the dialog's arguments. onDeleteOfferResult reads the same two
     * keys back from the result bundle.
     */
    public final void showDeleteOfferDialog(final int position, final Offer offer) {
        FragmentManager fm = getParentFragmentManager();
        DeleteOfferDialogFragment fragment = DeleteOfferDialogFragment.newInstance();
        Bundle args = new Bundle();
        args.putInt("item position to delete", position);
        args.putSerializable("offer to delete key", offer);
        fragment.setArguments(args);
        fragment.show(fm, "");
    }

    public final void showGroupPopup(View anchor) {
        if (!groupPopup.isShowing()) {
            // Opens only when not already visible, shifted 175 units to the left of the anchor.
            groupPopup.showAt(anchor, -175.0F, 0.0F);
        }
    }

    @Override
    public void notifyDataChanged() {
        // Only starts the refresh spinner; the list itself changes through the other TradeView
        // calls.
        refreshLayout.setRefreshing(true);
    }

    private void setInbox(final TradeItemNegotiation<Serializable> inbox) {
        this.inbox = inbox;
    }

    public static void onOffersInfoClicked(View v) {
        // NOP
    }

    private void onItemDetailsClicked(View v) {
        // No specific offer is passed (null), and true asks for the popup; the host opens the
        // trade item details.
        sellerListener.onTradeItemSelected(
                inbox, null, true);
    }

    private void onCancelAllOffersClicked(View v) {
        FragmentManager fm = requireActivity().getSupportFragmentManager();
        CancelOffersDialogFragment fragment = CancelOffersDialogFragment.newInstance();
        fragment.show(fm, "");
    }

    private void onCancelOfferResult(String requestKey, Bundle result) {
        // The empty result carries no data; its arrival just triggers a reload of the offers.
        presenter.refreshOffers();
    }

    private BaseViewHolder createOfferViewHolder(ViewGroup parent, int type) {
        // Rows are built for the seller role. Each mark-read and mark-unread action is logged to
        // analytics before the presenter is asked to apply it.
        return new OfferViewHolder(
                getLayoutInflater(),
                parent,
                getContext(),
                this::onOfferItemClicked,
                new ReadStateListener<Serializable>() {
                    @Override
                    public void onMarkUnread(NegotiationOffer<Serializable> item) {
                        analyticsTracker.trackEvent(new OfferActionLog("Mark as Unread", item, PartyRole.SELLER,
                                UserInfoProvider.getUserInfo(getContext())));
                        presenter.markUnread(item);
                    }

                    @Override
                    public void onMarkRead(NegotiationOffer<Serializable> item) {
                        analyticsTracker.trackEvent(new OfferActionLog("Mark as Read", item, PartyRole.SELLER,
                                UserInfoProvider.getUserInfo(getContext())));
                        presenter.markRead(item);
                    }
                },
                this::showDeleteOfferDialog,
                PartyRole.SELLER,
                null,
                null,
                UserInfoProvider.provideGetCompanyLogoUrlAction(getContext()),
                true,
                false);
    }

    private void onOfferItemClicked(View v, NegotiationOffer<Serializable> item) {
        presenter.selectNegotiation(item, inbox);
    }

    public static String getOfferKey(NegotiationOffer<Serializable> offer) {
        return String.valueOf(offer.getOfferId());
    }

    public static boolean isMoreRecentlyActive(NegotiationOffer<Serializable> o1,
                                               NegotiationOffer<Serializable> o2) {
        // True when either o1's buyer date or its seller date is later than o2's. For example, a
        // later buyer date with an earlier seller date still gives true, so o1 and o2 can both
        // test true against each other.
        return o1.getLastBuyerActivityDate().after(o2.getLastBuyerActivityDate()) ||
                o1.getLastSellerActivityDate().after(o2.getLastSellerActivityDate());
    }

    private void onRefreshRequested() {
        // Reloads using the filter groups currently held by the popup.
        presenter.applyFilters(groupPopup.getGroups());
    }

    public final void createGroupPopup(List<SelectableGroup> selectableGroups) {
        // Each call makes a new popup, so selections held by the previous one are discarded.
        groupPopup = new ToolbarPopupMenu(requireContext(),
                selectableGroups, this::createGroupViewHolder,
                GsonProvider.get());
        groupPopup.setOnDismissListener(this::onPopupDismissed);
    }

    private BaseViewHolder createGroupViewHolder(ViewGroup parent, int viewType) {
        return new ToolbarPopupMenu.GroupViewHolder(
                groupPopup,
                getLayoutInflater(),
                parent,
                this::onFilterItemClicked);
    }

    private void onFilterItemClicked(View itemView, FilterOption item) {
        // Each option click redraws the popup so the new selection shows at once; changes are
        // saved only on dismiss.
        groupPopup.refresh();
    }

    private void onPopupDismissed() {
        // Only a changed selection clears the list, shows the spinner and saves the filters.
        // Closing without changes leaves the list as it was.
        if (groupPopup.isChanged()) {
            offersAdapter.clearItems();
            refreshLayout.setRefreshing(true);
            presenter.saveFilters(groupPopup.getGroups());
        }
    }

    private void onDeleteOfferResult(String requestKey, Bundle result) {
        // A missing position reads as -1. The offer is cast back to the type that
        // showDeleteOfferDialog stored.
        final int offerPosition = result.getInt("item position to delete", -1);
        final NegotiationOffer<Serializable> offerToDelete =
                (NegotiationOffer<Serializable>) result.getSerializable("offer to delete key");
        analyticsTracker.trackEvent(new OfferActionLog("Delete", offerToDelete, PartyRole.SELLER,
                UserInfoProvider.getUserInfo(requireContext())));
        // The deletion is logged first, then passed to the presenter with the row position, which
        // later calls onOfferRemoved.
        presenter.removeOffer(offerToDelete, offerPosition);
    }

}
