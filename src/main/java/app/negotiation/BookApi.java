package app.negotiation;

import app.filters.ActivityLog;
import app.filters.AssignNegotiationsAndOffersRequest;
import app.filters.AssignNegotiationsRequest;
import app.filters.AssignmentTarget;
import app.filters.DorneRex;
import app.filters.DorneRexUnread;
import app.filters.BuyerGroupsResponse;
import app.filters.BuyerNames;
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

import api.response.AccessToken;
import api.response.ErrorResponse;
import api.response.SingleResponse;

/**
 * Every call returns an RxJava Single, which emits exactly one value or one error. Calls that
 * return no data still emit an ErrorResponse, so callers must inspect that value; a successful
 * emission alone does not settle the outcome.
 */
public interface BookApi {
    Single<SingleResponse<Offer>> fetchChapterPages(long itemId, PriceWrapper itemDetails);

    Single<SingleResponse<ArrayList<NegotiationUnread>>> fetchBooksByIds(List<Long> itemIds);

    /**
     * The ids arrive as a Set, so duplicates are dropped before the call. deleteBooksBatch takes a
     * List and keeps duplicates and order.
     */
    Single<ErrorResponse> deleteBooks(Set<Long> body);

    Single<SingleResponse<BuyerNames>> fetchAuthors(List<Long> itemIds);

    Single<ErrorResponse> saveDraft(AssignNegotiationsRequest title);

    Single<ErrorResponse> deleteComment(long commentId);

    Single<ErrorResponse> deleteFolder(long id);

    Single<SingleResponse<Offer>> findPageByTitle(long bookId, String title);

    /**
     * Both Long parameters are boxed, unlike the primitive long ids elsewhere, so null can be
     * passed here and in fetchRating.
     */
    Single<SingleResponse<LabReportStatus>> fetchSubscriptions(Long likes, List<Long> tags);

    Single<SingleResponse<ArrayList<DorneRexUnread>>> fetchTags(List<Long> bookId);

    Single<SingleResponse<BuyerNames>> fetchUserProfile(long id);

    Single<SingleResponse<BuyerNames>> fetchUserStats(long id);

    Single<SingleResponse<NegotiationList>> fetchFeedPage(NegotiationQuery pageList);

    Single<SingleResponse<BuyerGroupsResponse>> fetchDownloads(NegotiationQuery folderId);

    Single<SingleResponse<UnreadCounts>> fetchSettings();

    Single<SingleResponse<Offer>> fetchPageList(ItemRef bookId);

    Single<SingleResponse<BuyerNames>> fetchReviews(AssignmentTarget model, long level);

    Single<SingleResponse<BuyerGroupsResponse>> fetchBuyerGroups(NegotiationQuery itemId);

    Single<ErrorResponse> updateSettings(NegotiationRequest seriesChapter);

    Single<SingleResponse<LabReport>> fetchRating(Long likes, Long ids);

    /**
     * The boolean comes first and applies to every id in the list.
     */
    Single<ErrorResponse> setVisibility(boolean visible, List<Long> bookId);

    Single<SingleResponse<Offer>> fetchBookmarks(AssignmentTarget model, long chapterId);

    Single<SingleResponse<Offer>> searchBooks(long bookId, String model);

    Single<SingleResponse<PermissionSettings>> fetchCover(long bookId);

    Single<SingleResponse<DorneRex>> fetchChapters(long itemDetails);

    Single<SingleResponse<String>> requestToken(OfferInfo marketId);

    Single<ErrorResponse> deleteChapter(long seriesId);

    Single<ErrorResponse> logout(OfferInfo model);

    /**
     * Takes a Set like deleteBooks, so repeated ids collapse to one.
     */
    Single<ErrorResponse> setFavorites(boolean collections, Set<Long> ids);

    Single<SingleResponse<NegotiationList>> fetchRecommendations(NegotiationQuery model);

    Single<ErrorResponse> deleteBookmark(long bookId);

    Single<SingleResponse<DorneRex>> fetchSeries(long itemId, NegotiationQuery details);

    Single<SingleResponse<Negotiation>> fetchAuthorByName(String name);

    Single<SingleResponse<NegotiationList>> fetchRelatedBooks(long itemId, NegotiationQuery pagingInfo);

    Single<ErrorResponse> deleteHighlight(long itemId);

    Single<SingleResponse<DorneRex>> fetchNotes(long itemId);

    Single<ErrorResponse> deleteBooksBatch(List<Long> bookIds);

    Single<SingleResponse<OffersResult>> fetchPreferences(long itemId, NegotiationQuery query);

    Single<SingleResponse<Offer>> updateTags(long bookId, List<SelectOption> tagIds);

    /**
     * Chapter ids are Integer while the book id is long. Values beyond the int range cannot be
     * passed in this list.
     */
    Single<SingleResponse<BuyerNames>> reorderChapters(List<Integer> chapterIds, long bookId);

    Single<ErrorResponse> deleteAccount(long id);

    Single<ErrorResponse> archiveBook(long ids);

    Single<SingleResponse<DorneRex>> fetchProgress(long bookId);

    Single<ErrorResponse> renameFolder(long id, String title);

    Single<SingleResponse<AccessToken>> fetchLicense();

    Single<SingleResponse<Offer>> saveChapterPage(long chapterId, PriceWrapper details);

    Single<ErrorResponse> unarchiveBook(long ids);

    Single<SingleResponse<String>> fetchVersion();

    Single<SingleResponse<ArrayList<ActivityLog>>> fetchAnnotations(long bookId);

    /**
     * The two boolean flags are separate parameters of the same type, so swapping them at a call
     * site still compiles. The order must match this declaration.
     */
    Single<SingleResponse<UploadedFile>> fetchPagedItems(long seriesId, long limit, boolean isReversed, boolean reversedFlag);

    Single<SingleResponse<BuyerGroupsResponse>> fetchLibrary(NegotiationQuery negotiationResponse);

    Single<ErrorResponse> markRead(long bookId);

    Single<ErrorResponse> markUnread(long bookId);

    Single<ErrorResponse> pinBook(long bookId);

    Single<SingleResponse<Negotiation>> fetchCurrentUser();

    /**
     * Returns only an ErrorResponse, so no payload comes back from this call.
     */
    Single<ErrorResponse> uploadFile(AssignNegotiationsAndOffersRequest bookInfo);
}
