/*
 * Declares the trade negotiation calls as RxJava Singles, so every method emits exactly one result
 * or one error to its subscriber. Calls that yield data wrap it in a SingleResponse of that type,
 * such as an Offer, a Negotiation, a NegotiationList or a plain String. The others emit only an
 * ErrorResponse. Inputs are single ids, id collections, NegotiationQuery filters and request
 * bodies. The interface holds no state and its declarations set no order of calls; each
 * implementation decides how a call is carried out.
 */
package app.trade.api;

import api.response.AccessToken;
import api.response.ErrorResponse;
import api.response.SingleResponse;
import app.filters.ActivityLog;
import app.filters.AssignNegotiationsAndOffersRequest;
import app.filters.AssignNegotiationsRequest;
import app.filters.AssignmentTarget;
import app.filters.DorneRex;
import app.filters.DorneRexUnread;
import app.filters.BuyerGroupsResponse;
import app.filters.BuyerNames;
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
import app.filters.ItemRef;
import app.filters.SelectOption;
import app.filters.UnreadCounts;
import app.filters.UploadedFile;
import app.filters.LabReport;
import app.filters.LabReportStatus;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import retrofit2.http.Body;

public interface NegotiationApi {
    /**
     * Takes the id of one offer and a PriceWrapper body and emits the resulting Offer in a
     * SingleResponse; updateOffers further down has the same parameter and result types.
     */
    Single<SingleResponse<Offer>> fetchChapterPages(long offerId, PriceWrapper body);
    /**
     * Takes a List, so ids are passed in the given order and duplicates are kept, and emits an
     * ArrayList of NegotiationUnread entries.
     */
    Single<SingleResponse<ArrayList<NegotiationUnread>>> fetchBooksByIds(List<Long> ids);
    /**
     * Takes a Set, so each negotiation id is passed at most once, and emits only an ErrorResponse.
     */
    Single<ErrorResponse> deleteBooks(Set<Long> negotiationIds);
    Single<SingleResponse<Negotiation>> fetchAuthors(List<Long> negotiationIds);
    Single<ErrorResponse> saveDraft(AssignNegotiationsRequest body);
    Single<ErrorResponse> deleteComment(long offerId);
    Single<ErrorResponse> pinBook(long negotiationId);
    /**
     * Same parameters and result as searchBooks: an offer id and a free-text statusReason,
     * answered with the Offer in a SingleResponse.
     */
    Single<SingleResponse<Offer>> findPageByTitle(long offerId, String statusReason);
    /**
     * The seller id is a boxed Long, as in fetchRating, but this call takes a list of diamond ids
     * and answers with a LabReportStatus rather than a LabReport.
     */
    Single<SingleResponse<LabReportStatus>> fetchSubscriptions(Long sellerId, List<Long> diamondIds);
    Single<SingleResponse<ArrayList<DorneRexUnread>>> fetchTags(List<Long> groupIds);
    Single<SingleResponse<Negotiation>> fetchUserProfile(long offerId);
    Single<SingleResponse<Negotiation>> fetchUserStats(long negotiationId);
    Single<SingleResponse<NegotiationList>> fetchRecommendations(NegotiationQuery query);
    Single<SingleResponse<BuyerGroupsResponse>> fetchDownloads(NegotiationQuery query);
    Single<SingleResponse<UnreadCounts>> fetchCurrentUser();
    Single<SingleResponse<Negotiation>> fetchReviews(AssignmentTarget body, long negotiationId);
    Single<SingleResponse<BuyerGroupsResponse>> fetchSellerNegotiationsPageRef(NegotiationQuery query);
    Single<ErrorResponse> updateSettings(NegotiationRequest body);
    Single<SingleResponse<LabReport>> fetchRating(Long sellerId, Long diamondId);
    Single<SingleResponse<String>> fetchAppVersion();
    /**
     * The boolean comes first and applies to every id in the list; setFavorites takes the same
     * flag with a Set instead of a List.
     */
    Single<ErrorResponse> setVisibility(boolean isUnread, List<Long> negotiationIds);
    Single<SingleResponse<Offer>> fetchBookmarks(AssignmentTarget target, long offerId);
    Single<SingleResponse<Offer>> searchBooks(long offerId, String statusReason);
    Single<SingleResponse<PermissionSettings>> fetchCover(long sellerId);
    Single<SingleResponse<DorneRex>> fetchChapters(long offerId);
    Single<SingleResponse<String>> requestToken(OfferInfo offer);
    Single<ErrorResponse> unarchiveBook(long groupId);
    Single<ErrorResponse> logout(OfferInfo offer);
    Single<ErrorResponse> setFavorites(boolean isUnread, Set<Long> negotiationIds);
    Single<SingleResponse<NegotiationList>> fetchFeedPage(NegotiationQuery body);
    Single<ErrorResponse> archiveBook(long offerId);
    Single<SingleResponse<DorneRex>> fetchSeries(long groupId, NegotiationQuery body);
    Single<SingleResponse<BuyerNames>> fetchAuthorByName(String id);
    Single<SingleResponse<NegotiationList>> loadOffersByNegotiationLocalRef(long groupId, NegotiationQuery body);
    Single<ErrorResponse> deleteBookmark(long negotiationId);
    Single<SingleResponse<DorneRex>> fetchNotes(long offerId);
    Single<ErrorResponse> deleteBooksBatch(List<Long> offerIds);
    Single<SingleResponse<OffersResult>> fetchPreferences(long groupId, NegotiationQuery query);
    Single<SingleResponse<Offer>> fetchPageList(ItemRef itemRef);
    Single<SingleResponse<Offer>> updateTags(long offerId, List<SelectOption> selectedTerms);
    /**
     * The only call here whose ids are Integers rather than Longs; the id list comes before the
     * negotiation id.
     */
    Single<SingleResponse<Negotiation>> reorderChapters(List<Integer> ids, long negotiationId);
    Single<ErrorResponse> markUnread(long offerId);
    Single<ErrorResponse> markRead(long offerId);
    Single<SingleResponse<DorneRex>> fetchProgress(long offerId);
    Single<ErrorResponse> renameFolder(long offerId, String term);
    Single<SingleResponse<AccessToken>> fetchAccessToken();
    Single<SingleResponse<Offer>> updateOffers(long offerId, PriceWrapper pricePerCarat);
    Single<ErrorResponse> deleteFolder(long negotiationId);
    Single<SingleResponse<ArrayList<ActivityLog>>> fetchAnnotations(long offerId);
    /**
     * Takes two ids followed by two flags and answers with an UploadedFile in a SingleResponse.
     */
    Single<SingleResponse<UploadedFile>> fetchPagedItems(long negotiationId, long offerId, boolean isSeller, boolean purchaseOrder);
    Single<SingleResponse<BuyerGroupsResponse>> fetchLibrary(NegotiationQuery body);
    Single<ErrorResponse> deleteChapter(long offerId);
    Single<ErrorResponse> fetchHighlightPlaceholder(long offerId);
    Single<ErrorResponse> deleteAccount(long groupId);
    Single<SingleResponse<BuyerNames>> fetchSettings();
    Single<ErrorResponse> uploadFile(AssignNegotiationsAndOffersRequest body);
}
