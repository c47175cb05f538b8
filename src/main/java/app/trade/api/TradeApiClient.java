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

import app.environment.BaseUrlProvider;

/**
 * Thin NegotiationApi implementation that passes every call straight to the Retrofit service.
 */
public class TradeApiClient extends BaseRetrofitService<TradeApi> implements NegotiationApi {
    /**
     * Lazily created singleton; later getInstance arguments are ignored once it exists, and the
     * check is not synchronized.
     */
    public static TradeApiClient instance;

    public TradeApiClient(Retrofit retrofit, BaseUrlProvider urlProvider) {
        super(retrofit, urlProvider);
    }

    public static TradeApiClient getInstance(Retrofit retrofit, BaseUrlProvider urlProvider) {
        if (instance == null) {
            instance = new TradeApiClient(retrofit, urlProvider);
        }
        return instance;
    }

    @Override
    public Class<TradeApi> getServiceClass() {
        // Tells the base class which interface to build the service proxy from.
        return TradeApi.class;
    }

    @Override
    public Single<SingleResponse<Offer>> updateBuyerOfferPrice(long offerId, PriceWrapper body) {
        return service.updateBuyerOfferPrice(offerId, body);
    }

    @Override
    public Single<SingleResponse<ArrayList<NegotiationUnread>>> getSellerNegotiationChannelMembers(List<Long> ids) {
        return service.getSellerNegotiationChannelMembers(ids);
    }

    @Override
    public Single<ErrorResponse> bulkDeleteSellerNegotiations(Set<Long> negotiationIds) {
        return service.bulkDeleteSellerNegotiations(negotiationIds);
    }

    @Override
    public Single<SingleResponse<Negotiation>> deleteSellerNegotiationList(List<Long> negotiationIds) {
        return service.deleteSellerNegotiationList(negotiationIds);
    }

    @Override
    public Single<ErrorResponse> assignSellerNegotiation(AssignNegotiationsRequest body) {
        return service.assignSellerNegotiation(body);
    }

    @Override
    public Single<ErrorResponse> markSellerOfferRead(long offerId) {
        return service.markSellerOfferRead(offerId);
    }

    @Override
    public Single<ErrorResponse> markSellerNegotiationUnread(long negotiationId) {
        return service.markSellerNegotiationUnread(negotiationId);
    }

    @Override
    public Single<SingleResponse<Offer>> updateSellerOfferStatus(long offerId, String statusReason) {
        return service.updateSellerOfferStatus(offerId, statusReason);
    }

    @Override
    public Single<SingleResponse<LabReportStatus>> checkLabReportExists(Long sellerId, List<Long> diamondIds) {
        return service.checkLabReportExists(sellerId, diamondIds);
    }

    @Override
    public Single<SingleResponse<ArrayList<DorneRexUnread>>> getDorneRexChannelMembers(List<Long> groupIds) {
        return service.getDorneRexChannelMembers(groupIds);
    }

    @Override
    public Single<SingleResponse<Negotiation>> getSellerOfferNegotiation(long offerId) {
        return service.getSellerOfferNegotiation(offerId);
    }

    @Override
    public Single<SingleResponse<Negotiation>> getSellerNegotiation(long negotiationId) {
        return service.getSellerNegotiation(negotiationId);
    }

    @Override
    public Single<SingleResponse<NegotiationList>> archiveSellerNegotiations(NegotiationQuery query) {
        return service.archiveSellerNegotiations(query);
    }

    @Override
    public Single<SingleResponse<BuyerGroupsResponse>> createBuyerNegotiation(NegotiationQuery query) {
        return service.createBuyerNegotiation(query);
    }

    @Override
    public Single<SingleResponse<UnreadCounts>> getUnreadOfferCount() {
        return service.getUnreadOfferCount();
    }

    @Override
    public Single<SingleResponse<Negotiation>> assignSellerMobileNegotiation(AssignmentTarget body, long negotiationId) {
        return service.assignSellerMobileNegotiation(body, negotiationId);
    }

    @Override
    public Single<SingleResponse<BuyerGroupsResponse>> archiveBuyerNegotiations(NegotiationQuery query) {
        return service.archiveBuyerNegotiations(query);
    }

    @Override
    public Single<ErrorResponse> createOffer(NegotiationRequest body) {
        return service.createOffer(body);
    }

    @Override
    public Single<SingleResponse<LabReport>> getLabReportBase64(Long sellerId, Long diamondId) {
        return service.getLabReportBase64(sellerId, diamondId);
    }

    @Override
    public Single<SingleResponse<String>> getPushTokenRequest() {
        return service.getPushTokenRequest();
    }

    /**
     * The ids here are offer ids even though the parameter is named negotiationIds.
     */
    @Override
    public Single<ErrorResponse> updateBuyerOffersUnread(boolean isUnread, List<Long> negotiationIds) {
        return service.updateBuyerOffersUnread(isUnread, negotiationIds);
    }

    @Override
    public Single<SingleResponse<Offer>> assignBuyerMobileOffer(AssignmentTarget target, long offerId) {
        return service.assignBuyerMobileOffer(target, offerId);
    }

    @Override
    public Single<SingleResponse<Offer>> updateBuyerMobileOfferStatus(long offerId, String statusReason) {
        return service.updateBuyerMobileOfferStatus(offerId, statusReason);
    }

    @Override
    public Single<SingleResponse<PermissionSettings>> getContactSeller(long sellerId) {
        return service.getContactSeller(sellerId);
    }

    @Override
    public Single<SingleResponse<DorneRex>> getBuyerOfferGroup(long offerId) {
        return service.getBuyerOfferGroup(offerId);
    }

    @Override
    public Single<SingleResponse<String>> issuePurchaseOrder(OfferInfo offer) {
        return service.issuePurchaseOrder(offer);
    }

    @Override
    public Single<ErrorResponse> markDorneRexUnread(long groupId) {
        return service.markDorneRexUnread(groupId);
    }

    @Override
    public Single<ErrorResponse> issueInvoice(OfferInfo offer) {
        return service.issueInvoice(offer);
    }

    @Override
    public Single<ErrorResponse> updateSellerNegotiationsUnread(boolean isUnread, Set<Long> negotiationIds) {
        return service.updateSellerNegotiationsUnread(isUnread, negotiationIds);
    }

    @Override
    public Single<SingleResponse<NegotiationList>> createSellerNegotiation(NegotiationQuery body) {
        return service.createSellerNegotiation(body);
    }

    @Override
    public Single<ErrorResponse> updateBuyerOfferChatActivity(long offerId) {
        return service.updateBuyerOfferChatActivity(offerId);
    }

    @Override
    public Single<SingleResponse<DorneRex>> postDorneRex(long groupId, NegotiationQuery body) {
        return service.postDorneRex(groupId, body);
    }

    @Override
    public Single<SingleResponse<BuyerNames>> searchSellerBuyerNames(String id) {
        return service.searchSellerBuyerNames(id);
    }

    @Override
    public Single<SingleResponse<NegotiationList>> createDorneRexOffers(long groupId, NegotiationQuery body) {
        return service.createDorneRexOffers(groupId, body);
    }

    @Override
    public Single<ErrorResponse> markSellerNegotiationRead(long negotiationId) {
        return service.markSellerNegotiationRead(negotiationId);
    }

    @Override
    public Single<SingleResponse<DorneRex>> deleteBuyerOffer(long offerId) {
        return service.deleteBuyerOffer(offerId);
    }

    @Override
    public Single<ErrorResponse> deleteBuyerOffers(List<Long> offerIds) {
        return service.deleteBuyerOffers(offerIds);
    }

    @Override
    public Single<SingleResponse<OffersResult>> createSellerNegotiationOffers(long groupId, NegotiationQuery query) {
        return service.createSellerNegotiationOffers(groupId, query);
    }

    /**
     * Unpacks ItemRef into the three path segments; itemRef must not be null.
     */
    @Override
    public Single<SingleResponse<Offer>> searchBuyerOfferItem(ItemRef itemRef) {
        return service.searchBuyerOfferItem(itemRef.itemId, itemRef.itemType,  itemRef.sellerId) ;
    }

    @Override
    public Single<SingleResponse<Offer>> createOfferTermSheet(long offerId, List<SelectOption> selectedTerms) {
        return service.createOfferTermSheet(offerId, selectedTerms);
    }

    @Override
    public Single<SingleResponse<Negotiation>> deleteNegotiationItems(List<Integer> ids, long negotiationId) {
        return service.deleteNegotiationItems(ids, negotiationId);
    }

    @Override
    public Single<ErrorResponse> markBuyerOfferUnread(long offerId) {
        return service.markBuyerOfferUnread(offerId);
    }

    @Override
    public Single<ErrorResponse> markBuyerOfferRead(long offerId) {
        return service.markBuyerOfferRead(offerId);
    }

    @Override
    public Single<SingleResponse<DorneRex>> getBuyerMobileOfferGroup(long offerId) {
        return service.getBuyerMobileOfferGroup(offerId);
    }

    @Override
    public Single<ErrorResponse> deleteOfferTermSheet(long offerId, String term) {
        return service.deleteOfferTermSheet(offerId, term);
    }

    @Override
    public Single<SingleResponse<AccessToken>> getPushNotificationToken() {
        return service.getPushNotificationToken();
    }

    @Override
    public Single<SingleResponse<Offer>> updateSellerOfferPrice(long offerId, PriceWrapper pricePerCarat) {
        return service.updateSellerOfferPrice(offerId, pricePerCarat);
    }

    @Override
    public Single<ErrorResponse> deleteSellerNegotiationById(long negotiationId) {
        return service.deleteSellerNegotiationById(negotiationId);
    }

    @Override
    public Single<SingleResponse<ArrayList<ActivityLog>>> getOfferLog(long offerId) {
        return service.getOfferLog(offerId);
    }

    @Override
    public Single<SingleResponse<UploadedFile>> getTradeInvoice(long negotiationId, long offerId, boolean isSeller, boolean purchaseOrder) {
        return service.getTradeInvoice(negotiationId, offerId, isSeller, purchaseOrder);
    }

    @Override
    public Single<SingleResponse<BuyerGroupsResponse>> createBuyerNegotiationGroups(NegotiationQuery body) {
        return service.createBuyerNegotiationGroups(body);
    }

    @Override
    public Single<ErrorResponse> updateSellerOfferChatActivity(long offerId) {
        return service.updateSellerOfferChatActivity(offerId);
    }

    @Override
    public Single<ErrorResponse> markSellerOfferUnread(long offerId) {
        return service.markSellerOfferUnread(offerId);
    }

    @Override
    public Single<ErrorResponse> markDorneRexRead(long groupId) {
        return service.markDorneRexRead(groupId);
    }

    @Override
    public Single<SingleResponse<BuyerNames>> getSellerBuyerNames() {
        return service.getSellerBuyerNames();
    }

    @Override
    public Single<ErrorResponse> assignBuyerOffer(AssignNegotiationsAndOffersRequest body) {
        return service.assignBuyerOffer(body);
    }
}
