/*
 * Puts the NegotiationApi interface on top of the Retrofit TradeApi declarations. Every override
 * calls exactly one TradeApi method through the inherited service field and returns that method's
 * Single unchanged, so nothing is sent until subscribed. Only fetchPageList does not pass its
 * arguments straight through; it unpacks an ItemRef. The endpoint each method reaches is given by
 * its body, not its name. getServiceClass reports TradeApi.class to BaseRetrofitService, and
 * getInstance keeps one shared client.
 */
package app.trade.api;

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

import api.response.AccessToken;
import api.response.ErrorResponse;
import api.response.SingleResponse;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.api2.BaseRetrofitService;

import retrofit2.Retrofit;

import app.config.BaseUrlProvider;

public class TradeApiClient extends BaseRetrofitService<TradeApi> implements NegotiationApi {
    public static TradeApiClient instance;

    public TradeApiClient(Retrofit retrofit, BaseUrlProvider urlProvider) {
        super(retrofit, urlProvider);
    }

    /**
     * Creates the client on the first call only; later calls return that same instance and ignore
     * the retrofit and urlProvider they pass.
     */
    public static TradeApiClient getInstance(Retrofit retrofit, BaseUrlProvider urlProvider) {
        if (instance == null) {
            instance = new TradeApiClient(retrofit, urlProvider);
        }
        return instance;
    }

    /**
     * Supplies TradeApi.class as the interface type to the base service.
     */
    @Override
    public Class<TradeApi> getServiceClass() {
        return TradeApi.class;
    }

    /**
     * Replaces the buyer's price on an offer.
     */
    @Override
    public Single<SingleResponse<Offer>> fetchChapterPages(long offerId, PriceWrapper body) {
        return service.updateBuyerOfferPrice(offerId, body);
    }

    /**
     * Posts negotiation ids to the seller channel-member endpoint.
     */
    @Override
    public Single<SingleResponse<ArrayList<NegotiationUnread>>> fetchBooksByIds(List<Long> ids) {
        return service.getSellerNegotiationChannelMembers(ids);
    }

    /**
     * Bulk-deletes seller negotiations.
     */
    @Override
    public Single<ErrorResponse> deleteBooks(Set<Long> negotiationIds) {
        return service.bulkDeleteSellerNegotiations(negotiationIds);
    }

    /**
     * Posts the ids to api/Seller/DeleteNegotiation.
     */
    @Override
    public Single<SingleResponse<Negotiation>> fetchAuthors(List<Long> negotiationIds) {
        return service.deleteSellerNegotiationList(negotiationIds);
    }

    /**
     * Assigns seller negotiations as described by the request.
     */
    @Override
    public Single<ErrorResponse> saveDraft(AssignNegotiationsRequest body) {
        return service.assignSellerNegotiation(body);
    }

    /**
     * Marks a seller offer read.
     */
    @Override
    public Single<ErrorResponse> deleteComment(long offerId) {
        return service.markSellerOfferRead(offerId);
    }

    /**
     * Marks a seller negotiation unread.
     */
    @Override
    public Single<ErrorResponse> pinBook(long negotiationId) {
        return service.markSellerNegotiationUnread(negotiationId);
    }

    /**
     * Sets a seller offer's status.
     */
    @Override
    public Single<SingleResponse<Offer>> findPageByTitle(long offerId, String statusReason) {
        return service.updateSellerOfferStatus(offerId, statusReason);
    }

    /**
     * Asks which diamonds have a lab report.
     */
    @Override
    public Single<SingleResponse<LabReportStatus>> fetchSubscriptions(Long sellerId, List<Long> diamondIds) {
        return service.checkLabReportExists(sellerId, diamondIds);
    }

    /**
     * Posts group ids to the buyer channel-member endpoint.
     */
    @Override
    public Single<SingleResponse<ArrayList<DorneRexUnread>>> fetchTags(List<Long> groupIds) {
        return service.getDorneRexChannelMembers(groupIds);
    }

    /**
     * Loads the seller negotiation for an offer.
     */
    @Override
    public Single<SingleResponse<Negotiation>> fetchUserProfile(long offerId) {
        return service.getSellerOfferNegotiation(offerId);
    }

    /**
     * Loads one seller negotiation by id.
     */
    @Override
    public Single<SingleResponse<Negotiation>> fetchUserStats(long negotiationId) {
        return service.getSellerNegotiation(negotiationId);
    }

    /**
     * Queries archived seller negotiations.
     */
    @Override
    public Single<SingleResponse<NegotiationList>> fetchFeedPage(NegotiationQuery query) {
        return service.archiveSellerNegotiations(query);
    }

    /**
     * Posts the query to api/Buyer/Negotiations.
     */
    @Override
    public Single<SingleResponse<BuyerGroupsResponse>> fetchDownloads(NegotiationQuery query) {
        return service.createBuyerNegotiation(query);
    }

    /**
     * Fetches unread offer counts.
     */
    @Override
    public Single<SingleResponse<UnreadCounts>> fetchCurrentUser() {
        return service.getUnreadOfferCount();
    }

    /**
     * Assigns a seller negotiation to the given target.
     */
    @Override
    public Single<SingleResponse<Negotiation>> fetchReviews(AssignmentTarget body, long negotiationId) {
        return service.assignSellerMobileNegotiation(body, negotiationId);
    }

    /**
     * Queries archived buyer negotiations.
     */
    @Override
    public Single<SingleResponse<BuyerGroupsResponse>> fetchSellerNegotiationsPageRef(NegotiationQuery query) {
        return service.archiveBuyerNegotiations(query);
    }

    /**
     * Creates an offer.
     */
    @Override
    public Single<ErrorResponse> updateSettings(NegotiationRequest body) {
        return service.createOffer(body);
    }

    /**
     * Fetches a lab report as Base64.
     */
    @Override
    public Single<SingleResponse<LabReport>> fetchRating(Long sellerId, Long diamondId) {
        return service.getLabReportBase64(sellerId, diamondId);
    }

    /**
     * Calls the push TokenRequest endpoint, which returns a string.
     */
    @Override
    public Single<SingleResponse<String>> fetchAppVersion() {
        return service.getPushTokenRequest();
    }

    /**
     * Sets the unread flag on the given buyer offers.
     */
    @Override
    public Single<ErrorResponse> setVisibility(boolean isUnread, List<Long> negotiationIds) {
        return service.updateBuyerOffersUnread(isUnread, negotiationIds);
    }

    /**
     * Assigns a buyer offer to the target.
     */
    @Override
    public Single<SingleResponse<Offer>> fetchBookmarks(AssignmentTarget target, long offerId) {
        return service.assignBuyerMobileOffer(target, offerId);
    }

    /**
     * Sets a buyer offer's status.
     */
    @Override
    public Single<SingleResponse<Offer>> searchBooks(long offerId, String statusReason) {
        return service.updateBuyerMobileOfferStatus(offerId, statusReason);
    }

    /**
     * Loads contact permissions for a seller.
     */
    @Override
    public Single<SingleResponse<PermissionSettings>> fetchCover(long sellerId) {
        return service.getContactSeller(sellerId);
    }

    /**
     * Loads the buyer group for an offer.
     */
    @Override
    public Single<SingleResponse<DorneRex>> fetchChapters(long offerId) {
        return service.getBuyerOfferGroup(offerId);
    }

    /**
     * Issues a purchase order.
     */
    @Override
    public Single<SingleResponse<String>> requestToken(OfferInfo offer) {
        return service.issuePurchaseOrder(offer);
    }

    /**
     * Marks a buyer group unread.
     */
    @Override
    public Single<ErrorResponse> unarchiveBook(long groupId) {
        return service.markDorneRexUnread(groupId);
    }

    /**
     * Issues an invoice.
     */
    @Override
    public Single<ErrorResponse> logout(OfferInfo offer) {
        return service.issueInvoice(offer);
    }

    /**
     * Sets the unread flag on seller negotiations.
     */
    @Override
    public Single<ErrorResponse> setFavorites(boolean isUnread, Set<Long> negotiationIds) {
        return service.updateSellerNegotiationsUnread(isUnread, negotiationIds);
    }

    /**
     * Posts the query to seller mobile negotiations.
     */
    @Override
    public Single<SingleResponse<NegotiationList>> fetchRecommendations(NegotiationQuery body) {
        return service.createSellerNegotiation(body);
    }

    /**
     * Updates chat activity on a buyer offer.
     */
    @Override
    public Single<ErrorResponse> archiveBook(long offerId) {
        return service.updateBuyerOfferChatActivity(offerId);
    }

    /**
     * Posts the query to a buyer group.
     */
    @Override
    public Single<SingleResponse<DorneRex>> fetchSeries(long groupId, NegotiationQuery body) {
        return service.postDorneRex(groupId, body);
    }

    /**
     * Searches buyer names by term.
     */
    @Override
    public Single<SingleResponse<BuyerNames>> fetchAuthorByName(String id) {
        return service.searchSellerBuyerNames(id);
    }

    /**
     * Loads a buyer group's offers.
     */
    @Override
    public Single<SingleResponse<NegotiationList>> loadOffersByNegotiationLocalRef(long groupId, NegotiationQuery body) {
        return service.createDorneRexOffers(groupId, body);
    }

    /**
     * Marks a seller negotiation read.
     */
    @Override
    public Single<ErrorResponse> deleteBookmark(long negotiationId) {
        return service.markSellerNegotiationRead(negotiationId);
    }

    /**
     * Applies the BuyerDeleteOffer status to an offer.
     */
    @Override
    public Single<SingleResponse<DorneRex>> fetchNotes(long offerId) {
        return service.deleteBuyerOffer(offerId);
    }

    /**
     * Deletes several buyer offers.
     */
    @Override
    public Single<ErrorResponse> deleteBooksBatch(List<Long> offerIds) {
        return service.deleteBuyerOffers(offerIds);
    }

    /**
     * groupId fills the {negotiationId} path segment.
     */
    @Override
    public Single<SingleResponse<OffersResult>> fetchPreferences(long groupId, NegotiationQuery query) {
        return service.createSellerNegotiationOffers(groupId, query);
    }

    /**
     * Reads itemId, itemType and sellerId from itemRef, which must be non-null.
     */
    @Override
    public Single<SingleResponse<Offer>> fetchPageList(ItemRef itemRef) {
        return service.searchBuyerOfferItem(itemRef.itemId, itemRef.itemType,  itemRef.sellerId) ;
    }

    /**
     * Posts the selected terms to the offer's term sheet.
     */
    @Override
    public Single<SingleResponse<Offer>> updateTags(long offerId, List<SelectOption> selectedTerms) {
        return service.createOfferTermSheet(offerId, selectedTerms);
    }

    /**
     * Deletes the listed items from a negotiation.
     */
    @Override
    public Single<SingleResponse<Negotiation>> reorderChapters(List<Integer> ids, long negotiationId) {
        return service.deleteNegotiationItems(ids, negotiationId);
    }

    @Override
    public Single<ErrorResponse> markUnread(long offerId) {
        return service.markBuyerOfferUnread(offerId);
    }

    @Override
    public Single<ErrorResponse> markRead(long offerId) {
        return service.markBuyerOfferRead(offerId);
    }

    /**
     * Loads the buyer mobile group for an offer.
     */
    @Override
    public Single<SingleResponse<DorneRex>> fetchProgress(long offerId) {
        return service.getBuyerMobileOfferGroup(offerId);
    }

    /**
     * Deletes one term from an offer's term sheet.
     */
    @Override
    public Single<ErrorResponse> renameFolder(long offerId, String term) {
        return service.deleteOfferTermSheet(offerId, term);
    }

    /**
     * Fetches the push AccessToken.
     */
    @Override
    public Single<SingleResponse<AccessToken>> fetchAccessToken() {
        return service.getPushNotificationToken();
    }

    /**
     * Replaces the seller's price on an offer.
     */
    @Override
    public Single<SingleResponse<Offer>> updateOffers(long offerId, PriceWrapper pricePerCarat) {
        return service.updateSellerOfferPrice(offerId, pricePerCarat);
    }

    /**
     * Deletes one seller negotiation.
     */
    @Override
    public Single<ErrorResponse> deleteFolder(long negotiationId) {
        return service.deleteSellerNegotiationById(negotiationId);
    }

    /**
     * Fetches an offer's activity log.
     */
    @Override
    public Single<SingleResponse<ArrayList<ActivityLog>>> fetchAnnotations(long offerId) {
        return service.getOfferLog(offerId);
    }

    /**
     * Fetches the trade invoice file.
     */
    @Override
    public Single<SingleResponse<UploadedFile>> fetchPagedItems(long negotiationId, long offerId, boolean isSeller, boolean purchaseOrder) {
        return service.getTradeInvoice(negotiationId, offerId, isSeller, purchaseOrder);
    }

    /**
     * Queries buyer negotiation groups.
     */
    @Override
    public Single<SingleResponse<BuyerGroupsResponse>> fetchLibrary(NegotiationQuery body) {
        return service.createBuyerNegotiationGroups(body);
    }

    /**
     * Updates chat activity on a seller offer.
     */
    @Override
    public Single<ErrorResponse> deleteChapter(long offerId) {
        return service.updateSellerOfferChatActivity(offerId);
    }

    /**
     * Marks a seller offer unread.
     */
    @Override
    public Single<ErrorResponse> fetchHighlightPlaceholder(long offerId) {
        return service.markSellerOfferUnread(offerId);
    }

    /**
     * Marks a buyer group read.
     */
    @Override
    public Single<ErrorResponse> deleteAccount(long groupId) {
        return service.markDorneRexRead(groupId);
    }

    /**
     * Lists all buyer names.
     */
    @Override
    public Single<SingleResponse<BuyerNames>> fetchSettings() {
        return service.getSellerBuyerNames();
    }

    /**
     * Assigns buyer negotiations and offers.
     */
    @Override
    public Single<ErrorResponse> uploadFile(AssignNegotiationsAndOffersRequest body) {
        return service.assignBuyerOffer(body);
    }
}
