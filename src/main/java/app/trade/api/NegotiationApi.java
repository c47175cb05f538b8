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

/**
 * Reactive contract for negotiation and offer calls. Each method returns a Single, so nothing is
 * sent until it is subscribed, and every subscription issues its own request.
 */
public interface NegotiationApi {

    /**
     * Returns the updated offer. The price goes in a PriceWrapper, not as a bare number.
     */
    Single<SingleResponse<Offer>> updateOffer(long offerid, PriceWrapper priceWrapper);

    /**
     * Unread state is requested for the given ids as a batch, and the result lists one entry per
     * negotiation.
     */
    Single<SingleResponse<ArrayList<NegotiationUnread>>> fetchUnreadNegotiations(List<Long> bookIds);

    /**
     * Takes a Set, so an id repeated by the caller is sent only once.
     */
    Single<ErrorResponse> deleteNegotiations(Set<Long> toRemove);

    Single<SingleResponse<Negotiation>> fetchNegotiations(List<Long> bookId);

    Single<ErrorResponse> assignNegotiations(AssignNegotiationsRequest assignNegotiationsRequest);

    Single<ErrorResponse> cancelNegotiation(long negotiationId);

    Single<ErrorResponse> declineNegotiation(long negotiationId);

    Single<SingleResponse<Offer>> updateOfferComment(long offerId, String body);

    /**
     * The negotiation id is a boxed Long here, unlike most of this interface, so callers can pass
     * null.
     */
    Single<SingleResponse<LabReportStatus>> fetchLabReportStatus(Long negotiationId, List<Long> itemId);

    Single<SingleResponse<ArrayList<DorneRexUnread>>> fetchDorneRexUnreads(List<Long> buyerIds);

    Single<SingleResponse<Negotiation>> fetchNegotiation(long negotiationId);

    Single<SingleResponse<Negotiation>> fetchNegotiationDetails(long negotiationid);

    /**
     * The query is marked as the request body. It is the only parameter in this interface with a
     * Retrofit annotation.
     */
    Single<SingleResponse<NegotiationList>> searchNegotiations(@Body NegotiationQuery negotiationQuery);

    Single<SingleResponse<BuyerGroupsResponse>> fetchBuyerGroups(NegotiationQuery negotiationQuery);

    Single<SingleResponse<UnreadCounts>> fetchUnreadCounts();

    Single<SingleResponse<Offer>> fetchOffer(ItemRef item);

    /**
     * The loadOptions value is passed through unchanged. Its meaning is not defined here.
     */
    Single<SingleResponse<Negotiation>> fetchNegotiationsByTarget(AssignmentTarget target, long loadOptions);

    Single<SingleResponse<BuyerGroupsResponse>> fetchDorneRexList(NegotiationQuery query);

    Single<ErrorResponse> saveNegotiation(NegotiationRequest negotiationRequest);

    /**
     * Both ids are boxed Longs, so either may be null at the call site.
     */
    Single<SingleResponse<LabReport>> fetchLabReport(Long negotiationId, Long itemId);

    Single<SingleResponse<String>> fetchStatusMessage();

    /**
     * One flag applies to every id in the list. Marking some read and some unread takes two calls.
     */
    Single<ErrorResponse> markNegotiationsRead(boolean read, List<Long> bookIds);

    /**
     * Despite its name, the first parameter is an AssignmentTarget, not a numeric negotiation id.
     */
    Single<SingleResponse<Offer>> fetchOffers(AssignmentTarget negotiationId, long oid);

    Single<SingleResponse<Offer>> fetchOfferByCode(long offerId, String code);

    Single<SingleResponse<PermissionSettings>> fetchPermissionSettings(long negotiationId);

    Single<SingleResponse<DorneRex>> fetchDorneRex(long negotiationId);

    Single<SingleResponse<String>> submitOfferInfo(OfferInfo offerInfo);

    Single<ErrorResponse> deleteOffer(long offerId);

    Single<ErrorResponse> cancelOffer(OfferInfo offerInfo);

    /**
     * Like deleteNegotiations, this takes a Set, so duplicate ids collapse before sending.
     */
    Single<ErrorResponse> setNegotiationsFavorite(boolean isFavorite, Set<Long> toFavorite);

    Single<SingleResponse<NegotiationList>> searchNegotiationList(NegotiationQuery query);

    Single<ErrorResponse> deleteOfferItem(long offerId);

    Single<SingleResponse<DorneRex>> fetchDorneRexFor(long negotiationId, NegotiationQuery query);

    Single<SingleResponse<BuyerNames>> searchBuyerNames(String name);

    Single<SingleResponse<NegotiationList>> fetchNegotiationPage(long negotiationId, NegotiationQuery query);

    Single<ErrorResponse> completeNegotiation(long negotiationId);

    Single<SingleResponse<DorneRex>> fetchBuyerGroupsByOffer(long offerId);

    /**
     * Takes a List rather than a Set, so duplicates reach the call unchanged.
     */
    Single<ErrorResponse> removeNegotiations(List<Long> toRemove);

    /**
     * The second parameter is a NegotiationQuery despite being named itemIds.
     */
    Single<SingleResponse<OffersResult>> fetchOffersResult(long negotiationId, NegotiationQuery itemIds);

    Single<SingleResponse<Offer>> updateSelectOptions(long offerId, List<SelectOption> body);

    /**
     * Offer ids are Integers here, while other offer ids in this interface are longs. Ids beyond
     * the int range cannot be passed.
     */
    Single<SingleResponse<Negotiation>> reorderOffers(List<Integer> offerIds, long negotiationId);

    Single<ErrorResponse> withdrawNegotiation(long negotiationId);

    Single<ErrorResponse> archiveNegotiation(long negotiationId);

    Single<SingleResponse<DorneRex>> fetchDorneRexSummary(long negotiationId);

    /**
     * Keyed by an offer id despite the method name. The status is a free string that this
     * interface does not check.
     */
    Single<ErrorResponse> updateNegotiationStatus(long offerId, String status);

    Single<SingleResponse<Offer>> savePriceWrapper(long offerId, PriceWrapper priceWrapper);

    Single<ErrorResponse> restoreNegotiation(long negotiationId);

    Single<SingleResponse<ArrayList<ActivityLog>>> fetchActivityLogs(long negotiationId);

    /**
     * The two flags pick which document variant is returned. The payload comes back inside
     * UploadedFile.
     */
    Single<SingleResponse<UploadedFile>> fetchUploadedFiles(long negotiationId, long offerId, boolean isPreview, boolean download);

    Single<SingleResponse<BuyerGroupsResponse>> fetchBuyerGroupsResponse(NegotiationQuery negotiationQuery);

    Single<ErrorResponse> approveNegotiation(long negotiationId);

    Single<ErrorResponse> rejectNegotiation(long negotiationId);

    Single<ErrorResponse> pinNegotiation(long negotiationId);

    Single<SingleResponse<BuyerNames>> fetchBuyerNames();

    Single<ErrorResponse> assignNegotiationsAndOffers(AssignNegotiationsAndOffersRequest assignNegotiationsAndOffersRequest);

    /**
     * Returns a fresh AccessToken. Other calls do not chain on this automatically.
     */
    Single<SingleResponse<AccessToken>> refreshToken();

}
