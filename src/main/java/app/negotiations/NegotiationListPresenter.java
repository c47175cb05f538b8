/*
 * Drives a paged negotiation list view. It first shows a locally stored first page, then replaces
 * it with server pages once the saved buyer filter arrives and applyFilter builds the query. The
 * filters, the sort order and the page number live in one mutable NegotiationQuery, which both
 * pagers share along with the hasMorePages flag, so full reloads go through applyFilter and each
 * new first page swaps listSubscription. Bulk actions, read toggles and deletes call the
 * repository and then either reload the list or patch single rows. onResume and onPause start and
 * stop the buyer, real-time and paging subscriptions, which are kept in one CompositeDisposable.
 */
package app.negotiations;

import app.analytics4.Analytics;

import app.trades.SortOrder;
import app.trades.TradesFilters;

import app.filters.AssignNegotiationsRequest;
import app.filters.BulkAction;
import app.filters.BuyerAccount;
import app.filters.FilterOption;
import app.filters.NegotiationQuery;
import app.filters.NegotiationUnread;
import app.filters.Negotiation;
import app.filters.SelectableGroup;
import app.filters.TradeItemNegotiation;

import app.negotiation.FilterRepository;

import app.negotiation2.ActionGroupsLoader;
import app.negotiation2.NegotiationListLoader;
import app.negotiation2.NegotiationListMapper;
import app.negotiation2.OfferFeed;
import app.negotiation2.PageLoader;

import app.negotiation.realtime.NegotiationEventPayload;

import app.negotiation.log.BulkActionEntry;
import app.negotiation.log.SearchForBuyerEntry;

import api.response.ErrorResponse;
import api.response.SingleResponse;

import app.account.CurrentUserInformation;

import ui.widget.PagedLoaderBuilder;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import logging.Logger;

public class NegotiationListPresenter implements NegotiationPresenter {

    /**
     * Sentinel for pendingNegotiationId meaning no negotiation was opened since the last onResume.
     */
    private static final long EMPTY_NEGOTIATION_ID = -1L;
    public final NegotiationsView view;
    public final FilterRepository negotiationRepository;
    public final ActionGroupsLoader loader;
    public final Analytics eventBus;
    public final NegotiationListLoader listLoader;
    /**
     * One mutable query is shared by every load: applyFilter rewrites its filter fields and resets
     * the page to 1, and both pagers overwrite the page number before each fetch.
     */
    public final NegotiationQuery request;
    public final OfferFeed notificationSource;
    public final NegotiationListMapper mapper;
    public final PageLoader actionLoader;
    public final CurrentUserInformation currentUser;
    /**
     * Holds the current pager, either the server pager from createListSubscription or the local
     * one from createLoadMoreSubscription. It is null until a first page arrives, and once it is
     * non-null the local first page can no longer replace a server one.
     */
    public Disposable listSubscription;
    public final CompositeDisposable disposables;
    /**
     * Read by the hasMore callbacks of both pagers; it is set from server pagination, or for local
     * pages from whether the page came back full.
     */
    public boolean hasMorePages = true;
    public long pendingNegotiationId = EMPTY_NEGOTIATION_ID;
    public TradesFilters filter = new TradesFilters();
    public SortOrder sortOrder = SortOrder.NEWEST_FIRST;

    public NegotiationListPresenter(NegotiationsView view, FilterRepository negotiationRepository,
                                    ActionGroupsLoader loader, NegotiationListLoader listLoader,
                                    NegotiationQuery request, OfferFeed notificationSource,
                                    NegotiationListMapper mapper, PageLoader actionLoader,
                                    Analytics eventBus, CurrentUserInformation user) {
        this.view = view;
        this.negotiationRepository = negotiationRepository;
        this.loader = loader;
        this.listLoader = listLoader;
        this.request = request;
        this.notificationSource = notificationSource;
        this.mapper = mapper;
        this.actionLoader = actionLoader;
        this.eventBus = eventBus;
        this.currentUser = user;

        // Created before the subscriptions below, which add to it; the local load is started first
        // so the list can fill before the buyer filter triggers the server query.
        disposables = new CompositeDisposable();
        disposables.add(subscribeToInitialLoad());
        // The saved buyer filter leads to onAccountLoaded, which calls applyFilter and so starts
        // the first server fetch; no schedulers are set here, so the handler runs on whatever
        // thread the repository emits on.
        disposables.add(negotiationRepository.getSellingBuyerFilter()
                .subscribe(buyer -> onAccountLoaded(eventBus, user, view, request, buyer)));
        loadInitialState();
    }

    public final Disposable subscribeToInitialLoad() {
        view.showRefreshing();
        // Local first page; its handler shows it and creates the local pager only if no list
        // subscription (the server's first page) exists yet.
        return fetchNegotiations()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onFirstPageReceived, Logger::e);
    }

    /**
     * The mapper turns the repository's stored offers for the current query into list rows.
     */
    public final Single<ArrayList<TradeItemNegotiation<Serializable>>> fetchNegotiations() {
        return negotiationRepository.loadOffersLocal(request)
                .map(mapper);
    }

    /**
     * Loads the action groups for the view's popup; errors are only logged.
     */
    public final void loadInitialState() {
        disposables.add(loader.execute()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::showPopupGroups, Logger::e));
    }

    /**
     * Handles a fresh server first page: shows it, sets the footer from server pagination and
     * replaces any earlier pager with a server pager so later pages follow the new query.
     * CompositeDisposable.remove also disposes the old subscription.
     */
    private void onFirstPageLoaded(SingleResponse<ArrayList<TradeItemNegotiation<Serializable>>> response) throws Exception {
        view.showNoActivity(response.getData());
        updateHasMore(response);
        if (listSubscription != null) {
            disposables.remove(listSubscription);
        }
        listSubscription = createListSubscription();
        disposables.add(listSubscription);
        view.dismissSnackbarView();
        view.hideRefreshing();
        requestUnreadCountsFor(response.getData());
    }

    /**
     * Builds the server pager: the view asks loadPage for pages of getNumberPerPage rows while
     * canLoadMore is true, and each result goes to onPageLoaded.
     */
    public final Disposable createListSubscription() {
        return view.loadNegotiations(new PagedLoaderBuilder<SingleResponse<ArrayList<TradeItemNegotiation<Serializable>>>>()
                .setItemProvider(this::loadPage)
                .setHasMore(this::canLoadMore)
                .setRows(request.getNumberPerPage())
                .build()).observeItems()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPageLoaded, Logger::e);
    }

    /**
     * Fetches the page set up by applyFilter; errors go to onLoadError, which clears the refresh
     * state and shows an error instead of a list.
     */
    public final Disposable subscribeToFirstPage() {
        return listLoader.fetch(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onFirstPageLoaded, this::onLoadError);
    }

    private boolean canLoadMore() {
        return hasMorePages;
    }

    /**
     * The page number is written into the shared request, so a later applyFilter resets it to 1.
     */
    private Observable<SingleResponse<ArrayList<TradeItemNegotiation<Serializable>>>> loadPage(int pageNumber) {
        request.setPageNumber(pageNumber);
        return listLoader.fetch(request)
                .toObservable();
    }

    private void onLoadError(Throwable throwable) throws Exception {
        view.dismissSnackbarView();
        view.hideRefreshing();
        view.showError();
        Logger.e(throwable);
    }

    @Override
    public void applyFilter(TradesFilters filter) {
        // The filter is stored before the view count is updated and the query rebuilt, because
        // applyFilterToView reads the field.
        this.filter = filter;
        applyFilterToView();

        view.showRefreshing();
        // Every filter change restarts at page 1.
        request.setPageNumber(1);

        // The sort choice maps to two exclusive flags: NEWEST_FIRST sets sortByCreateDate true and
        // sortByLastActivityDate false, and any other order sets the reverse.
        boolean sortByNewest = this.sortOrder.equals(SortOrder.NEWEST_FIRST);
        request.setSortByCreateDate(sortByNewest);
        request.setSortByLastActivityDate(!sortByNewest);
        request.setItemTypes(filter.getTypes());
        request.setReadStatuses(filter.getReadStatuses());
        // Assigned-to-me sends the current member id as a string; otherwise the assignee is
        // cleared with null.
        if (filter.isAssignedToMe()) {
            request.setAssignToContactId(currentUser.getMemberId()
                    .toString());
        } else {
            request.setAssignToContactId(null);
        }

        // With inactive set and some statuses chosen, inactive items are included alongside those
        // statuses. With inactive set and no statuses, only inactive items are asked for. Without
        // inactive, both flags are false.
        boolean inactive = filter.isInactive();
        boolean hasInactiveStatus = !filter.getStatuses()
                .isEmpty();
        request.setIncludeInactive(inactive && hasInactiveStatus);
        request.setInactiveOnly(inactive && !hasInactiveStatus);

        // Deleted wins over archived when both are set; with neither, the status is active.
        if (filter.isDeleted()) {
            request.setActiveStatus("deleted");
        } else if (filter.isArchived()) {
            request.setActiveStatus("archive");
        } else {
            request.setActiveStatus("active");
        }

        // This sets inactiveOnly again to the value computed a few lines above.
        request.setInactiveOnly(inactive && !hasInactiveStatus);
        request.setStatuses(filter.getStatuses());
        request.setDeletedOnly(filter.isDeleted());
        request.setArchivedOnly(filter.isArchived());
        // The result goes to onFirstPageLoaded, which swaps in a fresh server pager.
        disposables.add(subscribeToFirstPage());
    }

    @Override
    public void applyBulkAction(List<SelectableGroup> actions, Set<Long> checked) {
        view.showRefreshing();

        // Only the first checked item of each group is applied
        Single<ErrorResponse> action = Single.never();
        for (SelectableGroup group : actions) {
            if (group.getTag()
                    .equals(BulkAction.ASSIGN_TO.action())) {
                for (FilterOption item : group.getItems()) {
                    if (item.isChecked()) {
                        // An item whose tag equals the unassigned action, ignoring case, sends a
                        // null identifier; other items send their title, and each sends its value
                        // as the contact id.
                        String identifier = item.getTag()
                                .equalsIgnoreCase(BulkAction.UNASSIGNED.action()) ? null : item.getTitle();
                        String contactId = item.getValue();
                        action = assignNegotiations(checked, identifier, contactId);
                        break;
                    }
                }
            } else {
                for (FilterOption item : group.getItems()) {
                    // The loop stops at the first checked item even when its tag matches none of
                    // the three actions, which leaves the action unchanged.
                    if (item.isChecked()) {
                        if (item.getTag()
                                .equals(BulkAction.MARK_AS_READ.action())) {
                            // The flag passed to changeReadStatus is false for Mark as Read and
                            // true for Mark as Unread.
                            action = changeReadStatus(false, checked);
                            eventBus.trackEvent(new BulkActionEntry("Mark as Read",
                                    "Seller",
                                    null,
                                    checked,
                                    currentUser));
                        } else if (item.getTag()
                                .equals(BulkAction.MARK_AS_UNREAD.action())) {
                            action = changeReadStatus(true, checked);
                            eventBus.trackEvent(new BulkActionEntry("Mark as Unread",
                                    "Seller",
                                    null,
                                    checked,
                                    currentUser));
                        } else if (item.getTag()
                                .equalsIgnoreCase(BulkAction.DELETE_SELECTED.action())) {
                            // Delete returns before anything is subscribed and leaves the deletion
                            // to the dialog; onDeleteRequested performs it for a given id set.
                            view.hideRefreshing();
                            view.showDeleteTradesDialog(checked);
                            return;
                        }
                        break;
                    }
                }
            }
        }

        // The two-argument subscribe hands both success and error to onBulkActionResult.
        disposables.add(action.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onBulkActionResult));
    }

    public final Single<ErrorResponse> assignNegotiations(Set<Long> checked, String identifier, String contactId) {
        return negotiationRepository
                .saveDraft(new AssignNegotiationsRequest(checked, identifier, contactId));
    }

    @Override
    public void openNegotiation(TradeItemNegotiation<Serializable> negotiation) {
        // Remembered so that onResume refetches this negotiation once the view is resumed.
        pendingNegotiationId = negotiation.getNegotiationId();
        view.onItemAction(negotiation);
    }

    @Override
    public void markAsReadIfUnread(TradeItemNegotiation<Serializable> negotiation) {
        // Only unread rows are sent; on success the passed row object is flipped and the view
        // redrawn.
        if (negotiation.isUnread()) {
            disposables.add(negotiationRepository.deleteBookmark(negotiation.getNegotiationId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> onMarkedAsRead(negotiation, response), Logger::e));
        }
    }

    @Override
    public void markAsUnreadIfRead(TradeItemNegotiation<Serializable> negotiation) {
        if (!negotiation.isUnread()) {
            disposables.add(negotiationRepository.pinBook(negotiation.getNegotiationId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> onMarkedAsUnread(negotiation, response), Logger::e));
        }
    }

    @Override
    public void onNegotiationRemoved(TradeItemNegotiation<Serializable> negotiation) {
        // The row is removed from the view only after the repository call succeeds; failures are
        // only logged.
        disposables.add(negotiationRepository
                .deleteFolder(negotiation.getNegotiationId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onNegotiationDeleted(negotiation, response),
                        Logger::e));
    }

    @Override
    public void onDeleteRequested(Set<Long> checked) {
        view.showRefreshing();
        // The result, success or error, goes to onBulkDeleteResult, which tracks the Delete event
        // in both cases.
        disposables.add(deleteNegotiations(checked)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response, throwable) -> onBulkDeleteResult(checked, response, throwable)));
    }

    public final Single<ErrorResponse> deleteNegotiations(Set<Long> checked) {
        return negotiationRepository.deleteBooks(checked);
    }

    @Override
    public void clearBuyerSelection() {
        // Buyer id 0 means no buyer. The saved filter is then overwritten with an empty account,
        // and the list reloads once the save completes.
        request.setBuyerId(0);
        disposables.add(negotiationRepository.saveSellingBuyerFilter(new BuyerAccount())
                .subscribe(this::reloadList));
    }

    @Override
    public void onResume() {
        // Refetches the negotiation opened before pausing, then clears the marker so it is fetched
        // only once.
        if (pendingNegotiationId != EMPTY_NEGOTIATION_ID) {
            refreshNegotiation(pendingNegotiationId);
            pendingNegotiationId = EMPTY_NEGOTIATION_ID;
        }
        applyFilterToView();
        view.onSortOrderChanged(sortOrder);
        // onPause clears the composite, which disposes the pager. A new server pager replaces it
        // here even when the disposed one was the local pager, and a null listSubscription is left
        // alone.
        if (listSubscription != null && listSubscription.isDisposed()) {
            listSubscription = createListSubscription();
            disposables.add(listSubscription);
        }
        // onBuyerSwitched reloads only when the saved buyer differs from the request's buyer, so
        // resuming with the same buyer does not refetch.
        disposables.add(negotiationRepository.getSellingBuyerFilter()
                .subscribe(this::onBuyerSwitched));

        // Real-time offer events refetch the affected negotiation while the view is resumed.
        disposables.add(notificationSource.getOfferFlowable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onNegotiationChanged));
    }

    @Override
    public void onPause() {
        // Clearing disposes every held subscription, including the loads started in the
        // constructor, but the composite can still accept the subscriptions onResume adds. Nothing
        // is disposed while listSubscription is still null.
        if (listSubscription != null) {
            disposables.clear();
        }
    }

    public void applyFilterToView() {
        view.notifyFilterCount(filter.countActiveFilters());
    }

    /**
     * Uses the same flag as canLoadMore; the local pager reads it.
     */
    private boolean canLoadNextPage() {
        return hasMorePages;
    }

    /**
     * Local pages are wrapped by toResponse, which sets only the data, so onMorePageLoaded works
     * out their has-more state from the page size rather than from pagination.
     */
    private Observable<SingleResponse<ArrayList<TradeItemNegotiation<Serializable>>>> loadMorePage(int pageNumber) {
        request.setPageNumber(pageNumber);
        return fetchNegotiations().map(NegotiationListPresenter::toResponse)
                .toObservable();
    }

    /**
     * Appends a server page, updates the footer from its pagination and asks for the rows' unread
     * counts.
     */
    public final void onPageLoaded(SingleResponse<ArrayList<TradeItemNegotiation<Serializable>>> response) {
        view.addNegotiations(response.getData());
        updateHasMore(response);
        requestUnreadCountsFor(response.getData());
    }

    private void onMorePageLoaded(SingleResponse<ArrayList<TradeItemNegotiation<Serializable>>> response) throws Exception {
        ArrayList<TradeItemNegotiation<Serializable>> data = response.getData();
        view.addNegotiations(data);
        // A page counts as full only when it has exactly getNumberPerPage rows: with 20 per page,
        // 20 rows keep paging, while 19 or 0 stop it.
        boolean hasMore = !data.isEmpty() && data.size() == request.getNumberPerPage();
        hasMorePages = hasMore;
        view.setHasFooter(hasMore);
        requestUnreadCountsFor(data);
    }

    public final Disposable createLoadMoreSubscription() {
        return view.loadNegotiations(new PagedLoaderBuilder<SingleResponse<ArrayList<TradeItemNegotiation<Serializable>>>>()
                .setItemProvider(this::loadMorePage)
                .setHasMore(this::canLoadNextPage)
                .setRows(request.getNumberPerPage())
                .build()).observeItems()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onMorePageLoaded, Logger::e);
    }

    /**
     * Used for server responses, which carry pagination; local pages built by toResponse are
     * judged by size instead.
     */
    public final void updateHasMore(SingleResponse<ArrayList<TradeItemNegotiation<Serializable>>> response) {
        hasMorePages = response.getPagination()
                .hasMore();
        view.setHasFooter(hasMorePages);
    }

    @Override
    public TradesFilters getFilter() {
        return filter;
    }

    /**
     * Account id 0 means no buyer, so only a real buyer is tracked. The id is written to the
     * request either way, and applyFilter then starts the server load.
     */
    private void onAccountLoaded(Analytics eventBus, CurrentUserInformation user, NegotiationsView view, NegotiationQuery request, BuyerAccount buyer) throws Exception {
        long accountId = buyer.getAccountId();
        String companyName = buyer.getCompanyName();
        if (accountId != 0) {
            eventBus.trackEvent(new SearchForBuyerEntry(companyName,
                    user));
        }
        view.setSearchText(companyName);
        request.setBuyerId(accountId);
        applyFilter(filter);
    }

    private void onNegotiationChanged(NegotiationEventPayload payload) throws Exception {
        refreshNegotiation(payload.getNegotiationId());
    }

    public final void refreshNegotiation(long negotiationId) {
        disposables.add(actionLoader.fetch(negotiationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onNegotiationFetched, Logger::e));
    }

    @Override
    public SortOrder getSortOrder() {
        return sortOrder;
    }

    @Override
    public void setSortOrder(SortOrder sortOrder) {
        // Set before applyFilter, which reads sortOrder to choose the sort flags.
        this.sortOrder = sortOrder;
        applyFilter(filter);
        view.onSortOrderChanged(sortOrder);
    }

    /**
     * Unlike onAccountLoaded, this reloads only when the buyer actually changed; the search text
     * is updated in every case.
     */
    private void onBuyerSwitched(BuyerAccount buyer) throws Exception {
        long accountId = buyer.getAccountId();
        long buyerId = request.getBuyerId();
        String companyName = buyer.getCompanyName();
        view.setSearchText(companyName);
        if (buyerId != accountId) {
            if (accountId != 0) {
                eventBus.trackEvent(new SearchForBuyerEntry(companyName, currentUser));
            }
            request.setBuyerId(buyer.getAccountId());
            applyFilter(filter);
        }
    }

    /**
     * A negotiation with no offers left is dropped from the list; otherwise its row is put into
     * the view and its unread count refreshed.
     */
    private void onNegotiationFetched(SingleResponse<TradeItemNegotiation<Serializable>> singleResponse) throws Exception {
        TradeItemNegotiation<Serializable> negotiation = singleResponse.getData();
        if (negotiation.getOffersCount() == 0) {
            view.removeNegotiation(negotiation);
        } else {
            view.putNegotiation(negotiation);
            fetchUnreadCounts(Collections.singletonList(negotiation.getNegotiationId()));
        }
    }

    /**
     * On success applyFilter reloads the list, which shows the refresh state and later hides it
     * through onFirstPageLoaded or onLoadError; on error only the refresh state is cleared.
     */
    private void onBulkActionResult(ErrorResponse errorResponse, Throwable throwable) throws Exception {
        if (throwable != null) {
            view.hideRefreshing();
            Logger.e(throwable);
        } else {
            applyFilter(filter);
            view.resetSelection();
        }
    }

    private void onMarkedAsUnread(TradeItemNegotiation<Serializable> negotiation, ErrorResponse errorResponse) throws Exception {
        // Mutates the passed row object in place, then asks the view to redraw.
        negotiation.setUnread(true);
        view.refreshData();
    }

    private void onMarkedAsRead(TradeItemNegotiation<Serializable> negotiation, ErrorResponse errorResponse) throws Exception {
        negotiation.setUnread(false);
        view.refreshData();
    }

    private void onFirstPageReceived(ArrayList<TradeItemNegotiation<Serializable>> data) throws Exception {
        // A server first page shown before this local read is newer, so it stays.
        if (listSubscription != null) {
            return;
        }
        view.showNoActivity(data);
        boolean hasMore = !data.isEmpty() && data.size() == request.getNumberPerPage();
        hasMorePages = hasMore;
        view.setHasFooter(hasMore);
        if (listSubscription == null) {
            listSubscription = createLoadMoreSubscription();
            disposables.add(listSubscription);
        }
    }

    /**
     * The Delete event is tracked whether or not the request failed.
     */
    private void onBulkDeleteResult(Set<Long> checked, ErrorResponse response, Throwable throwable) throws Exception {
        if (throwable != null) {
            view.hideRefreshing();
            Logger.e(throwable);
        } else {
            applyFilter(filter);
            view.resetSelection();
        }
        eventBus.trackEvent(new BulkActionEntry("Delete", "Seller", null,
                checked, currentUser));
    }

    private void onNegotiationDeleted(TradeItemNegotiation<Serializable> negotiation, ErrorResponse errorResponse) throws Exception {
        view.removeNegotiation(negotiation);
    }

    private void reloadList() throws Exception {
        applyFilter(filter);
    }

    public static SingleResponse<ArrayList<TradeItemNegotiation<Serializable>>> toResponse(ArrayList<TradeItemNegotiation<Serializable>> data) throws Exception {
        SingleResponse<ArrayList<TradeItemNegotiation<Serializable>>> response = new SingleResponse<>();
        response.setData(data);
        return response;
    }

    public final Single<ErrorResponse> changeReadStatus(boolean read, Set<Long> checked) {
        return negotiationRepository.setFavorites(read, checked);
    }

    /**
     * Collects the ids in page order; an empty page still sends a request with an empty id list.
     */
    public final void requestUnreadCountsFor(List<TradeItemNegotiation<Serializable>> data) {
        List<Long> ids = new ArrayList<>();
        for (Negotiation trade : data) {
            ids.add(trade.getNegotiationId());
        }
        fetchUnreadCounts(ids);
    }

    public final void fetchUnreadCounts(List<Long> ids) {
        disposables.add(negotiationRepository.fetchBooksByIds(ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUnreadCountsLoaded, Logger::e));
    }

    /**
     * A null data list is skipped; each returned entry sets the unread count for its negotiation
     * id.
     */
    private void onUnreadCountsLoaded(SingleResponse<ArrayList<NegotiationUnread>> response) throws Exception {
        List<NegotiationUnread> counts = response.getData();
        if (counts != null) {
            for (NegotiationUnread unread : counts) {
                view.applyUnreadCount(unread.getNegotiationId(), unread.getSumUnreadChannelMessagesCount());
            }
        }
    }
}
