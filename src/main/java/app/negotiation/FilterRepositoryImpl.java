/*
 * Implements FilterRepository as one process-wide instance that forwards most BookApi calls to
 * NegotiationApi. For several calls it copies successful results into the NegotiationRepository
 * store from doOnSuccess, clearing the matching cached rows on a first-page request. Reads of that
 * cache are wrapped in Single.fromCallable, so they run only when subscribed. Filter groups for
 * three lists are rebuilt from the NegotiationFilter enum on each request, merged with the copy
 * kept in SharedPreferences as Gson JSON, written back and returned. Detaching a context clears
 * buyer groups, ungrouped buyer negotiations and seller negotiations from the store in the
 * background.
 */
package app.negotiation;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dornerex.db.NegotiationRepository;

import app.filters.ActivityLog;
import app.filters.AssignNegotiationsAndOffersRequest;
import app.filters.BuyerAccount;
import app.filters.DorneRex;
import app.filters.BuyerGroupsResponse;
import app.filters.DorneRexUnread;
import app.filters.BuyerNames;
import app.filters.AssignNegotiationsRequest;
import app.filters.AssignmentTarget;
import app.filters.FilterOption;
import app.filters.ItemRef;
import app.filters.LabReport;
import app.filters.Negotiation;
import app.filters.NegotiationFilter;
import app.filters.NegotiationList;
import app.filters.NegotiationQuery;
import app.filters.NegotiationRequest;
import app.filters.NegotiationUnread;
import app.filters.Offer;
import app.filters.OfferInfo;
import app.filters.OffersResult;
import app.filters.PermissionSettings;
import app.filters.PriceWrapper;
import app.filters.SelectOption;
import app.filters.SelectableGroup;
import app.filters.LabReportStatus;
import app.filters.UnreadCounts;
import app.filters.UploadedFile;

import app.trade.api.NegotiationApi;

import api.response.AccessToken;
import api.response.ErrorResponse;
import api.response.SingleResponse;

import app.listeners2.ContextListener;

import app.account.CurrentUserInformation;

import io.reactivex.Flowable;

import timber.log.Timber;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FilterRepositoryImpl implements FilterRepository, ContextListener {

    /**
     * Shared instance created lazily by getInstance; because it is public and static, any code can
     * read or replace it.
     */
    public static FilterRepositoryImpl instance;
    /**
     * Local store for cached negotiations, offers and buyer groups; every cache read, write and
     * delete in this class goes through it.
     */
    public final NegotiationRepository presenter;
    public final NegotiationApi remoteApi;

    public final Gson gson;
    public final CurrentUserInformation userSession;
    /**
     * Holds the filter lists and the selling buyer filter as Gson JSON strings under fixed keys.
     */
    public final SharedPreferences preferences;

    /**
     * In-memory copies of the stored filter lists; each starts empty and is replaced, not appended
     * to, when read from preferences or saved.
     */
    public List<SelectableGroup> negotiationsFilters = new ArrayList<>();
    public List<SelectableGroup> negotiationOffersFilters = new ArrayList<>();
    public List<SelectableGroup> singlesFilters = new ArrayList<>();
    public List<SelectableGroup> groupsFilters = new ArrayList<>();
    public List<SelectableGroup> orderOffersFilters = new ArrayList<>();

    /**
     * Reads each stored list once here; afterwards the fields change only through the save
     * methods.
     */
    public FilterRepositoryImpl(NegotiationRepository presenter, NegotiationApi remoteDataSource, Gson gson, CurrentUserInformation userSession, SharedPreferences preferences) {
        this.presenter = presenter;
        this.remoteApi = remoteDataSource;
        this.gson = gson;
        this.userSession = userSession;
        this.preferences = preferences;

        // Restore the saved filter lists.
        Type listType = new TypeToken<List<SelectableGroup>>() {}.getType();
        // A missing key yields null, and the field then keeps its empty list instead of parsing
        // anything.
        String negotiationsFiltersJson = preferences.getString("negotiationsFilters", null);
        if (negotiationsFiltersJson != null) negotiationsFilters = gson.fromJson(negotiationsFiltersJson, listType);
        String negotiationOffersFiltersJson = preferences.getString("negotiationOffersFilters", null);
        if (negotiationOffersFiltersJson != null) negotiationOffersFilters = gson.fromJson(negotiationOffersFiltersJson, listType);
        String singlesFiltersJson = preferences.getString("singlesFilters", null);
        if (singlesFiltersJson != null) singlesFilters = gson.fromJson(singlesFiltersJson, listType);
        String groupsFiltersJson = preferences.getString("groupsFilters", null);
        if (groupsFiltersJson != null) groupsFilters = gson.fromJson(groupsFiltersJson, listType);
        String orderOffersFiltersJson = preferences.getString("orderOffersFilters", null);
        if (orderOffersFiltersJson != null) orderOffersFilters = gson.fromJson(orderOffersFiltersJson, listType);
    }

    /**
     * Creates the instance on the first call only; arguments passed on later calls are ignored and
     * the existing instance keeps its original dependencies.
     */
    public static FilterRepositoryImpl getInstance(NegotiationRepository presenter, NegotiationApi remoteApi, Gson gson, CurrentUserInformation userSession, SharedPreferences preferences) {
        if (instance == null) {
            instance = new FilterRepositoryImpl(presenter, remoteApi, gson, userSession, preferences);
        }
        return instance;
    }

    /**
     * Plain pass-through: like most remote methods below, it returns the NegotiationApi Single
     * unchanged and caches nothing locally.
     */
    @Override
    public Single<SingleResponse<Offer>> fetchChapterPages(final long bookId, final PriceWrapper wrapper) {
        return remoteApi.fetchChapterPages(bookId, wrapper);
    }

    @Override
    public Single<SingleResponse<ArrayList<NegotiationUnread>>> fetchBooksByIds(List<Long> bookIds) {
        return remoteApi.fetchBooksByIds(bookIds);
    }

    @Override
    public Single<ErrorResponse> deleteBooks(Set<Long> bookIds) {
        return remoteApi.deleteBooks(bookIds);
    }

    @Override
    public Single<SingleResponse<Negotiation>> fetchAuthors(List<Long> authorIds) {
        return remoteApi.fetchAuthors(authorIds);
    }

    @Override
    public Single<ErrorResponse> saveDraft(AssignNegotiationsRequest draft) {
        return remoteApi.saveDraft(draft);
    }

    @Override
    public Single<ErrorResponse> deleteComment(long commentId) {
        // After a successful call, the cached offer with commentId is marked read via
        // updateOfferRead; a local failure is logged there and the server result still reaches the
        // subscriber.
        return remoteApi.deleteComment(commentId).doOnSuccess(errorResponse -> markOfferReadAfterFetch(commentId, errorResponse));
    }

    @Override
    public Single<ErrorResponse> deleteFolder(long folderId) {
        return remoteApi.deleteFolder(folderId);
    }

    @Override
    public Single<SingleResponse<Offer>> findPageByTitle(long bookId, String title) {
        return remoteApi.findPageByTitle(bookId, title);
    }

    @Override
    public Single<SingleResponse<LabReportStatus>> fetchSubscriptions(Long publicationId, List<Long> voteIds) {
        return remoteApi.fetchSubscriptions(publicationId, voteIds);
    }

    @Override
    public Single<SingleResponse<ArrayList<DorneRexUnread>>> fetchTags(List<Long> tagIds) {
        return remoteApi.fetchTags(tagIds);
    }

    @Override
    public List<SelectableGroup> getNegotiationOfferFilters() {
        // Starts from fresh defaults on every call, so enum changes and the current user id reach
        // the result. The saved list is copied, so the merge does not add to or remove from the
        // field's list, though the group objects inside are still shared.
        List<SelectableGroup> localFilterList = buildDefaultFilters();
        List<SelectableGroup> savedNegotiationOfferFilters = new ArrayList<>(negotiationOffersFilters);
        // Drops the first two default groups and then the second-to-last remaining one. With seven
        // groups A to G, removing index 0 twice leaves C to G, and size 5 minus 2 removes index 3
        // (F), giving C, D, E, G. Fewer than four groups makes this throw
        // IndexOutOfBoundsException.
        localFilterList.remove(0);
        localFilterList.remove(0);
        localFilterList.remove(localFilterList.size() - 2);
        // Nothing saved yet: the trimmed defaults are persisted and returned as they are.
        if (savedNegotiationOfferFilters.isEmpty()) {
            saveNegotiationOfferFilters(localFilterList);
            return localFilterList;
        } else {
            // Otherwise the merge keeps saved choices for options still among the defaults, and
            // the merged list replaces the stored one.
            List<SelectableGroup> updatedList = mergeFilterLists(localFilterList, savedNegotiationOfferFilters);
            saveNegotiationOfferFilters(updatedList);
            return updatedList;
        }
    }

    /**
     * Folds default groups into the saved map in place. A tag missing from the saved map gets the
     * default group object appended. For each tag, the saved group's items become its own options
     * still present among the defaults, in saved order, followed by any default options it lacked.
     * Saved FilterOption objects are kept, so their checked state survives.
     */
    public final void mergeGroups(Map<String, SelectableGroup> localFilterList, Map<String, SelectableGroup> selectableGroupMap) {
        for (Map.Entry<String, SelectableGroup> groupEntry : localFilterList.entrySet()) {
            if (!selectableGroupMap.containsKey(groupEntry.getKey())) {
                selectableGroupMap.put(groupEntry.getKey(), groupEntry.getValue());
            } else {
                selectableGroupMap.get(groupEntry.getKey()).setTag(groupEntry.getValue().getTag());
            }


            // Example: default options A, B, C and saved options B, D. mergeItems turns the saved
            // map into B, D, A, C, then mergeItemMaps drops D because the defaults lack it,
            // leaving B, A, C with the saved B object.
            Map<String, FilterOption> optionValueMap = groupItemsByValue(groupEntry.getValue());
            Map<String, FilterOption> optionMap = groupItemsByValue(selectableGroupMap.get(groupEntry.getKey()));
            mergeItems(optionValueMap, optionMap);
            Map<String, FilterOption> mergedItems = mergeItemMaps(optionValueMap, optionMap);
            selectableGroupMap.get(groupEntry.getKey()).setItems(Arrays.asList(mergedItems.values().toArray(new FilterOption[0])));
        }
    }

    @Override
    public Single<SingleResponse<Negotiation>> fetchUserProfile(long userId) {
        return remoteApi.fetchUserProfile(userId);
    }

    @Override
    public Single<SingleResponse<Negotiation>> fetchUserStats(long labReportId) {
        return remoteApi.fetchUserStats(labReportId);
    }

    /**
     * Adds to optionMap every default option whose value it lacks, appended in default order. It
     * also copies the default's tag onto options both maps share, which changes the FilterOption
     * objects held by the saved group as well as the map.
     */
    public final void mergeItems(Map<String, FilterOption> optionValueMap, Map<String, FilterOption> optionMap) {
        for (Map.Entry<String, FilterOption> optionValueMapEntry : optionValueMap.entrySet()) {
            if (!optionMap.containsKey(optionValueMapEntry.getKey())) {
                optionMap.put(optionValueMapEntry.getKey(), optionValueMapEntry.getValue());
            } else {
                optionMap.get(optionValueMapEntry.getKey()).setTag(optionValueMapEntry.getValue().getTag());
            }
        }
    }

    /**
     * Emits each option of one group; Flowable.just rejects null, so a group whose item list is
     * null fails with NullPointerException.
     */
    public static Flowable<FilterOption> flattenItems(SelectableGroup groupEntry) throws Exception {
        return Flowable.just(groupEntry.getItems()).flatMapIterable(FilterRepositoryImpl::asIterable);
    }

    /**
     * Identity value selector for toMap, so each map value is the option object itself.
     */
    public static FilterOption keepItem(FilterOption item) throws Exception {
        return item;
    }

    /**
     * Indexes one group's options by getValue in encounter order. The chain has no scheduler, so
     * blockingFirst returns on the calling thread. When two options share a value, the later one
     * replaces the earlier while the key keeps its first position.
     */
    public final Map<String, FilterOption> groupItemsByValue(SelectableGroup value) {
        return Flowable.just(value).flatMap(FilterRepositoryImpl::flattenItems).toMap(FilterOption::getValue, FilterRepositoryImpl::keepItem, LinkedHashMap::new).toFlowable().blockingFirst();
    }

    @Override
    public Single<SingleResponse<NegotiationList>> fetchFeedPage(NegotiationQuery query) {
        // Routed through fetchSellerNegotiationsPage, so the page is also written to the cached
        // seller negotiations.
        return fetchSellerNegotiationsPage(query);
    }

    @Override
    public void onContextAttached(final Context context) {
        // Nothing to do.
    }

    @Override
    public Single<SingleResponse<BuyerGroupsResponse>> fetchDownloads(NegotiationQuery query) {
        // On success, a first page with no negotiation ids clears the cached ungrouped buyer
        // negotiations before the response data is saved; see onBuyerNegotiationsRefreshed.
        return remoteApi.fetchDownloads(query).doOnSuccess(buyerGroupsResponse -> onBuyerNegotiationsRefreshed(query, buyerGroupsResponse));
    }

    /**
     * Keys groups by tag in list order; a repeated tag keeps its first position but holds the
     * later group.
     */
    public final Map<String, SelectableGroup> indexGroupsByTag(List<SelectableGroup> groups) {
        return Flowable.just(groups).flatMapIterable(FilterRepositoryImpl::asGroupIterable).toMap(SelectableGroup::getTag, FilterRepositoryImpl::keepGroup, LinkedHashMap::new).toFlowable().blockingFirst();
    }

    @Override
    public Single<SingleResponse<BuyerNames>> fetchSettings() {
        return remoteApi.fetchSettings();
    }

    public static SelectableGroup keepGroup(SelectableGroup group) throws Exception {
        return group;
    }

    /**
     * True when the query names no specific negotiations; the cache handlers check this so that a
     * lookup by ids does not wipe a whole cached list.
     */
    public final boolean hasNoNegotiationIds(NegotiationQuery query) {
        return query.getNegotiationIds() == null || query.getNegotiationIds().isEmpty();
    }

    @Override
    public Single<SingleResponse<Offer>> fetchPageList(ItemRef ref) {
        return remoteApi.fetchPageList(ref);
    }

    @Override
    public Single<SingleResponse<Negotiation>> fetchReviews(AssignmentTarget type, long assignedToId) {
        return remoteApi.fetchReviews(type, assignedToId);
    }

    @Override
    public Completable saveSellingBuyerFilter(BuyerAccount account) {
        // Deferred: nothing is written until the Completable is subscribed, and the write runs on
        // the subscribing thread.
        return Completable.fromAction(() -> persistSellingBuyerFilter(account));
    }

    @Override
    public Single<SingleResponse<BuyerGroupsResponse>> fetchSellerNegotiationsPageRef(NegotiationQuery query) {
        // Same caching as fetchDownloads, through onBuyerNegotiationsLoaded, which applies the
        // same clear-then-save steps.
        return remoteApi.fetchSellerNegotiationsPageRef(query).doOnSuccess(buyerGroupsResponse -> onBuyerNegotiationsLoaded(query, buyerGroupsResponse));
    }

    @Override
    public Single<ErrorResponse> updateSettings(NegotiationRequest negotiationRequest) {
        return remoteApi.updateSettings(negotiationRequest);
    }

    @Override
    public Single<SingleResponse<LabReport>> fetchRating(Long bookId, Long userId) {
        return remoteApi.fetchRating(bookId, userId);
    }

    @Override
    public Single<ErrorResponse> setVisibility(boolean isVisibleToOthers, List<Long> bookId) {
        return remoteApi.setVisibility(isVisibleToOthers, bookId);
    }

    @Override
    public Single<SingleResponse<Offer>> fetchBookmarks(AssignmentTarget type, long assignedToId) {
        return remoteApi.fetchBookmarks(type, assignedToId);
    }

    @Override
    public Single<SingleResponse<Offer>> searchBooks(long bookId, String query) {
        return remoteApi.searchBooks(bookId, query);
    }

    @Override
    public Single<BuyerGroupsResponse> loadBuyerNegotiationsLocal(NegotiationQuery query) {
        // Reads the cached buyer groups when subscribed; an exception from the store becomes the
        // Single's error.
        return Single.fromCallable(() -> loadBuyerNegotiationsLocal2(query));
    }

    @Override
    public Single<SingleResponse<PermissionSettings>> fetchCover(final long publicationId) {
        return remoteApi.fetchCover(publicationId);
    }

    @Override
    public Single<SingleResponse<DorneRex>> fetchChapters(long userId) {
        return remoteApi.fetchChapters(userId);
    }

    @Override
    public Single<SingleResponse<String>> requestToken(OfferInfo offerInfo) {
        return remoteApi.requestToken(offerInfo);
    }

    @Override
    public Single<ErrorResponse> deleteChapter(long viewChapterId) {
        return remoteApi.deleteChapter(viewChapterId);
    }

    @Override
    public Single<ErrorResponse> logout(OfferInfo username) {
        return remoteApi.logout(username);
    }

    @Override
    public Single<ErrorResponse> setFavorites(boolean b, Set<Long> bookId) {
        return remoteApi.setFavorites(b, bookId);
    }

    @Override
    public Single<SingleResponse<NegotiationList>> fetchRecommendations(NegotiationQuery offerQuery) {
        // Goes through fetchSellerOffersPage, which calls remoteApi.fetchRecommendations and
        // caches the negotiations the same way fetchFeedPage does.
        return fetchSellerOffersPage(offerQuery);
    }

    @Override
    public Single<ErrorResponse> deleteBookmark(long bookmarkID) {
        return remoteApi.deleteBookmark(bookmarkID);
    }

    @Override
    public Single<SingleResponse<DorneRex>> fetchSeries(long homepageId, NegotiationQuery query) {
        return remoteApi.fetchSeries(homepageId, query);
    }

    @Override
    public Single<SingleResponse<BuyerNames>> fetchAuthorByName(String text) {
        return remoteApi.fetchAuthorByName(text);
    }

    @Override
    public void saveOrderOffersFilters(List<SelectableGroup> orderFilterList) {
        // apply writes the JSON to disk asynchronously while the field is updated at once, so
        // later reads in this process see the new list immediately. The field holds the caller's
        // list object itself.
        preferences.edit().putString("orderOffersFilters", gson.toJson(orderFilterList)).apply();
        orderOffersFilters = orderFilterList;
    }

    @Override
    public Single<SingleResponse<NegotiationList>> loadOffersByNegotiationLocalRef(long sellerViewId, NegotiationQuery query) {
        // Caches the page for group sellerViewId; on page 1 that group's cached negotiations are
        // removed first, whatever the negotiation ids.
        return remoteApi.loadOffersByNegotiationLocalRef(sellerViewId, query).doOnSuccess(response -> onBuyerOffersByGroupLoaded(query, sellerViewId, response));
    }

    @Override
    public Single<ErrorResponse> fetchHighlightPlaceholder(long bookId) {
        return remoteApi.fetchHighlightPlaceholder(bookId);
    }

    @Override
    public Single<SingleResponse<DorneRex>> fetchNotes(long bookId) {
        return remoteApi.fetchNotes(bookId);
    }

    @Override
    public Single<ErrorResponse> deleteBooksBatch(List<Long> publicationIds) {
        return remoteApi.deleteBooksBatch(publicationIds);
    }

    @Override
    public Single<SingleResponse<OffersResult>> fetchPreferences(long sellerViewId, NegotiationQuery query) {
        // Caches the offers of negotiation sellerViewId, clearing that negotiation's cached offers
        // on page 1.
        return remoteApi.fetchPreferences(sellerViewId, query).doOnSuccess(offersResult -> onSellerOffersByNegotiationLoaded(query, sellerViewId, offersResult));
    }


    @Override
    public Single<SingleResponse<Offer>> updateTags(long bookId, List<SelectOption> labels) {
        return remoteApi.updateTags(bookId, labels);
    }

    @Override
    public Single<SingleResponse<Negotiation>> reorderChapters(List<Integer> procurementSpecialitiesList, long publicationId) {
        return remoteApi.reorderChapters(procurementSpecialitiesList, publicationId);
    }

    @Override
    public Single<ErrorResponse> deleteAccount(long publicationId) {
        // After success, updateGroupRead(publicationId) runs, which calls
        // presenter.markOfferUnread; a failure there is only logged.
        return remoteApi.deleteAccount(publicationId).doOnSuccess(errorResponse -> markGroupReadAfterFetch(publicationId, errorResponse));
    }

    @Override
    public Single<ErrorResponse> archiveBook(long publicationId) {
        // After success, the cached offer with publicationId is marked read through
        // updateOfferRead.
        return remoteApi.archiveBook(publicationId).doOnSuccess(errorResponse -> markOfferReadAfterSave(publicationId, errorResponse));
    }

    @Override
    public Single<NegotiationList> loadNegotiationsLocalSingle(NegotiationQuery query) {
        // Reads cached ungrouped buyer negotiations for the query when subscribed.
        return Single.fromCallable(() -> loadNegotiationsLocal(query));
    }

    @Override
    public Single<SingleResponse<DorneRex>> fetchProgress(long bookId) {
        return remoteApi.fetchProgress(bookId);
    }

    @Override
    public Single<ErrorResponse> renameFolder(long bookId, String folderTitle) {
        return remoteApi.renameFolder(bookId, folderTitle);
    }

    @Override
    public Single<NegotiationList> loadOffersByGroupLocal(long groupId, NegotiationQuery query) {
        return Single.fromCallable(() -> loadOffersByGroupLocal2(groupId, query));
    }

    @Override
    public Single<SingleResponse<AccessToken>> fetchLicense() {
        // Maps to remoteApi.fetchAccessToken and returns its Single unchanged.
        return remoteApi.fetchAccessToken();
    }

    @Override
    public Single<SingleResponse<Offer>> updateOffers(long bookId, PriceWrapper wrapper) {
        return remoteApi.updateOffers(bookId, wrapper);
    }

    @Override
    public Single<ErrorResponse> unarchiveBook(long publicationId) {
        return remoteApi.unarchiveBook(publicationId);
    }

    @Override
    public Single<SingleResponse<String>> fetchVersion() {
        return remoteApi.fetchAppVersion();
    }

    @Override
    public Single<SingleResponse<ArrayList<ActivityLog>>> fetchAnnotations(long content_loved_id) {
        return remoteApi.fetchAnnotations(content_loved_id);
    }

    @Override
    public Single<SingleResponse<UploadedFile>> fetchPagedItems(long content_on_click_id, long groupFragmentId, boolean updateNotificationStatus, boolean isOfferActive) {
        return remoteApi.fetchPagedItems(content_on_click_id, groupFragmentId, updateNotificationStatus, isOfferActive);
    }

    @Override
    public void saveGroupFilters(List<SelectableGroup> groupFilterList) {
        preferences.edit().putString("groupsFilters", gson.toJson(groupFilterList)).apply();
        groupsFilters = groupFilterList;
    }

    @Override
    public Single<SingleResponse<BuyerGroupsResponse>> fetchLibrary(NegotiationQuery query) {
        // On a first page with no negotiation ids, all cached buyer groups are deleted; the
        // response is then saved through saveBuyerGroups.
        return remoteApi.fetchLibrary(query).doOnSuccess(buyerGroupsResponse -> onOrderOffersLoaded(query, buyerGroupsResponse));
    }

    @Override
    public void saveNegotiationOfferFilters(List<SelectableGroup> negotiationFilterList) {
        preferences.edit().putString("negotiationOffersFilters", gson.toJson(negotiationFilterList)).apply();
        negotiationOffersFilters = negotiationFilterList;
    }

    @Override
    public Single<BuyerAccount> getSellingBuyerFilter() {
        // Parses the stored selling buyer filter when subscribed; see loadSellingBuyerFilter for
        // the case of nothing stored.
        return Single.fromCallable(this::loadSellingBuyerFilter);
    }

    @Override
    public Single<ErrorResponse> markRead(long buyerNegotiationId) {
        return remoteApi.markRead(buyerNegotiationId);
    }

    /**
     * Builds one checkable group per NegotiationFilter constant, in declaration order, each with
     * one unchecked option per selling sub-filter. Each call returns new objects, so the getters
     * can trim the result without touching shared state.
     */
    public final List<SelectableGroup> buildDefaultFilters() {
        List<SelectableGroup> localFilterList = new ArrayList<>();
        for (NegotiationFilter filter : NegotiationFilter.values()) {
            SelectableGroup group = new SelectableGroup();
            group.setTag(filter.filter());
            group.setCheckable(true);
            // Only the ACTIVE_INACTIVE group is single-choice; every other group allows several
            // checked options.
            group.setMultipleCheckAllowed(!group.getTag().equals(NegotiationFilter.ACTIVE_INACTIVE.filter()));
            List<FilterOption> options = new ArrayList<>();
            for (NegotiationFilter.SubFilter subFilter : filter.sellingSubFilters()) {
                // The sub-filter string is passed three times; getValue, which the merge code keys
                // on, is overridden below for ME_STATUS.
                FilterOption filterGroup = new FilterOption(subFilter.subFilter(), subFilter.subFilter(), subFilter.subFilter(), false);
                if (subFilter.equals(NegotiationFilter.SubFilter.ME_STATUS)) {
                    // Uses the current user's id as the value, so after a user change the merge
                    // drops the saved option with the old id and adds this one.
                    filterGroup.setValue(String.valueOf(userSession.getUserId()));
                }
                if (subFilter.equals(NegotiationFilter.SubFilter.ACTIVE)) {
                    // ACTIVE is the one option checked by default; a saved list keeps its own
                    // checked state for options it already has.
                    filterGroup.setChecked(true);
                }
                options.add(filterGroup);
            }
            group.setItems(options);
            localFilterList.add(group);
        }
        return localFilterList;
    }

    public static Iterable<FilterOption> asIterable(List<FilterOption> itemResponseList) throws Exception {
        return itemResponseList;
    }

    /**
     * Page 1 without negotiation ids replaces the cached ungrouped list; later pages and id
     * lookups only add to it. A delete failure is not caught, so it turns the Single into an
     * error, whereas a save failure is logged and the response still succeeds.
     */
    private void onBuyerNegotiationsRefreshed(NegotiationQuery query, SingleResponse<BuyerGroupsResponse> negotiationResponse) throws Exception {
        if (query.getPageNumber() == 1 && hasNoNegotiationIds(query)) {
            presenter.deleteUngroupedBuyerNegotiations();
        }

        try {
            presenter.saveUngroupedBuyerNegotiations(negotiationResponse.getData());
        } catch (final Exception throwable) {
            Timber.e(throwable, "loadBuyerNegotiations: ");
        }
    }

    @Override
    public Single<ErrorResponse> markUnread(long buyerNegotiationId) {
        // On success, updateGroupRead(buyerNegotiationId) calls presenter.markOfferUnread for the
        // same id.
        return remoteApi.markUnread(buyerNegotiationId).doOnSuccess(errorResponse -> markGroupReadAfterSave(buyerNegotiationId, errorResponse));
    }

    private void markOfferReadAfterSave(long publicationId, ErrorResponse errorResponse) throws Exception {
        updateOfferRead(publicationId);
    }

    private void markGroupReadAfterSave(long publicationId, ErrorResponse errorResponse) throws Exception {
        updateGroupRead(publicationId);
    }

    /**
     * Returns a copy of the saved map without groups whose tag is absent from the defaults, such
     * as groups the getters trimmed off by index. For kept groups, both option maps come from the
     * same saved group, so the step rebuilds its items in their own order with one option per
     * value. The group objects are shared with the input map.
     */
    public final Map<String, SelectableGroup> mergeFilterMaps(Map<String, SelectableGroup> localFilterList, Map<String, SelectableGroup> selectableGroupMap) {
        Map<String, SelectableGroup> finalFilterValues = new LinkedHashMap<>(selectableGroupMap);
        for (Map.Entry<String, SelectableGroup> groupEntry : selectableGroupMap.entrySet()) {
            if (!localFilterList.containsKey(groupEntry.getKey())) {
                finalFilterValues.remove(groupEntry.getKey());
            } else {
                finalFilterValues.get(groupEntry.getKey()).setTag(groupEntry.getValue().getTag());
                Map<String, FilterOption> newOptionMap = groupItemsByValue(groupEntry.getValue());
                Map<String, FilterOption> originalOptionMap = groupItemsByValue(selectableGroupMap.get(groupEntry.getKey()));
                mergeItems(newOptionMap, originalOptionMap);
                Map<String, FilterOption> mergedFilterValues = mergeItemMaps(newOptionMap, originalOptionMap);
                finalFilterValues.get(groupEntry.getKey()).setItems(Arrays.asList(mergedFilterValues.values().toArray(new FilterOption[0])));
            }
        }
        return finalFilterValues;
    }

    private void markOfferReadAfterFetch(long commentId, ErrorResponse errorResponse) throws Exception {
        updateOfferRead(commentId);
    }

    private void markGroupReadAfterFetch(long groupId, ErrorResponse errorResponse) throws Exception {
        updateGroupRead(groupId);
    }

    /**
     * The doOnSuccess handler runs before the subscriber receives the page, so the cache is
     * updated by the time results arrive.
     */
    public final Single<SingleResponse<NegotiationList>> fetchSellerNegotiationsPage(NegotiationQuery query) {
        return remoteApi.fetchFeedPage(query).doOnSuccess(buyerGroupsResponse -> onSellerNegotiationsLoaded(query, buyerGroupsResponse));
    }

    @Override
    public List<SelectableGroup> getOrderOffersFilters() {
        // Same trimming and merge as getNegotiationOfferFilters, but stored under the order offers
        // key, so each list keeps its own selections.
        List<SelectableGroup> localFilterList = buildDefaultFilters();
        List<SelectableGroup> savedOfferFilter = new ArrayList<>(orderOffersFilters);
        localFilterList.remove(0);
        localFilterList.remove(0);
        localFilterList.remove(localFilterList.size() - 2);
        if (savedOfferFilter.isEmpty()) {
            saveOrderOffersFilters(localFilterList);
            return localFilterList;
        } else {
            List<SelectableGroup> updatedList = mergeFilterLists(localFilterList, savedOfferFilter);
            saveOrderOffersFilters(updatedList);
            return updatedList;
        }
    }

    public final Single<SingleResponse<NegotiationList>> fetchSellerOffersPage(NegotiationQuery query) {
        return remoteApi.fetchRecommendations(query).doOnSuccess(response -> onSellerNegotiationsRefreshed(query, response));
    }

    @Override
    public List<SelectableGroup> getGroupFilters() {
        // Drops the first five default groups and keeps the rest in enum order; fewer than five
        // constants makes this throw IndexOutOfBoundsException, and exactly five leaves an empty
        // list that is saved and returned.
        List<SelectableGroup> localFilterList = buildDefaultFilters();
        List<SelectableGroup> savedGroupFilters = new ArrayList<>(groupsFilters);
        localFilterList.remove(0);
        localFilterList.remove(0);
        localFilterList.remove(0);
        localFilterList.remove(0);
        localFilterList.remove(0);
        if (savedGroupFilters.isEmpty()) {
            saveGroupFilters(localFilterList);
            return localFilterList;
        } else {
            List<SelectableGroup> updatedList = mergeFilterLists(localFilterList, savedGroupFilters);
            saveGroupFilters(updatedList);
            return updatedList;
        }
    }

    public static Iterable<SelectableGroup> asGroupIterable(List<SelectableGroup> groups) throws Exception {
        return groups;
    }

    @Override
    public void onContextDetached(final Context context) {
        // Clears the three cached sets on the io scheduler and returns at once, without waiting
        // for the deletes to finish.
        Completable.fromAction(this::clearLocalData).subscribeOn(Schedulers.io()).subscribe();
    }

    @Override
    public Single<ErrorResponse> uploadFile(AssignNegotiationsAndOffersRequest fileUploadRequest) {
        return remoteApi.uploadFile(fileUploadRequest);
    }

    /**
     * Keeps the entries of newFilterList whose key also appears in localFilterList, in
     * newFilterList's order. The result is a new map, but its FilterOption objects are those of
     * newFilterList.
     */
    public final Map<String, FilterOption> mergeItemMaps(Map<String, FilterOption> localFilterList, Map<String, FilterOption> newFilterList) {
        Map<String, FilterOption> originalOptionMap = new LinkedHashMap<>(newFilterList);
        for (Map.Entry<String, FilterOption> optionEntry : newFilterList.entrySet()) {
            if (!localFilterList.containsKey(optionEntry.getKey())) {
                originalOptionMap.remove(optionEntry.getKey());
            } else {
                originalOptionMap.get(optionEntry.getKey()).setTag(optionEntry.getValue().getTag());
            }
        }
        return originalOptionMap;
    }

    /**
     * Wraps saveBuyerGroups as an RxJava Consumer; onOrderOffersLoaded calls accept on it
     * directly.
     */
    public final Consumer<SingleResponse<BuyerGroupsResponse>> createOfferConsumer() {
        return response -> saveBuyerGroups(response);
    }

    @Override
    public Single<List<Negotiation>> loadOffersLocal(NegotiationQuery query) {
        return Single.fromCallable(() -> fetchSellerOffersLocal(query));
    }

    @Override
    public Single<List<Offer>> loadOffersByNegotiationLocal(long negotiationId, NegotiationQuery query) {
        return Single.fromCallable(() -> loadSellerOffersLocal(negotiationId, query));
    }

    /**
     * Rebuilds the map in NegotiationFilter declaration order and drops any tag that matches no
     * constant, so groups appended during merging move back to their enum position.
     */
    public final Map<String, SelectableGroup> keepKnownFilters(Map<String, SelectableGroup> resultMap) {
        Map<String, SelectableGroup> finalValues = new LinkedHashMap<>();
        for (NegotiationFilter filter : NegotiationFilter.values()) {
            if (resultMap.containsKey(filter.filter())) {
                finalValues.put(filter.filter(), resultMap.get(filter.filter()));
            }
        }
        return finalValues;
    }

    private BuyerAccount loadSellingBuyerFilter() throws Exception {
        String json = preferences.getString("SELLING_BUYER_FILTER_KEY", "");
        BuyerAccount salesStoriesFilter = gson.fromJson(json, new TypeToken<BuyerAccount>() {}.getType());
        // When parsing yields null, a new BuyerAccount is returned instead, so the Single never
        // carries null.
        if (salesStoriesFilter == null) {
            salesStoriesFilter = new BuyerAccount();
        }
        return salesStoriesFilter;
    }

    /**
     * Runs inside Single.fromCallable on the subscriber's thread; the same holds for the other
     * private load helpers below.
     */
    private BuyerGroupsResponse loadBuyerNegotiationsLocal2(NegotiationQuery query) throws Exception {
        return presenter.getBuyerGroups(query);
    }

    private NegotiationList loadNegotiationsLocal(NegotiationQuery query) throws Exception {
        return presenter.getUngroupedBuyerNegotiations(query);
    }

    private NegotiationList loadOffersByGroupLocal2(long groupId, NegotiationQuery query) throws Exception {
        return presenter.getBuyerNegotiations(groupId, query);
    }

    /**
     * Same steps as onBuyerNegotiationsRefreshed; it is used by fetchSellerNegotiationsPageRef.
     */
    private void onBuyerNegotiationsLoaded(NegotiationQuery query, SingleResponse<BuyerGroupsResponse> response) throws Exception {
        if (query.getPageNumber() == 1 && hasNoNegotiationIds(query)) {
            presenter.deleteUngroupedBuyerNegotiations();
        }

        try {
            presenter.saveUngroupedBuyerNegotiations(response.getData());
        } catch (final Exception err) {
            Timber.e(err, "loadBuyerNegotiations: ");
        }
    }

    private void onOrderOffersLoaded(NegotiationQuery query, SingleResponse<BuyerGroupsResponse> response) throws Exception {
        // deleteAllBuyerGroups runs outside any try, so a failure there fails the Single;
        // saveBuyerGroups logs its own errors.
        if (query.getPageNumber() == 1 && hasNoNegotiationIds(query)) {
            presenter.deleteAllBuyerGroups();
        }
        createOfferConsumer().accept(response);
    }

    private void onBuyerOffersByGroupLoaded(NegotiationQuery query, long id, SingleResponse<NegotiationList> response) throws Exception {
        // Clears only the cache for this id and ignores negotiation ids, unlike the list handlers.
        if (query.getPageNumber() == 1) {
            presenter.deleteDorneRexNegotiations(id);
        }

        NegotiationList data = response.getData();

        try {
            presenter.saveBuyerNegotiations(id, data);
        } catch (final Exception err) {
            Timber.e(err, "loadBuyerOffersByGroupId: ");
        }
    }

    private void onSellerOffersByNegotiationLoaded(NegotiationQuery query, long sellerNegotiationId, SingleResponse<OffersResult> response) throws Exception {
        if (query.getPageNumber() == 1) {
            presenter.deleteOffersByNegotiation(sellerNegotiationId);
        }

        // Reading the offers sits outside the try, so an exception there fails the Single; only
        // the save failure is logged and swallowed.
        List<Offer> data = response.getData().getMultipleOffers();

        try {
            presenter.saveOffers(sellerNegotiationId, data);
        } catch (final Exception err) {
            Timber.e(err, "loadSellerOffersByNegotiationId: ");
        }
    }

    private List<Offer> loadSellerOffersLocal(long negotiationId, NegotiationQuery query) throws Exception {
        return presenter.getOffersByNegotiation(negotiationId, query);
    }

    private List<Negotiation> fetchSellerOffersLocal(NegotiationQuery query) throws Exception {
        return presenter.getSellerNegotiations(query);
    }

    /**
     * Only these three delete calls run; per-negotiation offers and per-group negotiations are
     * cleared by their own page-1 handlers instead.
     */
    private void clearLocalData() throws Exception {
        presenter.deleteAllBuyerGroups();
        presenter.deleteUngroupedBuyerNegotiations();
        presenter.deleteSellerNegotiations();
    }

    private void onSellerNegotiationsLoaded(NegotiationQuery query, SingleResponse<NegotiationList> response) throws Exception {
        NegotiationList data = response.getData();
        if (query.getPageNumber() == 1 && hasNoNegotiationIds(query)) {
            presenter.deleteSellerNegotiations();
        }
        // getNegotiations is called inside the try, so an exception there is logged like a save
        // failure, while the page-1 delete above is not guarded.
        try {
            presenter.saveSellerNegotiations(data.getNegotiations());
        } catch (final Exception err) {
            Timber.e(err, "remoteSellerNegotiations: ");
        }
    }

    /**
     * Same steps as onSellerNegotiationsLoaded; it is used by fetchSellerOffersPage.
     */
    private void onSellerNegotiationsRefreshed(NegotiationQuery query, SingleResponse<NegotiationList> response) throws Exception {
        NegotiationList data = response.getData();
        if (query.getPageNumber() == 1 && hasNoNegotiationIds(query)) {
            presenter.deleteSellerNegotiations();
        }
        try {
            presenter.saveSellerNegotiations(data.getNegotiations());
        } catch (final Exception err) {
            Timber.e(err, "remoteSellerNegotiations: ");
        }
    }

    /**
     * Saves the whole BuyerGroupsResponse; errors are logged and not rethrown, so the remote
     * result still reaches the subscriber.
     */
    private void saveBuyerGroups(SingleResponse<BuyerGroupsResponse> buyerGroupsResponse) throws Exception {
        BuyerGroupsResponse data = buyerGroupsResponse.getData();
        try {
            presenter.saveBuyerGroups(data);
        } catch (final Exception err) {
            Timber.e(err, "saveBuyerGroups: ");
        }
    }

    private void persistSellingBuyerFilter(BuyerAccount account) throws Exception {
        // Stores the account as JSON under the key that loadSellingBuyerFilter reads; apply writes
        // to disk asynchronously.
        preferences.edit().putString("SELLING_BUYER_FILTER_KEY", gson.toJson(account)).apply();
    }

    /**
     * Calls presenter.markOfferUnread for the id and logs any failure, so callers in doOnSuccess
     * never fail because of it.
     */
    public final void updateGroupRead(long groupId) {
        try {
            presenter.markOfferUnread(groupId);
        } catch (final Exception err) {
            Timber.e(err, "updateOfferRead: ");
        }
    }

    /**
     * Calls presenter.markOfferRead with the same logging, so callers in doOnSuccess never fail
     * because of it.
     */
    public final void updateOfferRead(long negotiationId) {
        try {
            presenter.markOfferRead(negotiationId);
        } catch (final Exception err) {
            Timber.e(err, "updateOfferRead: ");
        }
    }

    /**
     * Combines fresh defaults with a saved list: index both by tag, fold the defaults into the
     * saved map, drop saved groups the defaults lack, then order by NegotiationFilter. Example:
     * with default tags C, D, E, G and saved tags C, F, D, the tags E and G are appended and F is
     * dropped. The result is C, D, E, G, using saved options where they still apply.
     */
    public final List<SelectableGroup> mergeFilterLists(List<SelectableGroup> localFilterList, List<SelectableGroup> savedFilterList) {
        Map<String, SelectableGroup> localFilterMap = indexGroupsByTag(localFilterList);
        Map<String, SelectableGroup> newFilterMap = indexGroupsByTag(savedFilterList);
        mergeGroups(localFilterMap, newFilterMap);
        Map<String, SelectableGroup> mergedFilterMap = mergeFilterMaps(localFilterMap, newFilterMap);
        Map<String, SelectableGroup> resultMap = keepKnownFilters(mergedFilterMap);
        return new ArrayList<>(resultMap.values());
    }

    @Override
    public Single<ErrorResponse> pinBook(long bookId) {
        return remoteApi.pinBook(bookId);
    }

    @Override
    public Single<SingleResponse<UnreadCounts>> fetchCurrentUser() {
        return remoteApi.fetchCurrentUser();
    }
}
