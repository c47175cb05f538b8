/*
 * Lists every call the negotiation presenter can make on its screen: loading and error state,
 * which price handler fits the item, each term-sheet field, the price sections, status banners,
 * and the action sets for each stage. Presenter results arrive on the Android main thread, because
 * its subscriptions observe there.
 */
package negotiation.ui;

import com.zenvozo.diamonds.api.data.models.Diamond;
import com.zenvozo.diamonds.api.data.models.Parcel2;

import app.filters.TermSheetEntry;
import app.filters.TradeItemNegotiation;
import app.filters.NegotiationOffer;

import java.io.File;
import java.io.Serializable;
import java.util.List;

import jewelry.Jewelry;

public interface NegotiationScreen {
    void updateNegotiation(TradeItemNegotiation<Serializable> negotiation, final NegotiationOffer<Serializable> offer);
    void setEditTermsVisible(boolean visible);
    /**
     * BaseNegotiationPresenter sets true before a price update, status update or download and
     * false on each of their success and error paths; a plain load does not set it and ends with
     * stopRefreshing instead.
     */
    void setLoading(boolean isLoading);
    void setYourComment(String value);
    void setReturnWithinDays(Integer value);
    void updateYourPriceDate(String date, Double price);
    void showPriceSections();
    void resetPriceView();
    void showUnknownError();
    void setMatchPriceEnabled(boolean enabled);
    void stopRefreshing();

    /**
     * editPrice receives the presenter's visible flag, yourPriceDate the later of the buyer and
     * seller activity dates, and totalPrice the formatted buyer price, or an empty string when
     * there is none.
     */
    void showFinalPrices(boolean editPrice, String yourPriceDate, String totalPrice);

    /**
     * Used for both a freshly written document and one already stored under the same name.
     */
    void openInvoice(final File invoice);
    void resetUpdatePriceButton();
    void useJewelryPriceHandler();
    void showWithdrawn();
    void showExpired();
    void showDeclined();

    /**
     * Receives "Yes", "No" or the raw stored value of the returns term.
     */
    void setReturnsAccepted(String value);
    void hideReturnWithin();
    /**
     * At most one of the use…PriceHandler calls is made per trade-item setup; a single item whose
     * type is not diamond, auction, jewelry or parcel gets none.
     */
    void useDiamondPriceHandler(Diamond diamond);
    void useSingleJewelryPriceHandler(Jewelry jewelry);
    void useDefaultPriceHandler();
    void setTitle(String title);
    void setDiamondsCount(int numberOfDiamonds);
    void useParcelPriceHandler(Parcel2 parcel);
    void hideFinalPriceSection();
    /**
     * Receives "Buyer", "Seller" or "Other", matching the address passed to setShippingAddress
     * right after it.
     */
    void setShippingLocation(String value);
    void setShippingAddress(String value);
    void setTransactionType(final String value);
    void setPickupLocationTerms(String value);
    void setAdditionalTerms(String value);
    void setShippingPrice(String value);
    void setPaidBy(String value);

    void setPayWithinDays(Integer value);
    void setPaymentMethod(String value);

    /**
     * The base presenter always passes true for isEditable.
     */
    void openTradeItem(final TradeItemNegotiation<Serializable> negotiation, NegotiationOffer<Serializable> negotiationOffer, boolean isEditable);
    void setTermSheetEntries(final List<TermSheetEntry> termSheetEntries);
    void setPriceInputEnabled(boolean enabled);
    void showSellerLatestPrice(String date, Double price);
    void setContactDetails(String imageUrl, String displayName);
    void openCompanyDetails(final String userToken);
    void openEditTerms(NegotiationOffer<Serializable> offer);
    void enablePriceEditingMode();
    void resumePriceEditing();
    void showBuyerLastPrice(String date, Double price);
    void trackAction(String actionName);
    void showNoAskingPrice();
    void showWaitingForOffer();
    void showBuyerNoOffer();
    void showBuyerUpdatedPrice();
    void showSellerNoAskingPrice();
    void showSellerUpdatedPrice();
    void showWaitingForSellersResponse();
    void showWaitingForBuyersResponse();
    void showCompletedActions(boolean isInvoiceGenerated, boolean isPurchaseOrderIssued);
    void showCompletedWithInvoice(boolean isInvoiceGenerated, boolean isPurchaseOrderIssued);
    void showAgreedActions(boolean isInvoiceGenerated, boolean isPurchaseOrderIssued);
    void showMarkCompletedActions(boolean isInvoiceGenerated, boolean isPurchaseOrderIssued);
    void showWaitingForSellersAgreement();
    void showWaitingForBuyersAgreement();
    void showPriceMatchedWaiting();
    void showPriceMatchedActions();
    void showPriceMatchedAgreeActions();
    void showCancelOfferOption();
    void showCancelOfferOnly();
    void showAgreementActions();
    void showAgreeOrCancelActions();
    void showCancelAgreementOptions();
    void showAgreedCancelOptions();
    void showSellerLabel();
    void showBuyerLabel();
    void hideStatusSection();
}
