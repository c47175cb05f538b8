/*
 * Drives a negotiation screen from one NegotiationOffer snapshot held in negotiation, together
 * with the term-sheet lookup taken from it. Loads, price updates and status updates run on the io
 * scheduler and return on the Android main thread. There they replace the snapshot and redraw
 * through refreshAll. refreshAll calls the subclass hooks for the header and term-sheet parts,
 * shows the trade item and shared terms, and finally runs the handlers registered for the current
 * status strings. onResume loads the negotiation and listens for offer messages, and each message
 * triggers a fresh load. onPause drops all those subscriptions; subclasses supply the actual
 * requests and the role-specific sections.
 */
package negotiation.ui;

import static app.filters.NegotiationStatus.AGREED;
import static app.filters.NegotiationStatus.COMPLETED;
import static app.filters.NegotiationStatus.DECLINED;
import static app.filters.NegotiationStatus.EXPIRED;
import static app.filters.NegotiationStatus.IN_NEGOTIATION;
import static app.filters.NegotiationStatus.PENDING;
import static app.filters.NegotiationStatus.PRICE_MATCHED;
import static app.filters.NegotiationStatus.WAITING;
import static app.filters.TermType.COMMENTS;
import static app.filters.TermType.PAID_BY;
import static app.filters.TermType.PAYMENT_METHOD;
import static app.filters.TermType.PAY_WITHIN;
import static app.filters.TermType.PICKUP_LOCATION;
import static app.filters.TermType.QUALITY_CONTROL_REQUIRED;
import static app.filters.TermType.RETURNS_ACCEPTED;
import static app.filters.TermType.RETURN_WITHIN_DAYS;
import static app.filters.TermType.SHIPPING_ADDRESS_BUYER;
import static app.filters.TermType.SHIPPING_ADDRESS_OTHER;
import static app.filters.TermType.SHIPPING_ADDRESS_SELLER;
import static app.filters.TermType.SHIPPING_PRICE;
import static app.filters.TermType.TRANSACTION_TYPE;

import android.content.Context;
import android.util.Base64;

import com.zenvozo.core.utils.NumberUtils;
import com.zenvozo.core.utils.SafeNumberParser;
import com.zenvozo.diamonds.api.data.models.Diamond;
import com.zenvozo.diamonds.api.data.models.Parcel2;

import app.filters.Offer;
import app.filters.PriceWrapper;
import app.filters.NegotiationStatus;
import app.filters.TermSheetEntry;
import app.filters.NegotiationPriceActivity;
import app.filters.ItemType;
import app.filters.NegotiationOffer;
import app.filters.TradeItemNegotiation;
import app.filters.UploadedFile;
import app.filters.NotificationType;

import app.negotiation.BookApi;
import app.negotiation.realtime.NegotiationEventPayload;
import app.negotiation2.OfferDetailLoader;
import app.negotiation2.OfferMessageStream;
import account.permissions.LogoUrlProvider;
import app.analytics4.Analytics;
import app.util.DateUtils;
import logging.AppLogger;
import app.negotiation3.NegotiationStatusMapper;

import api.response.SingleResponse;

import jewelry.Jewelry;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.OutputStream;
import java.io.Serializable;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Subclasses provide fetchNegotiation, requestOfferUpdate and requestStatusUpdate plus the drawing
 * hooks; several of those hooks are already reached from this constructor.
 */
public abstract class BaseNegotiationPresenter implements NegotiationPresenterView {

    public final NegotiationScreen negotiationScreen;
    public final BookApi negotiationRepository;
    public final LogoUrlProvider imageRepository;
    public final Analytics priceRepository;
    public final OfferMessageStream offerRepository;
    public final OfferDetailLoader userRepository;
    /**
     * The current snapshot; it is replaced as a whole by applyNegotiation and storeNegotiation and
     * read by every drawing method.
     */
    public NegotiationOffer<Serializable> negotiation;
    /**
     * Maps a status string to the screen handler for it; it is filled once in the constructor and
     * read by applyStatus.
     */
    public final Map<String, Runnable> statusActions;

    /**
     * Reassigned whenever negotiation is, in the constructor, applyNegotiation and
     * storeNegotiation, so showTermSheet reads the terms of the current snapshot.
     */
    public Map<String, TermSheetEntry> termSheetLookup;
    /**
     * Holds every subscription the presenter starts; clear disposes them but leaves the container
     * usable, so onResume can add new ones after onPause.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public BaseNegotiationPresenter(NegotiationScreen screen,
                                    BookApi negotiationRepository,
                                    OfferMessageStream offerRepository,
                                    OfferDetailLoader userRepository,
                                    Analytics priceRepository,
                                    LogoUrlProvider imageRepository,
                                    NegotiationOffer<Serializable> negotiation) {
        this.negotiationScreen = screen;
        this.negotiationRepository = negotiationRepository;
        this.offerRepository = offerRepository;
        this.userRepository = userRepository;
        this.priceRepository = priceRepository;
        this.imageRepository = imageRepository;
        this.negotiation = negotiation;
        // The map must exist before registerStatusActions fills it, and both must happen before
        // refreshAll, whose applyStatus looks handlers up in it.
        this.statusActions = new HashMap<>();
        registerStatusActions();
        // Must be set before refreshAll, because showTermSheet reads the lookup.
        this.termSheetLookup = negotiation.getTermSheetLookUpTable();
        showTradeItemDetails();
        // Draws the screen from the negotiation passed in, before any load; the abstract hooks
        // reached from here run in a subclass before that subclass's field initializers and
        // constructor body.
        refreshAll();
    }


    public abstract void loadHeader();

    public abstract void loadAdditions();

    public abstract void showDisclaimers();

    /**
     * The mapper passes the offer data and the current common negotiation to
     * NegotiationStatusMapper. Only the mapped data is set on the new response; nothing else is
     * copied from the incoming one. The negotiation field is read each time the function runs, not
     * when it is built.
     */
    public Function<SingleResponse<Offer>, SingleResponse<NegotiationOffer<Serializable>>> responseMapper() {
        return single -> {
            BiFunction<Offer, TradeItemNegotiation<Serializable>, NegotiationOffer<Serializable>> f = new NegotiationStatusMapper();
            SingleResponse<NegotiationOffer<Serializable>> result
                    = new SingleResponse<NegotiationOffer<Serializable>>();
            result.setData(f.apply(single.getData(), this.negotiation.getCommonNegotiation()));
            return result;
        };
    }

    /**
     * A null price gives an empty string, so the screen shows no figure; any other value goes
     * through NumberUtils.formatWholeNumber.
     */
    public static String formatPrice(Double price) {
        if (price == null) return "";
        return String.format("%s", NumberUtils.formatWholeNumber(price));
    }

    abstract public Single<NegotiationOffer<Serializable>> fetchNegotiation();

    abstract public Single<SingleResponse<NegotiationOffer<Serializable>>> requestOfferUpdate(final long offerId, final PriceWrapper price);

    abstract public Single<SingleResponse<NegotiationOffer<Serializable>>> requestStatusUpdate(final long offerId, final String status);

    /**
     * The message contents are ignored; any event on the offer stream reloads the whole
     * negotiation.
     */
    private void onReloadRequested(NegotiationEventPayload message) throws Exception {
        loadNegotiation();
    }

    /**
     * Hands the new data to the screen before applyNegotiation replaces the snapshot and redraws.
     */
    private void onNegotiationLoaded(NegotiationOffer<Serializable> nego) throws Exception {
        negotiationScreen.updateNegotiation(nego.getCommonNegotiation(), nego);
        applyNegotiation(nego);
    }

    /**
     * Success path of submitStatus: onNegotiationResult stores the data and redraws, then the
     * price view is reset.
     */
    private void onNegotiationUpdated(SingleResponse<NegotiationOffer<Serializable>> response) throws Exception {
        onNegotiationResult(response);
        negotiationScreen.resetPriceView();
        negotiationScreen.setLoading(false);
    }

    /**
     * Shared error path for loads, status updates, the offer stream and downloads: it logs, clears
     * the loading state and shows the generic error.
     */
    public void onError(Throwable th) {
        AppLogger.e(th);
        negotiationScreen.setLoading(false);
        negotiationScreen.showUnknownError();
    }

    private void onDocumentDownloaded(File file, SingleResponse<UploadedFile> response) throws Exception {
        // A non-empty error message aborts before anything is written, so no file is created.
        if (!response.getErrors().getErrorMessage().isEmpty()) {
            negotiationScreen.setLoading(false);
            negotiationScreen.showUnknownError();
        } else {
            // Write failures are swallowed and the file is removed. The exists check below then
            // decides between opening the file and showing an error.
            try {
                OutputStream fos = Files.newOutputStream(file.toPath());
                // The document arrives as one Base64 string and is decoded into memory in one
                // piece before writing.
                byte[] b = Base64.decode(response.getData().getFileStream(), Base64.NO_WRAP);
                fos.write(b);
                fos.close();
            } catch (Exception ex) {
                file.delete();
            }
            if (file.exists()) {
                negotiationScreen.setLoading(false);
                negotiationScreen.openInvoice(file);
            } else {
                negotiationScreen.setLoading(false);
                negotiationScreen.showUnknownError();
            }
        }
    }

    /**
     * Pairs the buyer price with the date of the most recent activity by either side; visible is
     * forwarded as the first argument of showFinalPrices, and a null buyer price shows as an empty
     * string.
     */
    public final void updatePriceView(boolean visible) {
        NegotiationPriceActivity price = negotiation.getPrice();
        Double buyerPrice = price.getBuyerPrice() != null ? price.getBuyerPrice() : null;
        Date active = latestActivityDate(price.getLastBuyerActivityDate(), price.getLastSellerActivityDate());
        negotiationScreen.showFinalPrices(visible,
                DateUtils.formatDateTime(active),
                formatPrice(buyerPrice));
    }

    public void updateBuyerPrice(Date date, Double price) {
        String title = DateUtils.formatDateTime(date);
        negotiationScreen.updateYourPriceDate(title, price);
    }

    /**
     * Returns the later date, and the seller date on a tie: with buyer 10:00 and seller 09:00 the
     * buyer date is returned, with both at 10:00 the seller date. Both must be non-null, since
     * compareTo is called on one and given the other.
     */
    public final Date latestActivityDate(Date buyerActivity, Date sellerActivity) {
        if (buyerActivity.compareTo(sellerActivity) > 0) return buyerActivity;
        return sellerActivity;
    }

    /**
     * Nine statuses get handlers; applyStatus does nothing for any other string. The method
     * references dispatch to subclass overrides, but onDeclined, onExpired and onWithdrawn are
     * final and cannot be overridden.
     */
    public final void registerStatusActions() {
         statusActions.put(IN_NEGOTIATION.status(), this::onInNegotiation);
         statusActions.put(PRICE_MATCHED.status(), this::onPriceMatched);
         statusActions.put(WAITING.status(), this::onWaiting);
         statusActions.put(PENDING.status(), this::onPendingSale);
         statusActions.put(AGREED.status(), this::onAgreed);
         statusActions.put(COMPLETED.status(), this::onCompleted);
         statusActions.put(DECLINED.status(), () -> onDeclined());
         statusActions.put(EXPIRED.status(), () -> onExpired());
         statusActions.put(NegotiationStatus.WITHDRAWN.status(), () -> onWithdrawn());
    }

    /**
     * Picks exactly one price handler for multi-item negotiations, jewelry or default. For a
     * single item, diamond and auction share the Diamond handler, and jewelry and parcel get their
     * own. A single item of any other type gets no handler from this method.
     */
    public final void showTradeItemDetails() {
        ItemType type = negotiation.getCommonNegotiation().getTradeItemType();
        if (negotiation.getCommonNegotiation().isMultipleItemsNegotiation()) {
            if(negotiation.getCommonNegotiation().getTradeItemType() == ItemType.JEWELRY) {
                negotiationScreen.useJewelryPriceHandler();
            } else {
                negotiationScreen.useDefaultPriceHandler();
            }
        } else {
            if (type.equals(ItemType.DIAMOND) || type.equals(ItemType.AUCTION)) {
                // For single diamonds, auctions and jewelry, the details must be a non-empty
                // ArrayList whose first element has the expected class, or the cast or index
                // throws.
                Diamond negotiationDiamond = (Diamond) ((ArrayList) negotiation.getCommonNegotiation().getTradeItemDetails()).get(0);
                negotiationScreen.useDiamondPriceHandler(negotiationDiamond);
            } else if (type.equals(ItemType.JEWELRY)) {
                Jewelry negotiationJewelry = (Jewelry) ((ArrayList) negotiation.getCommonNegotiation().getTradeItemDetails()).get(0);
                negotiationScreen.useSingleJewelryPriceHandler(negotiationJewelry);
            } else if (negotiation.getCommonNegotiation().getTradeItemType().equals(ItemType.PARCEL)) {
                // Unlike the other single-item cases, parcel details are the object itself, not a
                // list.
                Parcel2 negotiationParcel = (Parcel2) negotiation.getCommonNegotiation().getTradeItemDetails();
                negotiationScreen.useParcelPriceHandler(negotiationParcel);
            }
        }
    }

    /**
     * The transaction is checked first, so a missing transaction gives false instead of throwing;
     * hasInvoicePurchaseOrder below follows the same rule.
     */
    public boolean hasInvoice() {
        return negotiation.getTransaction() != null && negotiation.getTransaction().getInvoice() != null;
    }

    public boolean hasInvoicePurchaseOrder() {
        return negotiation.getTransaction() != null && negotiation.getTransaction().getInvoicePurchaseOrder() != null;
    }

    abstract public void showPaymentDetails();

    /**
     * Agreed, completed and pending sale redraw the final prices with visible false; price matched
     * and waiting do so with visible true.
     */
    public void onAgreed() {
        hidePriceView();
    }

    public void onCompleted() {
        hidePriceView();
    }

    /**
     * Returns the screen to editing: action buttons and price sections shown, final price section
     * hidden.
     */
    public void onInNegotiation() {
        showActionButtons();
        negotiationScreen.showPriceSections();
        negotiationScreen.hideFinalPriceSection();
    }

    abstract public void showActionButtons();

    public void onPendingSale() {
        hidePriceView();
    }

    public void onPriceMatched() {
        refreshPriceView();
    }

    public void onWaiting() {
        refreshPriceView();
    }

    public final void onDeclined() {
        negotiationScreen.showDeclined();
    }

    public final void onExpired() {
        negotiationScreen.showExpired();
    }

    public final void refreshPriceView() {
        updatePriceView(true);
    }

    public final void hidePriceView() {
        updatePriceView(false);
    }

    // Runs the actions registered for both the display status and the status.
    public final void applyStatus() {
        // The display status runs before the status, so when both equal IN_NEGOTIATION.status(),
        // onInNegotiation runs twice; a string with no entry is skipped.
        String displayStatus = negotiation.getDisplayStatus();
        String status = negotiation.getStatus();
        if (statusActions.containsKey(displayStatus)) {
            Objects.requireNonNull(statusActions.get(displayStatus)).run();
        }
        if (statusActions.containsKey(status)) {
            Objects.requireNonNull(statusActions.get(status)).run();
        }
    }

    @Override
    public void openNegotiationDetails(TradeItemNegotiation<Serializable> tradeItemNegotiation) {
        // Opens the trade item together with the current snapshot, with the editable flag set to
        // true.
        negotiationScreen.openTradeItem(tradeItemNegotiation, negotiation, true);
    }


    /**
     * showTermSheet passes the label "Buyer", "Seller" or "Other", and the label is set before the
     * address.
     */
    public final void showAddress(String address, String label) {
        negotiationScreen.setShippingLocation(label);
        negotiationScreen.setShippingAddress(address);
    }

    @Override
    public void loadNegotiation() {
        disposables.add(fetchNegotiation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onNegotiationLoaded, this::onError));

    }

    /**
     * Each term is shown only when its key is present, and this method sets nothing for an absent
     * term except the returns fields. Values come from the seller side, except the buyer shipping
     * address, which uses the buyer value.
     */
    public final void showTermSheet() {
        if (termSheetLookup.containsKey(PAYMENT_METHOD.term())) {
            String paymentMethod = termSheetLookup.get(PAYMENT_METHOD.term()).getSellerValue();
            negotiationScreen.setPaymentMethod(paymentMethod);
        }
        if (termSheetLookup.containsKey(PAY_WITHIN.term())) {
            // The stored text is parsed into an Integer before it is passed to the screen.
            Integer payWithin = SafeNumberParser.parseIntOrNull(termSheetLookup.get(PAY_WITHIN.term()).getSellerValue());
            negotiationScreen.setPayWithinDays(payWithin);
        }
        if (termSheetLookup.containsKey(TRANSACTION_TYPE.term())) {
            String transactionType = termSheetLookup.get(TRANSACTION_TYPE.term()).getSellerValue();
            negotiationScreen.setTransactionType(transactionType);
        }
        if (termSheetLookup.containsKey(SHIPPING_PRICE.term())) {
            String shippingPrice = termSheetLookup.get(SHIPPING_PRICE.term()).getSellerValue();
            negotiationScreen.setShippingPrice(shippingPrice);

        }
        if (termSheetLookup.containsKey(PAID_BY.term())) {
            String paidBy = termSheetLookup.get(PAID_BY.term()).getSellerValue();
            negotiationScreen.setPaidBy(paidBy);
        }
        if (termSheetLookup.containsKey(RETURNS_ACCEPTED.term())) {
            String returnsAccepted = termSheetLookup.get(RETURNS_ACCEPTED.term()).getSellerValue();
            // "true" and "false" become "Yes" and "No"; any other stored value is shown unchanged.
            if ("true".equals(returnsAccepted)) {
                negotiationScreen.setReturnsAccepted("Yes");
            } else if ("false".equals(returnsAccepted)) {
                negotiationScreen.setReturnsAccepted("No");
            } else {
                negotiationScreen.setReturnsAccepted(returnsAccepted);
            }

            // Return-within days appear only for "Yes" or "true" with a RETURN_WITHIN_DAYS term
            // present; "false", "No" or any other text hides the field.
            if (returnsAccepted.equals("Yes") || returnsAccepted.equals("true")) {
                if (termSheetLookup.containsKey(RETURN_WITHIN_DAYS.term())) {
                    Integer returnsWithinDays = SafeNumberParser.parseIntOrNull(termSheetLookup.get(RETURN_WITHIN_DAYS.term()).getSellerValue());
                    negotiationScreen.setReturnWithinDays(returnsWithinDays);
                } else {
                    negotiationScreen.hideReturnWithin();
                }
            } else {
                negotiationScreen.hideReturnWithin();
            }
        } else {
            // A sheet without a returns term is shown the same as an explicit "false".
            negotiationScreen.setReturnsAccepted("No");
            negotiationScreen.hideReturnWithin();
        }

        if (termSheetLookup.containsKey(COMMENTS.term())) {
            String comments = termSheetLookup.get(COMMENTS.term()).getSellerValue();
            negotiationScreen.setYourComment(comments);

        }
        // The address is shown only when all three terms exist, taking the first one that is not
        // disabled in the order buyer, seller, other. For example, a disabled buyer entry with an
        // enabled seller entry shows the seller value labelled "Seller". If buyer and seller are
        // both disabled, the other value is shown even when it is disabled too.
        if (termSheetLookup.containsKey(SHIPPING_ADDRESS_BUYER.term())
                && termSheetLookup.containsKey(SHIPPING_ADDRESS_SELLER.term())
                && termSheetLookup.containsKey(SHIPPING_ADDRESS_OTHER.term())) {
            TermSheetEntry shippingBuyer = termSheetLookup.get(SHIPPING_ADDRESS_BUYER.term());
            TermSheetEntry shippingSeller = termSheetLookup.get(SHIPPING_ADDRESS_SELLER.term());
            TermSheetEntry shippingOther = termSheetLookup.get(SHIPPING_ADDRESS_OTHER.term());
            if (!shippingBuyer.isDisabled()) {
                showAddress(shippingBuyer.getBuyerValue(), "Buyer");
            } else if (!shippingSeller.isDisabled()) {
                showAddress(shippingSeller.getSellerValue(), "Seller");
            } else {
                showAddress(shippingOther.getSellerValue(), "Other");
            }
        }
        if (termSheetLookup.containsKey(QUALITY_CONTROL_REQUIRED.term())) {
            String qualityControlRequired = termSheetLookup.get(QUALITY_CONTROL_REQUIRED.term()).getSellerValue();
            negotiationScreen.setAdditionalTerms(qualityControlRequired);
        }
        if (termSheetLookup.containsKey(PICKUP_LOCATION.term())) {
            String pickupLocation = termSheetLookup.get(PICKUP_LOCATION.term()).getSellerValue();
            negotiationScreen.setPickupLocationTerms(pickupLocation);
        }
        // The additions list is passed whole, independent of the individual terms above.
        negotiationScreen.setTermSheetEntries(negotiation.getAdditions());
    }

    /**
     * Loading is switched on here and off again by onNegotiationResult on success or
     * onUpdateFailed on failure.
     */
    @Override
    public void updatePrice(Double price) {
        negotiationScreen.setLoading(true);
        disposables.add(requestOfferUpdate(negotiation.getOfferId(), new PriceWrapper(price))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onNegotiationResult, this::onUpdateFailed));
    }

    /**
     * Multi-item negotiations show the item count, narrowed to int; single items show the item
     * title instead.
     */
    public final void refreshTradeItem() {
        showTradeItemDetails();
        if (negotiation.getCommonNegotiation().isMultipleItemsNegotiation()) {
            negotiationScreen.setDiamondsCount((int) negotiation.getCommonNegotiation().itemsCount());
        } else {
            negotiationScreen.setTitle(negotiation.getCommonNegotiation().getTradeItemTitle());
        }
    }

    /**
     * Failure path of updatePrice; the snapshot stays as it was.
     */
    private void onUpdateFailed(Throwable th) throws Exception {
        negotiationScreen.setLoading(false);
        negotiationScreen.showUnknownError();
        AppLogger.e(th);
    }

    /**
     * Success path of updatePrice, also reached through onNegotiationUpdated: it stores the
     * response data, redraws everything and clears loading.
     */
    public final void onNegotiationResult(SingleResponse<NegotiationOffer<Serializable>> response) {
        storeNegotiation(response);
        refreshAll();
        negotiationScreen.setLoading(false);
    }

    public final void onWithdrawn() {
        negotiationScreen.showWithdrawn();
    }

    /**
     * The offer id is read once, at subscribe time, and the stream keeps that id until onPause and
     * onResume subscribe again.
     */
    public final void subscribeToOfferUpdates() {
        disposables.add(offerRepository.observeMessages(negotiation.getOfferId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onReloadRequested, this::onError));
    }

    /**
     * Load path: unlike storeNegotiation, it takes the snapshot directly and also calls
     * stopRefreshing after the redraw.
     */
    public void applyNegotiation(NegotiationOffer<Serializable> nego) {
        negotiation = nego;
        termSheetLookup = nego.getTermSheetLookUpTable();
        refreshAll();
        negotiationScreen.stopRefreshing();
    }

    @Override
    public void submitPrice(Double price) {
        updatePrice(price);
    }

    /**
     * Replaces the snapshot with the response data and rebuilds the lookup from it without
     * redrawing, so its callers redraw afterwards. The data must be non-null, since the lookup is
     * read from it.
     */
    public final void storeNegotiation(SingleResponse<NegotiationOffer<Serializable>> response) {
        negotiation = response.getData();
        termSheetLookup = negotiation.getTermSheetLookUpTable();
    }

    @Override
    public void startEditing() {
        negotiationScreen.showPriceSections();
        negotiationScreen.hideFinalPriceSection();
        showActionButtons();
        negotiationScreen.resetUpdatePriceButton();
        negotiationScreen.setPriceInputEnabled(true);
        negotiationScreen.setMatchPriceEnabled(true);

    }

    /**
     * Sends the status string of the given type for the current offer; the result goes to
     * onNegotiationUpdated and errors go to onError.
     */
    public void submitStatus(final NotificationType type) {
        negotiationScreen.setLoading(true);
        disposables.add(requestStatusUpdate(negotiation.getOfferId(), type.status())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onNegotiationUpdated, this::onError));
    }

    @Override
    public void onPause() {
        // Disposes every running subscription, so results of requests still in flight are no
        // longer delivered; the offer stream is also unsubscribed at its source.
        disposables.clear();
        offerRepository.unsubscribe();
    }

    @Override
    public void onResume() {
        // Reloads on each resume so the screen catches up with changes made while paused, then
        // listens for offer messages again.
        loadNegotiation();
        subscribeToOfferUpdates();
    }

    /**
     * Runs the three subclass hooks in a fixed order: additions, disclaimers, then payment
     * details.
     */
    public final void loadTermSheet() {
        loadAdditions();
        showDisclaimers();
        showPaymentDetails();
    }

    /**
     * Status handlers run last, so their show and hide calls on the price sections come after the
     * header, item and term sheet are drawn from the same snapshot.
     */
    public final void refreshAll() {
        loadHeader();
        refreshTradeItem();
        loadTermSheet();
        showTermSheet();
        applyStatus();
    }

    // Opens an already downloaded file if present, otherwise downloads and stores it first.
    public void downloadDocument(String fileName, boolean multipleItems, boolean previewPurchaseOrder, final Context context) {
        negotiationScreen.setLoading(true);
        // The file name alone identifies the stored copy, so an existing file with that name is
        // opened without any request.
        File file = new File(context.getFilesDir(), fileName);
        if (file.exists()) {
            negotiationScreen.setLoading(false);
            negotiationScreen.openInvoice(file);

        } else {
            // The two flags are passed through unchanged with the negotiation and offer ids, and
            // the same File object is captured so the write goes to the path that was checked.
            disposables.add(negotiationRepository.fetchPagedItems(negotiation.getCommonNegotiation().getNegotiationId(),
                            negotiation.getOfferId(), multipleItems, previewPurchaseOrder)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(uploadedFileSingleResponse -> onDocumentDownloaded(file, uploadedFileSingleResponse), this::onError));

        }
    }

}
