/*
 * Drives one order's offer list. The user's filter groups become settings on the shared
 * offerQuery, a first load goes through offerRepository, and paging is then handed to an
 * auto-loading request that the view builds, with hasMore deciding whether more pages follow. A
 * second negotiation list is loaded through filterStore and appended only while no paged request
 * exists. An offer picked by the user or pushed by a realtime event is held as two ids until
 * loadSelectedOffer fetches and shows it. Every Rx chain works on the io scheduler, delivers on
 * the Android main thread and is tracked in subscriptions.
 */
package app.offers;

import app.filter.FilterUtils;
import app.filters.NegotiationList;
import app.filters.NegotiationOffer;
import app.filters.NegotiationOfferRef;
import app.filters.NegotiationQuery;
import app.filters.OfferBundle;
import app.filters.OrderSummary;
import app.filters.SelectableGroup;
import app.negotiation.FilterRepository;
import app.negotiation.realtime.NegotiationEventPayload;
import app.negotiation.realtime.NegotiationEventSubscriber;
import app.negotiation2.NegotiationsListMapper;
import app.negotiation2.NegotiationsLoader;
import app.negotiation2.OfferDetailLoader;

import api.response.ErrorResponse;
import api.response.SingleResponse;

import app.account.CurrentUserInformation;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import logging.Logger;

import ui.widget.PagedLoaderBuilder;

public class OfferListPresenter implements OfferListView, NegotiationEventSubscriber.Listener {

    public final OfferListPagedView view;
    public final NegotiationsLoader offerRepository;
    public final FilterRepository filterStore;
    public final OrderSummary order;
    public final NegotiationQuery offerQuery;
    public final CurrentUserInformation session;
    public final OfferDetailLoader negotiationRepository;
    public final NegotiationsListMapper negotiationMapper;
    public final NegotiationEventSubscriber eventBus;
    /**
     * -1 means nothing is selected. loadSelectedOffer acts only when both ids differ from -1, and
     * onOfferLoaded resets both, so each selection is shown once.
     */
    public long selectedOfferId = -1;
    public long selectedNegotiationId = -1;
    /**
     * Holds every Rx subscription. loadPagedOffers clears it, which disposes all of them,
     * including loads still in flight.
     */
    public final CompositeDisposable subscriptions;
    /**
     * Stays null until loadPagedOffers starts the auto-loading request, and that null is what lets
     * onNegotiationsLoaded append its list.
     */
    public Disposable pendingPage;
    public boolean hasMore;

    public OfferListPresenter(OfferListPagedView view,
                              NegotiationsLoader offerRepository,
                              FilterRepository filterStore,
                              OrderSummary order,
                              NegotiationQuery offerQuery,
                              CurrentUserInformation session, OfferDetailLoader negotiationRepository,
                              NegotiationsListMapper negotiationMapper,
                              NegotiationEventSubscriber eventBus) {
        this.view = view;
        this.offerRepository = offerRepository;
        this.filterStore = filterStore;
        this.order = order;
        this.offerQuery = offerQuery;
        this.session = session;
        this.negotiationRepository = negotiationRepository;
        this.negotiationMapper = negotiationMapper;
        this.eventBus = eventBus;

        // This must be created before applyFilters and loadNegotiations below, since both add
        // subscriptions to it.
        subscriptions = new CompositeDisposable();
        // Starts from the groups filterStore returns; applyFilters turns them into offerQuery
        // settings and a first load.
        List<SelectableGroup> offerFilters = filterStore.getOrderOffersFilters();

        applyFilters(offerFilters);

        loadNegotiations();

        // Registered last; hideLoading is the only method here that removes this listener.
        eventBus.addListener(this);
    }

    private void onItemUpdated(int statusId, SingleResponse<?> ignored) throws Exception {
        view.notifyItemChanged(statusId);
    }

    private void onItemUpdateError(Throwable throwable) throws Exception {
        view.hideProgress();
    }

    private boolean hasMorePages() {
        return hasMore;
    }

    /**
     * Writes the page number into the shared offerQuery, so it stays there afterwards and later
     * loadOffers calls reuse it until applyFilters resets it to 1.
     */
    private Observable<SingleResponse<ArrayList<NegotiationOffer<Serializable>>>> fetchPage(int pageNumber) {

        offerQuery.setPageNumber(pageNumber);

        return offerRepository.fetch(new NegotiationsLoader.NegotiationsParams(
                order.getOrderId(),
                offerQuery
        )).toObservable();
    }

    /**
     * Handles emissions of the paged request. hasMore is stored before the view is told, so the
     * next hasMorePages check sees the new value.
     */
    private void onFirstPageLoaded(SingleResponse<ArrayList<NegotiationOffer<Serializable>>> response) throws Exception {
        hasMore = response.getPagination().hasMore();
        view.setFirstPage(response.getData());
        view.setHasMore(hasMore);
    }

    private void onFirstPageError(Throwable throwable) throws Exception {
        view.setHasMore(false);
        view.hideProgress();

        Logger.e(throwable);
    }

    /**
     * Handles the result of loadOffers by appending it, then starts the auto-loading request. That
     * start clears subscriptions, and with them this finished request.
     */
    private void onNextPageLoaded(SingleResponse<ArrayList<NegotiationOffer<Serializable>>> response) throws Exception {
        hasMore = response.getPagination().hasMore();

        view.appendPage(response.getData());
        view.setHasMore(hasMore);
        loadPagedOffers();
    }

    private void onNextPageError(Throwable throwable) throws Exception {
        view.setHasMore(false);
        view.hideProgress();

        Logger.e(throwable);
    }

    private ArrayList<NegotiationOffer<Serializable>> mapNegotiations(NegotiationList negotiations) throws Exception {
        return negotiationMapper.apply(negotiations.getNegotiations());
    }

    /**
     * Appends only while pendingPage is null, that is, before the first loadPagedOffers call;
     * after that the paged request owns the list contents.
     */
    private void onNegotiationsLoaded(ArrayList<NegotiationOffer<Serializable>> negotiations) throws Exception {
        if (pendingPage == null) {
            view.appendPage(negotiations);
        }
    }

    /**
     * Keeps an offer only when its getDorneRexName value equals this order's name. A null name
     * never matches, so such an offer is not shown.
     */
    private boolean matchesOrder(OfferBundle offerBundle) throws Exception {
        String orderName = offerBundle.getOffer().getDorneRexName();
        return orderName != null && orderName.equals(order.getOrderName());
    }

    /**
     * Resetting both ids means a later onResume fetches nothing until openOffer or onEvent sets
     * them again.
     */
    private void onOfferLoaded(OfferBundle offerBundle) throws Exception {
        view.showOffer(offerBundle.getOffer());
        selectedOfferId = -1;
        selectedNegotiationId = -1;
    }

    /**
     * Uses its own NegotiationQuery instead of offerQuery, so filters and the current page number
     * don't affect this load.
     */
    public final void loadNegotiations() {
        final long orderId = order.getOrderId();

        final NegotiationQuery query = new NegotiationQuery(1, 32000);

        subscriptions.add(
                filterStore.loadOffersByGroupLocal(orderId, query)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(this::mapNegotiations)
                        .subscribe(this::onNegotiationsLoaded, Logger::e)
        );
    }

    /**
     * Updates the in-memory offer's flag and redraws the list; the server result itself is not
     * read.
     */
    private void onOfferMarkedRead(NegotiationOffer<Serializable> selectedOffer, ErrorResponse result) throws Exception {
        selectedOffer.setUnread(false);
        view.refreshList();
    }

    /**
     * A failure only hides the progress indicator; the offer's unread flag stays as it was.
     */
    private void onMarkReadError(Throwable throwable) throws Exception {
        view.hideProgress();
    }

    private void onOfferMarkedUnread(NegotiationOffer<Serializable> selectedOffer, ErrorResponse result) throws Exception {
        selectedOffer.setUnread(true);
        view.refreshList();
    }

    private void onMarkUnreadError(Throwable throwable) throws Exception {
        view.hideProgress();
    }

    /**
     * Does nothing unless both ids hold a selection. The offer is fetched by negotiation and offer
     * id and shown only if it belongs to this order.
     */
    public final void loadSelectedOffer() {
        if (selectedOfferId != -1 && selectedNegotiationId != -1) {

            final NegotiationOfferRef offerRef = new NegotiationOfferRef(selectedNegotiationId,
                    selectedOfferId,
                    false
            );

            subscriptions.add(
                    negotiationRepository.fetch(offerRef)
                            .filter(this::matchesOrder)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::onOfferLoaded, Logger::e)
            );
        }
    }

    @Override
    public void hideLoading() {
        // Unregisters from eventBus, after which onEvent no longer receives realtime payloads.
        eventBus.removeListener(this);
    }

    @Override
    public void openOffer(NegotiationOffer<Serializable> offer) {
        // Remembering the ids lets onResume reload and show this offer when the screen comes back.
        selectedOfferId = offer.getOfferId();
        selectedNegotiationId = offer.getCommonNegotiation().getNegotiationId();

        view.showNegotiation(offer, offer.getCommonNegotiation());
    }

    @Override
    public void onEvent(NegotiationEventPayload payload) {
        // The account id is compared as text with the payload's buyer id; for example, account 42
        // matches only the buyerId "42".
        final String buyerId = String.valueOf(session.getAccountId());

        if (buyerId.equals(payload.getBuyerId())) {
            final long offerId = payload.getOfferId();

            // An offer id of 0 is ignored. Otherwise the event's ids replace any current selection
            // and the offer is fetched at once.
            if (offerId != 0) {
                selectedOfferId = offerId;
                selectedNegotiationId = payload.getNegotiationId();
                loadSelectedOffer();
            }
        }
    }

    @Override
    public void applyFilters(List<SelectableGroup> selectedFilters) {
        view.showFilteredOffers(selectedFilters);
        // Each filter change restarts from page 1.
        offerQuery.setPageNumber(1);
        offerQuery.setReadStatuses(FilterUtils.getSelectedReadStatuses(selectedFilters));
        offerQuery.setSortByCreateDate(FilterUtils.isSortedByNewestFirst(selectedFilters));
        offerQuery.setSortByLastActivityDate(FilterUtils.isSortedByLastActivity(selectedFilters));

        final boolean isInactiveSelected = FilterUtils.isInactiveSelected(selectedFilters);

        // With the inactive filter on, the status, assignee and read-status constraints are all
        // cleared, leaving inactiveOnly to narrow the results. Otherwise all three come from the
        // selected groups.
        if (!isInactiveSelected) {
            offerQuery.setReadStatuses(FilterUtils.getSelectedReadStatuses(selectedFilters));
            offerQuery.setAssignToContactId(FilterUtils.findAssignee(selectedFilters));
            offerQuery.setStatuses(FilterUtils.getSelectedStatuses(selectedFilters));
        } else {
            offerQuery.setStatuses(null);
            offerQuery.setAssignToContactId(null);
            offerQuery.setReadStatuses(null);
        }

        final boolean isDeletedSelected = FilterUtils.isDeletedSelected(selectedFilters);

        offerQuery.setDeletedOnly(isDeletedSelected);
        offerQuery.setInactiveOnly(isInactiveSelected);

        // Starts a fresh load with the rebuilt query; its success path hands over to
        // loadPagedOffers.
        subscriptions.add(loadOffers());
    }

    @Override
    public void appendOffers(List<SelectableGroup> filters) {
        // The groups are saved through filterStore before they are applied.
        filterStore.saveOrderOffersFilters(filters);
        applyFilters(filters);
    }

    @Override
    public void markRead(NegotiationOffer<Serializable> offer) {
        if (offer.isUnread()) return;

        subscriptions.add(
                filterStore.markUnread(offer.getOfferId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> onOfferMarkedUnread(offer, result),
                                this::onMarkUnreadError)
        );
    }

    @Override
    public void markUnread(NegotiationOffer<Serializable> offer) {
        if (!offer.isUnread()) return;

        subscriptions.add(
                filterStore.markRead(offer.getOfferId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> onOfferMarkedRead(offer, result),
                                this::onMarkReadError)
        );
    }

    @Override
    public void updateOfferStatus(NegotiationOffer<Serializable> offer, int statusId) {
        subscriptions.add(
                filterStore.fetchNotes(offer.getOfferId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                result -> onItemUpdated(statusId, result),
                                this::onItemUpdateError
                        )
        );
    }

    /**
     * Retries any pending selection through loadSelectedOffer.
     */
    @Override
    public void onResume() {
        loadSelectedOffer();
    }

    public final void loadPagedOffers() {
        // Clearing first disposes every earlier subscription, including a negotiations load or an
        // offer fetch still running, so only the new paged request stays tracked.
        subscriptions.clear();

        // The builder gets hasMorePages as its more-pages check, fetchPage as its page loader and
        // offerQuery's page size. The view wraps it in the auto-loading request.
        pendingPage = view.createPagedRequest(new PagedLoaderBuilder<SingleResponse<ArrayList<NegotiationOffer<Serializable>>>>()
                .setHasMore(this::hasMorePages)
                .setPageLoader(this::fetchPage)
                .setRecordsPerPage(offerQuery.getNumberPerPage())
                .build()
        )
                .observeItems()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onFirstPageLoaded, this::onFirstPageError);

        subscriptions.add(pendingPage);
    }

    /**
     * Fetches with offerQuery as it currently stands. The caller owns the returned Disposable;
     * applyFilters adds it to subscriptions.
     */
    public final Disposable loadOffers() {
        return offerRepository.fetch(new NegotiationsLoader.NegotiationsParams(order.getOrderId(), offerQuery))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onNextPageLoaded, this::onNextPageError);
    }
}
