package app.negotiation.presenter;

import api.response.ErrorResponse;
import api.response.SingleResponse;
import app.filter.FilterUtils;
import app.filters.Negotiation;
import app.filters.NegotiationOffer;
import app.filters.NegotiationOfferRef;
import app.filters.NegotiationQuery;
import app.filters.NotificationType;
import app.filters.Offer;
import app.filters.OfferBundle;
import app.filters.OffersResult;
import app.filters.SelectableGroup;
import app.filters.TradeItemNegotiation;
import app.negotiation.FilterRepository;
import app.negotiation.realtime.NegotiationEventPayload;
import app.negotiation2.OfferDetailLoader;
import app.negotiation2.OfferFeed;
import app.negotiation2.OffersAttacher;
import app.negotiation2.PageLoader;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import logging.AppLogger;

import ui.widget.PagedLoaderBuilder;

/**
 * Presenter of the trade center negotiation screen
 */

public class OfferListPresenter implements TradePresenter {

    /**
     * Presenter for the offers of a single negotiation, combining cached offers, paged server
     * results and live events.
     */
    public final TradeView view;
    public final FilterRepository repository;
    public final NegotiationQuery pagination;
    public final CompositeDisposable disposables;
    public TradeItemNegotiation<Serializable> negotiation;
    public final PageLoader negotiationSource;
    public boolean hasMore;
    public final OffersAttacher offerMapper;
    public final OfferDetailLoader offerActions;
    /**
     * The value -1 means nothing is pending; loadSelectedOffer runs only when both ids are set.
     */
    public long negotiationId = -1;
    public long offerId = -1;

    public OfferListPresenter(TradeView view,
                              FilterRepository repository,
                              NegotiationQuery pagination,
                              TradeItemNegotiation<Serializable> negotiation,
                              OfferFeed offersTask,
                              PageLoader negotiationSource,
                              OffersAttacher fetchOfferData,
                              OfferDetailLoader offerActions) {
        this.view = view;
        this.repository = repository;
        this.pagination = pagination;
        this.negotiation = negotiation;
        this.negotiationSource = negotiationSource;
        this.offerMapper = fetchOfferData;
        this.offerActions = offerActions;

        // The header is drawn from the negotiation passed in, before any network data arrives.
        bindNegotiationHeader();
        // Paging stays disabled until the first server page reports whether more pages exist.
        this.view.setPaginationEnabled(false);

        disposables = new CompositeDisposable();

        // Cached offers are subscribed before filters start the first server request, so the cache
        // can fill the list in the meantime.
        subscribeInitialOffers();
        applyFilters(this.repository.getNegotiationOfferFilters());

        // Matches events against the negotiation the screen was opened with
        disposables.add(offersTask.getOfferFlowable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(payload -> onNegotiationMatch(negotiation, payload)));

    }

    @Override
    public void clearSubscriptions() {
        // Clears rather than disposes, so the presenter can still add subscriptions afterwards.
        disposables.clear();
    }

    @Override
    public void saveFilters(List<SelectableGroup> filters) {
        repository.saveNegotiationOfferFilters(filters);
        applyFilters(filters);
    }

    @Override
    public void markUnread(NegotiationOffer<Serializable> offer) {
        // Skips the request when the offer is already unread.
        if (!offer.isUnread()) {
            disposables.add(repository.markUnread(offer.getOfferId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            response -> markOfferUnread(offer, response),
                            error -> onMarkUnreadFailed(error)));
        }
    }

    @Override
    public void markRead(NegotiationOffer<Serializable> offer) {
        // Skips the request when the offer is already read.
        if (offer.isUnread()) {
            disposables.add(repository.markRead(offer.getOfferId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            response -> markOfferRead(offer, response),
                            error -> onMarkReadFailed(error)));
        }
    }

    @Override
    public void removeOffer(NegotiationOffer<Serializable> item, int position) {
        disposables.add(repository.fetchAuthors(Collections.singletonList(item.getOfferId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> onOfferDeleted(position, response),
                        error -> onDeleteFailed(error)));
    }


    @Override
    public void selectNegotiation(NegotiationOffer<Serializable> data, TradeItemNegotiation<Serializable> item) {
        negotiationId = item.getNegotiationId();
        offerId = data.getOfferId();

        view.showSelectedOffer(data);
    }


    @Override
    public void applyFilters(List<SelectableGroup> selectableGroup) {

        // Every filter change restarts from page 1 and resends the negotiation id.
        view.showFilters(selectableGroup);
        view.notifyDataChanged();

        pagination.setPageNumber(1);
        pagination.setReadStatuses(FilterUtils.getSelectedReadStatuses(selectableGroup));
        pagination.setSortByCreateDate(FilterUtils.isSortedByNewestFirst(selectableGroup));
        pagination.setSortByLastActivityDate(FilterUtils.isSortedByLastActivity(selectableGroup));
        pagination.setNegotiationIds(Collections.singletonList(negotiation.getNegotiationId()));

        final boolean inactiveSelected = FilterUtils.isInactiveSelected(selectableGroup);
        // Selecting inactive offers clears the read, assignee and status filters so they do not
        // narrow the inactive results.
        if (!inactiveSelected) {
            pagination.setReadStatuses(FilterUtils.getSelectedReadStatuses(selectableGroup));
            pagination.setAssignToContactId(FilterUtils.findAssignee(selectableGroup));
            pagination.setStatuses(FilterUtils.getSelectedStatuses(selectableGroup));
        } else {
            pagination.setStatuses(null);
            pagination.setAssignToContactId(null);
            pagination.setReadStatuses(null);
        }

        final boolean deletedOnly = FilterUtils.isDeletedSelected(selectableGroup);

        pagination.setDeletedOnly(deletedOnly);
        pagination.setInactiveOnly(inactiveSelected);

        disposables.add(loadOffers());
    }

    @Override
    public void refreshOffers() {
        view.showLoading();

        // Updates each offer's status in turn, then reloads the page once all updates finish; any
        // single failure ends in onOffersLoadFailed.
        disposables.add(
                Flowable.fromIterable(negotiation.getOffers())
                        .flatMap(this::fetchRejectedOffer)
                        .toList()
                        .flatMap(this::fetchOffersPage)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                this::onOffersLoaded,
                                this::onOffersLoadFailed)
        );

    }

    @Override
    public void onResume() {
        loadSelectedOffer();
        loadNegotiation();
    }

    /**
     * The collected status responses are ignored; only the next page matters.
     */
    private SingleSource<SingleResponse<ArrayList<NegotiationOffer<Serializable>>>> fetchOffersPage(List<SingleResponse<Offer>> rejectedOffers) throws Exception {
        return requestOffers();
    }

    private void onOffersLoaded(SingleResponse response) throws Exception {
        view.hideLoading();
        view.showOffers((List<NegotiationOffer<Serializable>>) response.getData());
    }

    private void onOffersLoadFailed(Throwable throwable) throws Exception {
        view.hideLoading();
        view.showError();

        AppLogger.e(throwable);
    }

    private void onOfferDeleted(int position, SingleResponse<Negotiation> response) throws Exception {
        view.onOfferRemoved(position);

    }

    private void onDeleteFailed(Throwable throwable) throws Exception {
        view.showError();
    }

    private void onPageFailed(Throwable throwable) throws Exception {
        resetLoadingState();

        AppLogger.e(throwable);
    }

    private boolean hasMorePages() {
        return hasMore;
    }

    public final Flowable<SingleResponse<Offer>> fetchRejectedOffer(Offer it) {
        return repository.findPageByTitle(it.getOfferId(), NotificationType.SELLER_REJECTED_OFFER.status())
                .toFlowable();
    }

    public final Single<SingleResponse<ArrayList<NegotiationOffer<Serializable>>>> requestOffers() {
        return repository.fetchPreferences(
                negotiation.getNegotiationId(),
                pagination)
                .map(this::mapOffers);
    }

    /**
     * Changes the shared query, so any later request also uses this page number.
     */
    private Observable<SingleResponse<ArrayList<NegotiationOffer<Serializable>>>> loadPage(int page) {
        pagination.setPageNumber(page);
        return requestOffers().toObservable();
    }

    public final Disposable loadOffers() {
        return requestOffers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onOffersRefreshed,
                        this::onRefreshFailed);
    }

    private void onPageLoaded(SingleResponse<ArrayList<NegotiationOffer<Serializable>>> response) throws Exception {
        hideLoadingState();
        view.appendOffers(response.getData());
        updatePagination(response);
    }

    // Cached offers are shown only until paging has started
    private void onInitialOffers(ArrayList<NegotiationOffer<Serializable>> offers) throws Exception {
        // After paging has been set up, cache emissions are ignored so they cannot overwrite the
        // server pages.
        if (offersDisposable != null) return;
        view.showOffers(offers);
        view.setPaginationEnabled(false);
        view.notifyDataChanged();
    }

    public Disposable offersDisposable;

    /**
     * Replaces the earlier paging subscription so that only one paginator is active.
     */
    public final void resubscribePaging() {
        if (offersDisposable != null) disposables.remove(offersDisposable);
        offersDisposable = subscribePaging();
        disposables.add(offersDisposable);
    }

    private void onOffersRefreshed(SingleResponse<ArrayList<NegotiationOffer<Serializable>>> response) throws Exception {
        view.showOffers(response.getData());

        // The first offer's negotiation refreshes the header; an empty page leaves it unchanged.
        if (!response.getData().isEmpty()) {

            view.showNegotiation(response.getData().get(0).getCommonNegotiation());
        }

        hideLoadingState();
        updatePagination(response);
        resubscribePaging();
    }

    private void onRefreshFailed(Throwable throwable) throws Exception {
        resetLoadingState();
        AppLogger.e(throwable);
    }

    private void onNegotiationMatch(TradeItemNegotiation<Serializable> negotiation, NegotiationEventPayload payload) throws Exception {
        // Only events for this screen's negotiation select an offer; all other events are dropped.
        if (negotiation.getNegotiationId() == payload.getNegotiationId()) {
            negotiationId = payload.getNegotiationId();
            offerId = payload.getOfferId();
            loadSelectedOffer();
        }
    }

    public final void resetLoadingState() {
        hideLoadingState();
        view.showError();
        view.setPaginationEnabled(false);
    }

    private void onNegotiationLoaded(SingleResponse<TradeItemNegotiation<Serializable>> negotiation) throws Exception {
        this.negotiation = negotiation.getData();
        bindNegotiationHeader();
        view.showNegotiation(negotiation.getData());
    }

    public final void hideLoadingState() {
        view.hideRefreshing();
    }


    public final Disposable subscribePaging() {
        return view.paginate(
                new PagedLoaderBuilder<SingleResponse<ArrayList<NegotiationOffer<Serializable>>>>()
                        .setHasMore(this::hasMorePages)
                        .setRecordsPerPage(pagination.getNumberPerPage())
                        .setPageLoader(this::loadPage)
                        .build()).observeItems()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onPageLoaded,
                        this::onPageFailed);
    }

    /**
     * Paging stays disabled whenever the server reports no more pages.
     */
    public final void updatePagination(SingleResponse<ArrayList<NegotiationOffer<Serializable>>> response) {
        hasMore = response.getPagination().hasMore();
        view.setPaginationEnabled(hasMore);
    }

    private SingleResponse<ArrayList<NegotiationOffer<Serializable>>> mapOffers(SingleResponse<OffersResult> response) throws Exception {
        SingleResponse<ArrayList<NegotiationOffer<Serializable>>> transferMultipleNegotiations = new SingleResponse<>();

        transferMultipleNegotiations.setData(mapOfferItems(response.getData().getMultipleOffers()));
        transferMultipleNegotiations.setPagination(response.getPagination());
        transferMultipleNegotiations.setErrors(response.getErrors());
        return transferMultipleNegotiations;
    }

    public final ArrayList<NegotiationOffer<Serializable>> mapOfferItems(List<Offer> offers) throws Exception {
        return offerMapper.apply(offers, negotiation);
    }

    private void onOfferLoaded(OfferBundle offerBundle) throws Exception {
        view.showOffer(offerBundle.getOffer());

        view.showNegotiation(offerBundle.getNegotiation());

        // Both ids are reset after a successful load so the same offer is not reloaded on resume.
        this.offerId = -1;
        this.negotiationId = -1;

    }

    private void markOfferRead(NegotiationOffer<Serializable> item, ErrorResponse errorResponse) throws Exception {
        item.setUnread(false);
        view.onMarkedRead();
    }

    private void onMarkReadFailed(Throwable throwable) throws Exception {
        view.showError();
    }

    private void markOfferUnread(NegotiationOffer<Serializable> item, ErrorResponse errorResponse) throws Exception {
        item.setUnread(true);
        view.onMarkedUnread();
    }

    private void onMarkUnreadFailed(Throwable throwable) throws Exception {
        view.showError();
    }

    public final void loadSelectedOffer() {
        // Runs only when both the offer id and the negotiation id are set.
        if (offerId != -1 && negotiationId != -1) {
            disposables.add(offerActions.fetch(new NegotiationOfferRef(negotiationId,
                    offerId,
                    true))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onOfferLoaded, AppLogger::e));

        }
    }

    public final void loadNegotiation() {

        disposables.add(negotiationSource.fetch(negotiation.getNegotiationId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onNegotiationLoaded, AppLogger::e));

    }

    public final void bindNegotiationHeader() {
        view.showStatusAndCount(negotiation.getStatus(), negotiation.getOffersCount());

        view.showItemIcon(negotiation.tradeItemIconUrl(), negotiation.getTradeItemIconName());

        if (negotiation.isMultipleItemsNegotiation()) {

            view.showMultipleItemsSummary((int) negotiation.itemsCount(), negotiation.getTradeItemType(), negotiation.totalSize(), negotiation.totalPrice());
        } else {
            view.showTradeItemTitle(negotiation.getTradeItemTitle());
        }
    }

    /**
     * Watches the local offers for this negotiation with one large page of 32000, meant to cover
     * them all at once.
     */
    public final void subscribeInitialOffers() {
        disposables.add(
                repository.loadOffersByNegotiationLocal(negotiation.getNegotiationId(),
                        new NegotiationQuery(1, 32000))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(this::mapOfferItems)
                        .subscribe(this::onInitialOffers, AppLogger::e)
        );
    }
}
