/*
 * Declares the asynchronous calls a client can make for books, offers, negotiations, lab reports
 * and account data. Every method returns an RxJava Single, which delivers exactly one value or one
 * error. Calls that yield data wrap it in a SingleResponse typed by its payload, while calls that
 * only report an outcome return ErrorResponse. Several calls take a NegotiationQuery as their
 * filter, so one query object can drive the feed, library, download and seller lookups.
 */
package app.negotiation;

import api.response.AccessToken;
import api.response.ErrorResponse;
import api.response.SingleResponse;
import app.filters.ActivityLog;
import app.filters.AssignNegotiationsAndOffersRequest;
import app.filters.AssignNegotiationsRequest;
import app.filters.AssignmentTarget;
import app.filters.BuyerGroupsResponse;
import app.filters.BuyerNames;
import app.filters.DorneRex;
import app.filters.DorneRexUnread;
import app.filters.ItemRef;
import app.filters.LabReport;
import app.filters.LabReportStatus;
import app.filters.Negotiation;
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
import app.filters.UnreadCounts;
import app.filters.UploadedFile;
import io.reactivex.Single;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Implementations decide how each call is carried out, and callers depend only on these
 * signatures. Any of them can be swapped in wherever a BookApi is expected.
 */
public interface BookApi {
    Single<SingleResponse<Offer>> fetchChapterPages(long bookId, PriceWrapper wrapper);
    Single<SingleResponse<ArrayList<NegotiationUnread>>> fetchBooksByIds(List<Long> bookIds);
    /**
     * The ids come in a Set, so a single request cannot carry duplicates, unlike deleteBooksBatch,
     * which takes a List that may repeat ids.
     */
    Single<ErrorResponse> deleteBooks(Set<Long> bookIds);
    Single<SingleResponse<Negotiation>> fetchAuthors(List<Long> authorIds);
    Single<ErrorResponse> saveDraft(AssignNegotiationsRequest draft);
    Single<ErrorResponse> deleteComment(long commentId);
    Single<ErrorResponse> deleteFolder(long folderId);
    Single<SingleResponse<Offer>> findPageByTitle(long bookId, String title);
    /**
     * publicationId is a boxed Long, so a caller can pass null. What a null id means is left to
     * the implementation.
     */
    Single<SingleResponse<LabReportStatus>> fetchSubscriptions(Long publicationId, List<Long> voteIds);
    Single<SingleResponse<ArrayList<DorneRexUnread>>> fetchTags(List<Long> tagIds);
    Single<SingleResponse<Negotiation>> fetchUserProfile(long userId);
    Single<SingleResponse<Negotiation>> fetchUserStats(long labReportId);
    Single<SingleResponse<NegotiationList>> fetchFeedPage(NegotiationQuery query);
    Single<SingleResponse<BuyerGroupsResponse>> fetchDownloads(NegotiationQuery query);
    Single<SingleResponse<BuyerNames>> fetchSettings();
    Single<SingleResponse<Offer>> fetchPageList(ItemRef ref);
    Single<SingleResponse<Negotiation>> fetchReviews(AssignmentTarget type, long assignedToId);
    Single<SingleResponse<BuyerGroupsResponse>> fetchSellerNegotiationsPageRef(NegotiationQuery query);
    Single<ErrorResponse> updateSettings(NegotiationRequest negotiationRequest);
    /**
     * Both ids are boxed Longs, so either may be null here. Most other id parameters are primitive
     * longs and cannot be null.
     */
    Single<SingleResponse<LabReport>> fetchRating(Long bookId, Long userId);
    /**
     * A single flag applies to every id in the list. Giving different ids different visibility
     * therefore needs separate calls.
     */
    Single<ErrorResponse> setVisibility(boolean isVisibleToOthers, List<Long> bookId);
    Single<SingleResponse<Offer>> fetchBookmarks(AssignmentTarget type, long assignedToId);
    Single<SingleResponse<Offer>> searchBooks(long bookId, String query);
    Single<SingleResponse<PermissionSettings>> fetchCover(long publicationId);
    Single<SingleResponse<DorneRex>> fetchChapters(long userId);
    /**
     * The payload comes back as a plain String, whereas fetchLicense returns a typed AccessToken.
     */
    Single<SingleResponse<String>> requestToken(OfferInfo offerInfo);
    Single<ErrorResponse> deleteChapter(long viewChapterId);
    Single<ErrorResponse> logout(OfferInfo username);
    /**
     * As with setVisibility, one boolean is applied to the whole id set, and the Set removes
     * duplicate ids before the call.
     */
    Single<ErrorResponse> setFavorites(boolean b, Set<Long> bookId);
    Single<SingleResponse<NegotiationList>> fetchRecommendations(NegotiationQuery offerQuery);
    Single<ErrorResponse> deleteBookmark(long bookmarkID);
    Single<SingleResponse<DorneRex>> fetchSeries(long homepageId, NegotiationQuery query);
    Single<SingleResponse<BuyerNames>> fetchAuthorByName(String text);
    Single<SingleResponse<NegotiationList>> loadOffersByNegotiationLocalRef(long sellerViewId, NegotiationQuery query);
    Single<ErrorResponse> fetchHighlightPlaceholder(long bookId);
    Single<SingleResponse<DorneRex>> fetchNotes(long bookId);
    Single<ErrorResponse> deleteBooksBatch(List<Long> publicationIds);
    /**
     * This takes the same (long, NegotiationQuery) inputs as loadOffersByNegotiationLocalRef but
     * returns an OffersResult instead of a NegotiationList.
     */
    Single<SingleResponse<OffersResult>> fetchPreferences(long sellerViewId, NegotiationQuery query);
    Single<SingleResponse<Offer>> updateTags(long bookId, List<SelectOption> labels);
    Single<SingleResponse<Negotiation>> reorderChapters(List<Integer> procurementSpecialitiesList, long publicationId);
    Single<ErrorResponse> deleteAccount(long publicationId);
    Single<ErrorResponse> archiveBook(long publicationId);
    Single<SingleResponse<DorneRex>> fetchProgress(long bookId);
    Single<ErrorResponse> renameFolder(long bookId, String folderTitle);
    Single<SingleResponse<AccessToken>> fetchLicense();
    Single<SingleResponse<Offer>> updateOffers(long bookId, PriceWrapper wrapper);
    Single<ErrorResponse> unarchiveBook(long publicationId);
    Single<SingleResponse<String>> fetchVersion();
    Single<SingleResponse<ArrayList<ActivityLog>>> fetchAnnotations(long content_loved_id);
    /**
     * Callers must supply both ids and both flags on every call, since no overload supplies
     * defaults.
     */
    Single<SingleResponse<UploadedFile>> fetchPagedItems(long content_on_click_id, long groupFragmentId, boolean updateNotificationStatus, boolean isOfferActive);
    Single<SingleResponse<BuyerGroupsResponse>> fetchLibrary(NegotiationQuery query);
    Single<ErrorResponse> markRead(long buyerNegotiationId);
    Single<ErrorResponse> markUnread(long buyerNegotiationId);
    Single<ErrorResponse> uploadFile(AssignNegotiationsAndOffersRequest fileUploadRequest);
    Single<ErrorResponse> pinBook(long bookId);
    /**
     * With no arguments, every call asks for the same UnreadCounts payload with no caller-supplied
     * filter.
     */
    Single<SingleResponse<UnreadCounts>> fetchCurrentUser();
}
