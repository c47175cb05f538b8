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

/**
 * View contract driven by the presenter. Every call is made on the Android main thread after
 * observeOn.
 */
public interface NegotiationScreen {
    /**
     * Receives both the shared negotiation and the offer-specific view of it.
     */
    void showNegotiation(TradeItemNegotiation<Serializable> negotiation, NegotiationOffer<Serializable> offer);

    void showBuyerActions();

    /**
     * The isBuyer flag lets one screen lay out either side's controls.
     */
    void setCounterEnabled(boolean enabled, final boolean isBuyer);

    void setSubmitEnabled(boolean enabled, boolean isBuyer);

    void setActionsEnabled(boolean enabled);

    void showBuyerNames();

    void setLoading(boolean loading);

    void showStatus(String statusText);

    void showComments(String comments);

    void showReturnWithinDays(Integer returnWithinDays);

    /**
     * The first argument is already formatted text, not a raw date.
     */
    void showOfferPrice(String formatDateTime, Double price);

    void showBuyerPrice(String date, Double price);

    void showInNegotiation();

    void hideInNegotiation();

    void showCancelled();

    void hideCancelled();

    void showButtons(boolean makeOffer, boolean counterOffer);

    void showUpdated();

    void showError();

    void setRefreshing(boolean refreshing);

    void refreshViews();

    void showSingleItem();

    /**
     * The price arrives preformatted. It is an empty string when there is no buyer price.
     */
    void showPriceInfo(boolean enabled, String formattedDateTime, String formatPrice);

    void showStatusMessage(String status, String message);

    void showEmptyAdditions();

    void showDisclaimer();

    /**
     * The file already exists in app-private storage when this is called.
     */
    void openFile(File newFile);

    void hideDetails();

    /**
     * Editability is set separately for the negotiation and the offer.
     */
    void setEditable(boolean negotiationOn, boolean offerOn);

    void hideReturnPolicy();

    void showOffer(NegotiationOffer<Serializable> data);

    void showJewelryItems();

    void hideComments();

    void showWithdrawnDetails();

    void showWithdrawn();

    void showExpired();

    void showDeclined();

    /**
     * Receives "Yes" or "No" for boolean term values. Any other raw value is passed through as is.
     */
    void showReturnsAccepted(String value);

    void hideReturnWithinDays();

    void hideDisclaimer();

    void showDiamond(Diamond negotiationDiamond);

    void showJewelry(Jewelry negotiationJewelry);

    void showMultipleItems();

    void showTradeItemTitle(String negotiation);

    void showItemsCount(int count);

    void hideTradeItem();

    void showParcel(Parcel2 negotiationParcel);

    void showPayment();

    void showAddressLabel(String label);

    void showAddress(String address);

    void showTransactionType(String value);

    void showPickupLocation(String value);

    void showQualityControl(String value);

    void showShippingPrice(String value);

    void showPaidBy(String value);

    /**
     * May receive null when the term value is not a whole number.
     */
    void showPayWithin(Integer integer);

    void showPaymentMethod(String value);

    /**
     * The final flag chooses whether trade item details are included in the details view.
     */
    void showNegotiationDetails(TradeItemNegotiation<Serializable> negotiation, NegotiationOffer<Serializable> negotiationOffer, boolean showTradeItemDetails);

    void showAdditions(List<TermSheetEntry> additions);

    void hideAdditions();

    void hideBuyerDetails();

    void hideOfferPrompt();

    void setInteractive(boolean interactive);

    void hidePriceEdit();

    void showOfferPrompt();

    void hideTransactionType();

    void hideBuyerNames();

    void hidePayment();

    /**
     * The transaction type is passed so the view can decide whether the field applies.
     */
    void showShippingPriceField(String transactionType);

    void showSellerPrice(final String title, Double sellerPrice);

    void hideSummary();

    void hidePaidBy();

}
