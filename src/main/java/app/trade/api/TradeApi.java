/*
 * Declares the trade backend's HTTP endpoints for Retrofit, covering offers, negotiations, buyer
 * groups, lab reports, invoices, unread flags and push tokens. Each method maps to one request:
 * {name} placeholders are filled from the matching @Path argument, and @Body arguments are
 * serialized by the Retrofit instance's converter. Every method returns an RxJava Single, and the
 * request is sent only when that Single is subscribed. Action endpoints answer with ErrorResponse,
 * and data endpoints answer with a SingleResponse that wraps the payload.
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

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface TradeApi {
    /**
     * Buyer and seller variants of an action (price, status, read flags, assignment) differ only
     * in the path prefix. Here the offer id fills {offerId} and the new price travels in the
     * PriceWrapper body.
     */
    @PUT("api/Buyer/Mobile/Offer/{offerId}/Price")
    Single<SingleResponse<Offer>> updateBuyerOfferPrice(@Path("offerId") long offerId, @Body PriceWrapper body);

    @POST("api/Seller/Negotiations/Channels/Member")
    Single<SingleResponse<ArrayList<NegotiationUnread>>> getSellerNegotiationChannelMembers(@Body List<Long> ids);

    /**
     * Taking a Set means duplicate ids are collapsed before sending; the single-delete variant
     * below posts a List.
     */
    @PUT("api/Seller/DeleteNegotiations")
    Single<ErrorResponse> bulkDeleteSellerNegotiations(@Body Set<Long> negotiationIds);

    @POST("api/Seller/DeleteNegotiation")
    Single<SingleResponse<Negotiation>> deleteSellerNegotiationList(@Body List<Long> negotiationIds);

    @PUT("api/Seller/negotiation/AssignTo")
    Single<ErrorResponse> assignSellerNegotiation(@Body AssignNegotiationsRequest body);

    /**
     * Read and unread markers send no body, so the id in the path is the whole request.
     */
    @PUT("api/Seller/Offer/{offerId}/UpdateRead")
    Single<ErrorResponse> markSellerOfferRead(@Path("offerId") long offerId);

    @PUT("api/Seller/Negotiation/{negotiationId}/UpdateUnread")
    Single<ErrorResponse> markSellerNegotiationUnread(@Path("negotiationId") long negotiationId);

    /**
     * statusReason is URL-encoded into the path, so a value containing spaces still forms one
     * segment.
     */
    @PUT("api/Seller/Mobile/Offer/{offerId}/Status/{statusReason}")
    Single<SingleResponse<Offer>> updateSellerOfferStatus(@Path("offerId") long offerId, @Path("statusReason") String statusReason);

    /**
     * The lab report endpoints take a boxed Long sellerId, and Retrofit rejects a null path value
     * with IllegalArgumentException.
     */
    @POST("api/GetLabReport/ReportExist/{sellerId}")
    Single<SingleResponse<LabReportStatus>> checkLabReportExists(@Path("sellerId") Long sellerId, @Body List<Long> diamondIds);

    @POST("api/Buyer/Groups/Channels/Member")
    Single<SingleResponse<ArrayList<DorneRexUnread>>> getDorneRexChannelMembers(@Body List<Long> groupIds);

    @GET("api/Seller/Offer/{offerId}/Negotiation")
    Single<SingleResponse<Negotiation>> getSellerOfferNegotiation(@Path("offerId") long offerId);

    @GET("api/Seller/Mobile/Negotiation/{negotiationId}")
    Single<SingleResponse<Negotiation>> getSellerNegotiation(@Path("negotiationId") long negotiationId);

    @POST("api/Buyer/Negotiations")
    Single<SingleResponse<BuyerGroupsResponse>> createBuyerNegotiation(@Body NegotiationQuery query);

    @GET("api/Offers/UnreadCount")
    Single<SingleResponse<UnreadCounts>> getUnreadOfferCount();

    /**
     * The body comes first in the parameter list here; Retrofit binds by annotation, not position,
     * so the order does not change the URL.
     */
    @PUT("api/Seller/Mobile/negotiation/{negotiationId}/AssignTo")
    Single<SingleResponse<Negotiation>> assignSellerMobileNegotiation(@Body AssignmentTarget body, @Path("negotiationId") long negotiationId);

    @POST("api/Archive/Buyer/Negotiations")
    Single<SingleResponse<BuyerGroupsResponse>> archiveBuyerNegotiations(@Body NegotiationQuery query);

    @POST("api/Offers")
    Single<ErrorResponse> createOffer(@Body NegotiationRequest body);

    @GET("api/GetLabReport/Base64/{sellerId}/{diamondId}")
    Single<SingleResponse<LabReport>> getLabReportBase64(@Path("sellerId") Long sellerId, @Path("diamondId") Long diamondId);

    /**
     * Booleans are written as text, so true gives PUT api/Buyer/Offer/UpdateUnread/true, with the
     * offer ids in the body.
     */
    @PUT("api/Buyer/Offer/UpdateUnread/{isUnread}")
    Single<ErrorResponse> updateBuyerOffersUnread(@Path("isUnread") boolean isUnread, @Body List<Long> offerIds);

    @PUT("api/Buyer/Mobile/Offer/{offerId}/AssignTo")
    Single<SingleResponse<Offer>> assignBuyerMobileOffer(@Body AssignmentTarget target, @Path("offerId") long offerId);

    @PUT("api/Buyer/Mobile/Offer/{offerId}/Status/{statusReason}")
    Single<SingleResponse<Offer>> updateBuyerMobileOfferStatus(@Path("offerId") long offerId, @Path("statusReason") String statusReason);

    @GET("api/Offers/ContactSeller/{sellerId}")
    Single<SingleResponse<PermissionSettings>> getContactSeller(@Path("sellerId") long sellerId);

    @GET("api/Buyer/Offer/{offerId}/Group")
    Single<SingleResponse<DorneRex>> getBuyerOfferGroup(@Path("offerId") long offerId);

    /**
     * Issuing a purchase order returns a String payload, while issuing an invoice below only
     * reports errors.
     */
    @POST("api/TradeInvoice/PurchaseOrderIssue")
    Single<SingleResponse<String>> issuePurchaseOrder(@Body OfferInfo offerInfo);

    @PUT("api/Buyer/Group/{groupId}/UpdateUnread")
    Single<ErrorResponse> markDorneRexUnread(@Path("groupId") long groupId);

    @POST("api/TradeInvoice/Issue")
    Single<ErrorResponse> issueInvoice(@Body OfferInfo offerInfo);

    /**
     * The seller counterpart of the bulk unread flag takes a Set of negotiation ids.
     */
    @PUT("api/Seller/Negotiation/UpdateUnread/{isUnread}")
    Single<ErrorResponse> updateSellerNegotiationsUnread(@Path("isUnread") boolean isUnread, @Body Set<Long> negotiationIds);

    @POST("api/Seller/Mobile/Negotiations")
    Single<SingleResponse<NegotiationList>> createSellerNegotiation(@Body NegotiationQuery query);

    @PUT("api/Buyer/Offer/{offerId}/UpdateChatActivity")
    Single<ErrorResponse> updateBuyerOfferChatActivity(@Path("offerId") long offerId);

    @POST("api/Buyer/Mobile/Group/{groupId}")
    Single<SingleResponse<DorneRex>> postDorneRex(@Path("groupId") long groupId, @Body NegotiationQuery query);

    /**
     * The term is a path segment; getSellerBuyerNames below calls the same resource without it.
     */
    @GET("api/Seller/BuyersNames/{term}")
    Single<SingleResponse<BuyerNames>> searchSellerBuyerNames(@Path("term") String term);

    /**
     * All three values are path segments, and sellerId is a String here although the other
     * endpoints take a number.
     */
    @GET("api/Buyer/Offer/Item/{itemId}/{itemType}/search/{sellerId}")
    Single<SingleResponse<Offer>> searchBuyerOfferItem(@Path("itemId") long itemId, @Path("itemType") String itemType, @Path("sellerId") String sellerId);

    @POST("api/Buyer/Mobile/Groups/{groupId}/offers")
    Single<SingleResponse<NegotiationList>> createDorneRexOffers(@Path("groupId") long groupId, @Body NegotiationQuery body);

    @PUT("api/Seller/Negotiation/{negotiationId}/UpdateRead")
    Single<ErrorResponse> markSellerNegotiationRead(@Path("negotiationId") long negotiationId);

    @PUT("api/buyer/Offer/{offerId}/Status/BuyerDeleteOffer")
    Single<SingleResponse<DorneRex>> deleteBuyerOffer(@Path("offerId") long offerId);

    @PUT("api/Buyer/Offer/DeleteOffers")
    Single<ErrorResponse> deleteBuyerOffers(@Body List<Long> ids);

    @POST("api/Seller/Mobile/Negotiation/{negotiationId}/offers")
    Single<SingleResponse<OffersResult>> createSellerNegotiationOffers(@Path("negotiationId") long negotiationId, @Body NegotiationQuery query);

    @PUT("api/Offers/DeleteItemsNegotiation/{NegotiationId}")
    Single<SingleResponse<Negotiation>> deleteNegotiationItems(@Body List<Integer> ids, @Path("NegotiationId") long negotiationId);

    @PUT("api/Buyer/Offer/{offerId}/UpdateUnread")
    Single<ErrorResponse> markBuyerOfferUnread(@Path("offerId") long offerId);

    @PUT("api/Buyer/Offer/{offerId}/UpdateRead")
    Single<ErrorResponse> markBuyerOfferRead(@Path("offerId") long offerId);

    @POST("api/Seller/Mobile/Offer/{offerId}/TermSheet")
    Single<SingleResponse<Offer>> createOfferTermSheet(@Path("offerId") long offerId, @Body List<SelectOption> selectedTerms);

    @GET("api/Buyer/Mobile/Offer/{offerId}/Group")
    Single<SingleResponse<DorneRex>> getBuyerMobileOfferGroup(@Path("offerId") long offerId);

    @POST("api/Archive/Seller/Negotiations")
    Single<SingleResponse<NegotiationList>> archiveSellerNegotiations(@Body NegotiationQuery query);

    /**
     * There are two push endpoints: Token returns an AccessToken, and TokenRequest returns a plain
     * string.
     */
    @GET("api/trade/PushNotifications/Token")
    Single<SingleResponse<AccessToken>> getPushNotificationToken();

    @PUT("api/Seller/Mobile/Offer/{offerId}/Price")
    Single<SingleResponse<Offer>> updateSellerOfferPrice(@Path("offerId") long offerId, @Body PriceWrapper pricePerCarat);

    /**
     * DELETE sends no body here; the id comes only from the path.
     */
    @DELETE("api/Seller/DeleteNegotiation/{negotiationId}")
    Single<ErrorResponse> deleteSellerNegotiationById(@Path("negotiationId") long negotiationId);

    @GET("api/trade/PushNotifications/TokenRequest")
    Single<SingleResponse<String>> getPushTokenRequest();

    @GET("api/Offers/{offerId}/Log")
    Single<SingleResponse<ArrayList<ActivityLog>>> getOfferLog(@Path("offerId") long offerId);

    /**
     * The first argument fills {negotiationId}, and the two booleans become literal true/false
     * path segments.
     */
    @GET("api/TradeInvoice/Negotiation/{negotiationId}/Offer/{offerId}/{isSeller}/{purchaseOrder}")
    Single<SingleResponse<UploadedFile>> getTradeInvoice(@Path("negotiationId") long groupId, @Path("offerId") long offerId, @Path("isSeller") boolean isSeller, @Path("purchaseOrder") boolean purchaseOrder);

    @DELETE("api/Seller/Mobile/Offer/{offerId}/TermSheet/{term}")
    Single<ErrorResponse> deleteOfferTermSheet(@Path("offerId") long offerId, @Path("term") String term);

    @POST("api/Buyer/Mobile/Negotiations/Groups")
    Single<SingleResponse<BuyerGroupsResponse>> createBuyerNegotiationGroups(@Body NegotiationQuery query);

    @PUT("api/Seller/Offer/{offerId}/UpdateChatActivity")
    Single<ErrorResponse> updateSellerOfferChatActivity(@Path("offerId") long offerId);

    @PUT("api/Seller/Offer/{offerId}/UpdateUnread")
    Single<ErrorResponse> markSellerOfferUnread(@Path("offerId") long offerId);

    @PUT("api/Buyer/Group/{groupId}/UpdateRead")
    Single<ErrorResponse> markDorneRexRead(@Path("groupId") long groupId);

    @GET("api/Seller/BuyersNames")
    Single<SingleResponse<BuyerNames>> getSellerBuyerNames();

    @PUT("api/Buyer/Offer/AssignTo")
    Single<ErrorResponse> assignBuyerOffer(@Body AssignNegotiationsAndOffersRequest body);
}
