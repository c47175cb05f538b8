/*
 * Drives a paged list of negotiation offers. It turns the current filter and sort into the shared
 * request, loads the first server page, and then hands the view a paged loader that fetches later
 * pages. A local read of stored negotiations can fill the list first, but it is ignored once a
 * server page has arrived. Bulk read, unread, assign and delete actions run against the
 * repository, and on success the filter is reapplied so the list reloads from page one. A stored
 * offer and negotiation id pair lets the selected offer be reloaded on resume, or when the message
 * stream reports one.
 */
package negotiation.list;

import logging.Logger;
import android.text.TextUtils;

import app.negotiation.realtime.NegotiationEventPayload;

import app.trades.SortOrder;
import app.trades.TradesFilters;

import app.account.CurrentUserInformation;

import app.filters.AssignNegotiationsAndOffersRequest;
import app.filters.NegotiationOffer;
import app.filters.SelectableGroup;
import app.filters.FilterOption;
import app.filters.OfferBundle;
import app.filters.BulkAction;
import app.filters.NegotiationOfferRef;
import app.filters.NegotiationQuery;
import app.filters.NegotiationList;

import app.negotiation.FilterRepository;

import app.negotiation2.ActionGroupsLoader;
import app.negotiation2.NegotiationsListMapper;
import app.negotiation2.BuyerMessageStream;
import app.negotiation2.ArchivableOfferLoader;
import app.negotiation2.OfferDetailLoader;

import ui.widget.PagedLoaderBuilder;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.negotiation.log.BulkActionEntry;

import api.response.ErrorResponse;
import api.response.SingleResponse;

import app.analytics4.Analytics;

public class NegotiationListPresenter implements OffersView {

    public final NegotiationsListMapper negotiationMapper;
    public final NegotiationQuery request;
    public final OfferDetailLoader offerRepository;
    public final app.analytics4.Analytics analytics;
    public final FilterRepository negotiationRepository;
    public final OffersPresenter view;
    public final ArchivableOfferLoader listUseCase;
    public final app.negotiation2.ActionGroupsLoader initialLoadUseCase;
    /**
     * Holds every subscription started here. Each one observes on the Android main thread, so
     * callbacks reach the view on that thread.
     */
    public final CompositeDisposable disposables;
    public final CurrentUserInformation userSession;
    /**
     * A -1 in either id means there is no selection to restore, and restoreSelection fetches only
     * when both ids are set.
     */
    public long offerId = -1, negotiationId = -1;
    public TradesFilters offerFilter = new TradesFilters();
    public SortOrder sortOrder = SortOrder.NEWEST_FIRST;
    /**
     * The current paged-loader subscription. It becomes non-null once a server first page has
     * loaded, and from then on onPageItems ignores local results.
     */
    public Disposable pageSubscription;
    /**
     * Shared by server paging and the local read. While it is false, the paged loader's item
     * provider returns an empty Observable, so no more pages are fetched.
     */
    public boolean hasMore;

    public NegotiationListPresenter(OffersPresenter view,
                                    FilterRepository negotiationRepository,
                                    ArchivableOfferLoader listUseCase,
                                    ActionGroupsLoader initialLoadUseCase,
                                    NegotiationQuery query,
                                    NegotiationsListMapper mapper,
                                    BuyerMessageStream messageStream,
                                    OfferDetailLoader offerLoader,
                                    Analytics analytics,
                                    CurrentUserInformation userSession) {
        this.view = view;
        this.negotiationRepository = negotiationRepository;
        this.listUseCase = listUseCase;
        this.initialLoadUseCase = initialLoadUseCase;
        this.negotiationMapper = mapper;
        this.request = query;
        this.offerRepository = offerLoader;
        this.analytics = analytics;
        this.userSession = userSession;

        // Must exist before setFilter below, because setFilter adds the first-page subscription to
        // it.
        disposables = new CompositeDisposable();
        // Applies the default filter, which sets up the request and starts loading the first
        // server page.
        setFilter(offerFilter);
        // Starts the local read of stored negotiations; its result is shown only if no server page
        // has arrived by then.
        disposables.add(subscribeToNegotiations());
        // Each message event carries an offer id and a negotiation id, which are stored and then
        // reloaded as the selection.
        disposables.add(messageStream.observeMessages().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onSelectionRestored, Logger::e));
        loadInitialData();
    }

    /**
     * The notes response is not read; only the position is passed on to the view.
     */
    private void onUnreadCountLoaded(int position, SingleResponse response) throws Exception {
        view.onPageSelected(position);
    }

    /**
     * Reapplying the current filter resets the request to page 1 and reloads the first page; after
     * that the view is asked to reload.
     */
    private void onBulkActionSuccess(ErrorResponse errorResponse) throws Exception {
        setFilter(offerFilter);
        view.reload();
    }

    private void onBulkActionError(Throwable throwable) throws Exception {
        view.clearSelection();
        Logger.e(throwable);
    }

    private boolean hasMorePages() {
        return hasMore;
    }

    /**
     * Changes the page number on the shared request, which setFilter sets back to 1 before each
     * first-page load.
     */
    private Observable<SingleResponse<ArrayList<NegotiationOffer<Serializable>>>> fetchPage(int pageNumber) {
        request.setPageNumber(pageNumber);
        return listUseCase.fetch(request).toObservable();
    }

    private void onPageError(Throwable throwable) throws Exception {
        view.setLoading(false);
        Logger.e(throwable);
    }

    /**
     * Replaces the shown offers, then swaps the paged loader. CompositeDisposable.remove also
     * disposes the old subscription, so only one loader feeds onNextPageLoaded.
     */
    private void onFirstPageLoaded(SingleResponse<ArrayList<NegotiationOffer<Serializable>>> response) throws Exception {
        view.replaceOffers(response.getData());
        applyPagination(response);
        view.deselectAll();
        view.clearSelection();

        if (this.pageSubscription != null) {
            disposables.remove(pageSubscription);
        }
        this.pageSubscription = subscribeToList();
        disposables.add(this.pageSubscription);
    }

    /**
     * Example: with 20 records per page, a response of 20 records that reports more gives true,
     * while 12 records gives false whatever the server reports. The loading indicator follows the
     * same flag.
     */
    public final void applyPagination(SingleResponse<ArrayList<NegotiationOffer<Serializable>>> response) {
        // More pages only when the server reports them and the returned page is full
        boolean isPageFull = response.getPagination().getRecordsReturned() >= response.getPagination().getRecordsPerPage();
        hasMore = response.getPagination().hasMore() && isPageFull;
        view.setLoading(hasMore);
    }

    private void onFirstPageError(Throwable throwable) throws Exception {
        view.deselectAll();
        view.clearSelection();
        Logger.e(throwable);
    }

    private ArrayList mapNegotiations(NegotiationList negotiationList) throws Exception {
        return negotiationMapper.apply(negotiationList.getNegotiations());
    }

    /**
     * Stores the pair before restoring it, so onResume retries the same pair while it is still
     * set.
     */
    private void onSelectionRestored(NegotiationEventPayload payload) throws Exception {
        offerId = payload.getOfferId();
        negotiationId = payload.getNegotiationId();
        restoreSelection(offerId, negotiationId);
    }

    private void onOfferLoaded(OfferBundle bundle) throws Exception {
        view.onOfferChanged(bundle.getOffer());
        resetSelection();
    }

    private void onOfferError(Throwable throwable) throws Exception {
        resetSelection();
    }

    private void onMarkedRead(NegotiationOffer offer, ErrorResponse response) throws Exception {
        offer.setUnread(false);
        view.refreshOffers();
    }

    private void onMarkedUnread(NegotiationOffer offer, ErrorResponse response) throws Exception {
        offer.setUnread(true);
        view.onRefresh();
    }

    /**
     * Sends the chosen name and identifier together with both id sets in a single request.
     */
    public final Single<ErrorResponse> bulkUpdate(Set<Long> offerIds, Set<Long> negIds, String name, String identifier) {
        return negotiationRepository.uploadFile(new AssignNegotiationsAndOffersRequest(name, identifier, offerIds, negIds));
    }

    /**
     * Only the first checked option is used. An option whose tag matches the unassigned action,
     * ignoring case, sends a null name. If nothing is checked the result is Single.never(), so
     * runBulkAction gets neither success nor error and nothing reloads.
     */
    public final Single<ErrorResponse> bulkAssign(Set<Long> offerIds, Set<Long> offerIds2, SelectableGroup group) {
        for (FilterOption option : group.getItems()) {
            if (option.isChecked()) {
                String name = option.getTag().equalsIgnoreCase(BulkAction.UNASSIGNED.action()) ? null : option.getTitle();
                return bulkUpdate(offerIds, offerIds2, name, option.getValue());
            }
        }
        return Single.never();
    }

    /**
     * Copies the set into a list for the repository call.
     */
    public final Single<ErrorResponse> bulkDelete(Set<Long> offerIds) {
        return negotiationRepository.deleteBooksBatch(new ArrayList<>(offerIds));
    }

    /**
     * Success goes through onBulkActionSuccess and reloads the list; failure only clears the
     * selection and logs the error.
     */
    public final void runBulkAction(Single<ErrorResponse> single) {
        disposables.add(single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onBulkActionSuccess, this::onBulkActionError));
    }

    /**
     * The row count comes from the request's per-page size. The provider checks hasMore on each
     * page request and answers with an empty Observable once it is false.
     */
    public final Disposable subscribeToList() {
        return view.loadOffers(new PagedLoaderBuilder<SingleResponse<ArrayList<NegotiationOffer<Serializable>>>>().setItemProvider(page -> hasMorePages() ? fetchPage(page) : Observable.empty()).setRows(request.getNumberPerPage()).build())
                .observeItems().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(this::onNextPageLoaded, this::onPageError);
    }

    /**
     * Tags are compared ignoring case. Read and unread pass false and true as the unread flag and
     * each logs an analytics event. The delete option only clears the selection and calls
     * onScrollEnd; it sends no request.
     */
    public final void onBulkOptionChosen(Set<Long> selectedIds, FilterOption checked) {
        if (checked.getTag().equalsIgnoreCase(BulkAction.MARK_AS_READ.action())) {
            runBulkAction(buildBulkReadUpdate(false, selectedIds));
            analytics.trackEvent(new BulkActionEntry("Mark as Read", "Buyer", selectedIds, null, userSession));
        } else if (checked.getTag().equalsIgnoreCase(BulkAction.MARK_AS_UNREAD.action())) {
            runBulkAction(buildBulkReadUpdate(true, selectedIds));
            analytics.trackEvent(new BulkActionEntry("Mark as Unread", "Buyer", selectedIds, null, userSession));
        } else if (checked.getTag().equalsIgnoreCase(BulkAction.DELETE_SELECTED.action())) {
            view.clearSelection();
            view.onScrollEnd();
        }
    }

    /**
     * Uses the shared request as setFilter left it, with the page number at 1.
     */
    public final Disposable loadFirstPage() {
        return listUseCase.fetch(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(this::onFirstPageLoaded, this::onFirstPageError);
    }

    /**
     * Example: with 20 per page, 25 local offers set hasMore to true and 7 set it to false.
     */
    public final void onPageItems(List<NegotiationOffer<Serializable>> offers) {
        // A server first page shown before this local read is newer, so it stays.
        if (pageSubscription != null) {
            return;
        }
        view.replaceOffers(offers);
        hasMore = offers.size() >= request.getNumberPerPage();
        view.setLoading(hasMore);
    }

    @Override
    public void showEmptyState() {
        // Disposes every subscription, including the message stream; the composite remains usable
        // for later adds. pageSubscription keeps its reference.
        disposables.clear();
    }

    /**
     * Shows the filter, then reads the stored negotiations in the background.
     */
    public final Disposable subscribeToNegotiations() {
        view.showFilter();
        return fetchNegotiations().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(this::onPageItems, Logger::e);
    }

    /**
     * Remembers the pair so that onResume can reload this offer.
     */
    @Override
    public void onOfferSelected(NegotiationOffer<Serializable> offer) {
        offerId = offer.getOfferId();
        negotiationId = offer.getCommonNegotiation().getNegotiationId();
        view.onOfferUpdated(offer, offer.getCommonNegotiation());
    }

    @Override
    public app.trades.TradesFilters getFilter() {
        return offerFilter;
    }

    @Override
    public app.trades.SortOrder getSort() {
        return sortOrder;
    }

    /**
     * Marks everything as selected in the view, deletes the given ids as a bulk action, and logs a
     * Delete event.
     */
    @Override
    public void setSelectedIds(Set<Long> selectedIds) {
        view.selectAll();
        runBulkAction(bulkDelete(selectedIds));
        analytics.trackEvent(new BulkActionEntry("Delete", "Buyer", selectedIds, null, userSession));
    }

    /**
     * Walks the groups in order. An assign-to group runs bulkAssign with the selected ids and all
     * ids, then ends the loop. For any other group, the first checked option goes to
     * onBulkOptionChosen with allIds and the loop continues, so several groups can each start an
     * action.
     */
    @Override
    public void showOffers(List<SelectableGroup> actions, Set<Long> selectedIds, Set<Long> allIds) {
        view.selectAll();
        for (SelectableGroup group : actions) {
            if (group.getTag().equals(BulkAction.ASSIGN_TO.action())) {
                runBulkAction(bulkAssign(selectedIds, allIds, group));
                break;
            }

            for (FilterOption option : group.getItems()) {
                if (option.isChecked()) {
                    onBulkOptionChosen(allIds, option);
                    break;
                }
            }
        }
    }

    /**
     * Results go to view.showList; errors are only logged.
     */
    public final void loadInitialData() {
        disposables.add(initialLoadUseCase.execute().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::showList, Logger::e));
    }

    /**
     * Builds its own query instead of using the shared request, so this read leaves the paging
     * state alone. Results pass through the negotiation mapper.
     */
    public final Single<ArrayList<NegotiationOffer<Serializable>>> fetchNegotiations() {
        return negotiationRepository.loadNegotiationsLocalSingle(new NegotiationQuery(1, 32000))
                .map(this::mapNegotiations);
    }

    /**
     * The flag is passed straight through: true marks the offers unread.
     */
    public final Single<ErrorResponse> buildBulkReadUpdate(boolean unread, Set<Long> offerIds) {
        return negotiationRepository.setVisibility(unread, new ArrayList<>(offerIds));
    }

    public final void resetSelection() {
        offerId = -1;
        negotiationId = -1;
    }

    /**
     * Does nothing when the offer is already unread. Otherwise the server call runs first, and
     * only on success is the local flag set to true and the view refreshed.
     */
    @Override
    public void onOfferMarkRead(NegotiationOffer<Serializable> offer) {
        if (offer.isUnread()) {
            return;
        }
        disposables.add(negotiationRepository.markUnread(offer.getOfferId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onMarkedUnread(offer, response), Logger::e));
    }

    /**
     * Every request field is derived from the filter and the current sortOrder. The page is reset
     * to 1 before the first page is loaded.
     */
    @Override
    public void setFilter(TradesFilters tradesFilters) {
        this.offerFilter = tradesFilters;
        publishFilter();
        view.selectAll();
        request.setPageNumber(1);
        // NEWEST_FIRST sorts by creation date; any other order sorts by last activity date.
        boolean newest = sortOrder.equals(SortOrder.NEWEST_FIRST);
        request.setSortByCreateDate(newest);
        request.setSortByLastActivityDate(!newest);
        request.setItemTypes(tradesFilters.getTypes());
        request.setReadStatuses(tradesFilters.getReadStatuses());
        // Assigned-to-me sends the member id as a string; otherwise the assignee is cleared.
        if (tradesFilters.isAssignedToMe()) {
            request.setAssignToContactId(userSession.getMemberId().toString());
        } else {
            request.setAssignToContactId(null);
        }
        // Example: inactive with some statuses includes inactive offers alongside those statuses,
        // while inactive with no statuses asks for inactive offers only.
        request.setIncludeInactive(tradesFilters.isInactive() && !tradesFilters.getStatuses().isEmpty());
        request.setInactiveOnly(tradesFilters.isInactive() && tradesFilters.getStatuses().isEmpty());
        // Deleted takes precedence over archived when both are set; if neither is set, the status
        // is active.
        if (tradesFilters.isDeleted()) {
            request.setActiveStatus("deleted");
        } else if (tradesFilters.isArchived()) {
            request.setActiveStatus("archive");
        } else {
            request.setActiveStatus("active");
        }
        request.setStatuses(tradesFilters.getStatuses());
        request.setDeletedOnly(tradesFilters.isDeleted());
        request.setArchivedOnly(tradesFilters.isArchived());
        disposables.add(loadFirstPage());
    }

    public void publishFilter() {
        view.onTabChanged(offerFilter.countActiveFilters());
    }

    /**
     * Only unread offers trigger a call. On success the local flag is cleared and the list is
     * refreshed.
     */
    @Override
    public void onOfferDeleted(NegotiationOffer<Serializable> offer) {
        if (offer.isUnread()) {
            disposables.add(negotiationRepository.markRead(offer.getOfferId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> onMarkedRead(offer, response), Logger::e));
        }
    }

    /**
     * The sort is stored first because setFilter reads sortOrder to build the request.
     */
    @Override
    public void setSortOrder(SortOrder sortOrder) {
        this.sortOrder = sortOrder;
        setFilter(offerFilter);
        view.setSort(sortOrder);
    }

    /**
     * Appends rather than replaces, then updates hasMore, which the loader's provider reads before
     * fetching the next page.
     */
    public final void onNextPageLoaded(SingleResponse<ArrayList<NegotiationOffer<Serializable>>> response) {
        view.addOffers(response.getData());
        applyPagination(response);
    }

    /**
     * Loads the notes for the offer, then asks the view to select the given position.
     */
    @Override
    public void onOfferMoved(NegotiationOffer<Serializable> offer, int position) {
        disposables.add(negotiationRepository.fetchNotes(offer.getOfferId()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onUnreadCountLoaded(position, response), Logger::e));
    }

    /**
     * Reloads any stored selection, then republishes the active filter count and the sort to the
     * view.
     */
    @Override
    public void onResume() {
        restoreSelection(offerId, negotiationId);
        publishFilter();
        view.setSort(sortOrder);
    }

    /**
     * Fetches only when both ids are set. Offers with a non-empty getDorneRexName are dropped by
     * the filter. Whether the offer loads, is filtered away or fails, the ids are reset to -1, so
     * a pair is reloaded once and then cleared.
     */
    public final void restoreSelection(long offerId, long negotiationId) {
        if (offerId != -1 && negotiationId != -1) {
            disposables.add(offerRepository.fetch(new NegotiationOfferRef(negotiationId, offerId, false))
                    .filter(NegotiationListPresenter::hasNoDorneRex)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete(this::resetSelection)
                    .subscribe(this::onOfferLoaded, this::onOfferError));
        }
    }

    /**
     * True when the offer's getDorneRexName value is null or empty, as TextUtils.isEmpty defines
     * it.
     */
    public static boolean hasNoDorneRex(OfferBundle bundle) throws Exception {
        return TextUtils.isEmpty(bundle.getOffer().getDorneRexName());
    }
}
