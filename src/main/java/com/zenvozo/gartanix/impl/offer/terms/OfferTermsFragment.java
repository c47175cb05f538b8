/*
 * Shows the terms of one trade negotiation offer to either the buyer or the seller, and turns the
 * presenter's decisions into prices, terms, a status badge and action buttons. newInstance stores
 * the role, offer and negotiation as arguments, and onCreate reads them back. onCreateView waits
 * 500 ms before inflating the main stub, and only then does initViews look up views, build the
 * seller or buyer presenter, start it and register the dialog result listeners. The presenter
 * drives the screen through the NegotiationScreen callbacks: it picks a PriceHandler through one
 * of the use*PriceHandler methods, and every later price read or write goes through that handler
 * to either plain EditTexts or TradePriceView widgets. Button clicks call the presenter directly
 * or open child dialogs whose results return through fragment result listeners keyed by request
 * strings.
 */
package com.zenvozo.gartanix.impl.offer.terms;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.zenvozo.base.presentation.widget.KeyboardNumericView;
import com.zenvozo.base.presentation.widget.RoundedImageView;
import com.zenvozo.core.utils.GroupedNumberParser;
import com.zenvozo.core.utils.NumberUtils;
import com.zenvozo.core.utils.SafeNumberParser;
import com.zenvozo.diamonds.api.data.models.Diamond;
import com.zenvozo.diamonds.api.data.models.Parcel2;
import com.zenvozo.price.api.widget.TradePriceView;
import com.zenvozo.gartanix.impl.widget.AssignToTradeView;
import com.zenvozo.gartanix.impl.widget.RoundedTextView;

import comr.zenvozo.gartanix.impl.R;

import app.filters.ItemType;
import app.filters.Negotiation;
import app.filters.NegotiationOffer;
import app.filters.Offer;
import app.filters.OfferInfo;
import app.filters.PartyRole;
import app.filters.PaymentMethod;
import app.filters.TermSheetEntry;
import app.filters.TradeItemNegotiation;

import userinfo.UserInfoProvider;

import ui.widget.LoadingDialog;

import negotiation.ui.BuyerNegotiationPresenter;
import negotiation.ui.NegotiationPresenterView;
import negotiation.ui.NegotiationScreen;
import negotiation.ui.AdditionViewHolder;
import negotiation.ui.SellerNegotiationPresenter;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.trade.navigation.TradeItemListener;
import app.negotiation.log.NegotiationActionEntry;
import app.negotiation.log.NegotiationTermsEntry;
import app.negotiation.log.OfferNavigationEntry;
import app.sdk.SdkConfig;
import adapter.BaseViewHolder;
import adapter.SimpleListAdapter;
import app.result.Holder;
import jewelry.Jewelry;
import app.analytics4.Analytics;
import app.storage.StorageFactory;
import app.gartanix.di.GartaNixProviders;
import app.negotiation2.OfferMessageStream;

/**
 * Implements NegotiationScreen so a presenter can drive it, and TradePriceView.ValidationListener
 * so yourPriceView can report whether the entered price is valid, which enables or dims the update
 * price button.
 */
public class OfferTermsFragment extends Fragment implements NegotiationScreen, TradePriceView.ValidationListener {
    /**
     * Set from the host context in onAttach and cleared in onDetach; openTradeItem forwards the
     * chosen item to it.
     */
    public TradeItemListener listener;
    /**
     * Also cast from the host context in onAttach; openEditTerms hands the offer and role to it.
     */
    public EditTermsListener editTermsListener;
    /**
     * Decides which presenter class initViews builds, whether the assign-to area is shown, and
     * which price view trackAction treats as the buyer's.
     */
    public PartyRole offerRole;
    /**
     * Stays null until the delayed stub inflation runs initViews, which is why onResume and
     * onDetach check it before use.
     */
    public NegotiationPresenterView presenter;
    /**
     * At most one dialog is held: showLoading dismisses any previous one before creating a new
     * one.
     */
    public LoadingDialog loadingDialog;
    public ConstraintLayout statusSection;
    public ConstraintLayout latestPriceSection;
    public ConstraintLayout yourPriceSection;
    /**
     * The section that showFinalPrice makes visible and hideFinalPriceSection hides again;
     * finalPriceSection below only has its background changed.
     */
    public ConstraintLayout finalPriceSectionOld;
    public ConstraintLayout finalPriceSection;
    public TextView contactTitle;
    public TextView returnWithinTitle;
    public TextView returnWithinDays;
    public TextView additionsTitle;
    public TextView diamondDetails;
    public TextView latestPriceTitle;
    public TextView latestPriceDate;
    public TextView contactUpdatedPriceTitle;
    public TextView yourPriceDate;
    public TextView finalPriceDate;
    public TextView contactType;
    public TextView paymentMethod;
    public TextView payWithinDays;
    public TextView transactionType;
    public TextView shippingPrice;
    public TextView shippingLocation;
    public TextView shippingAddress;
    public TextView paidBy;
    public TextView returnsAccepted;
    public TextView yourComment;
    public TextView additionalTermsQcr;
    public TextView pickupLocationTerms;
    public TextView diamondsTitle;
    public TextView jewelryDetails;
    public TextView parcelDetails;
    public RoundedTextView statusText;
    public TextView statusDescription;
    public RecyclerView additionsList;
    public RoundedImageView contactIcon;
    public LinearLayout leftRightButtonsSection;
    public Button leftButton;
    public Button rightButton;
    public LinearLayout topBottomButtonsSection;
    public Button topButton;
    public Button middleButton;
    public Button bottomButton;
    public Button matchPriceButton;
    /**
     * The three EditTexts below are looked up only in the jewelry and multiple-item branch of
     * inflatePriceViews, so DefaultPriceHandler and SingleJewelryPriceHandler depend on that
     * branch having run.
     */
    public EditText oppositePriceInput;
    public EditText yourPriceInput;
    public EditText jewelryFinalPriceInput;
    /**
     * The three TradePriceViews are bound only in the single diamond, auction and parcel branches
     * of inflatePriceViews; DiamondPriceHandler and ParcelPriceHandler use them in their
     * constructors.
     */
    public TradePriceView yourPriceView;
    public TradePriceView latestPriceView;
    public TradePriceView finalPriceView;
    public View editTermsView;
    public ViewGroup priceSectionContainer;
    public View tradeItemDetailsSection;
    public KeyboardNumericView keyboardView;
    public SwipeRefreshLayout refreshLayout;
    public Analytics analytics;
    /**
     * Read from the saved state or the arguments in onCreate, then replaced by updateNegotiation
     * and by setOffer when the assign-to view reports a new offer.
     */
    public NegotiationOffer<Serializable> offer;
    /**
     * inflatePriceViews and trackAction choose their layout and analytics fields from this
     * negotiation's item type and multiple-items flag.
     */
    public TradeItemNegotiation<Serializable> negotiation;
    /**
     * Chosen by the presenter through the use*PriceHandler callbacks; the title, price and enable
     * methods all delegate here, so one must be chosen before any of them is called.
     */
    public PriceHandler priceHandler;
    public Button updatePriceButton;
    public TextView waitForResponseTitle;
    public Button editPriceButton;

    public static void onAssignToClick(View view) {

    }

    /**
     * Passed to AssignToTradeView in initViews so that the view can swap in a new offer; later
     * dialog results and analytics then use the replaced offer.
     */
    private void setOffer(NegotiationOffer offer) {
        this.offer = offer;
    }

    /**
     * SendInvoiceDialogFragment serves both invoice sending and purchase issuing. A missing
     * purchase_issuing entry counts as false, which sends an invoice; true issues a purchase
     * instead.
     */
    private void onSendInvoiceResult(String requestKey, Bundle result) {
        String paymentDueDate = result.getString("payment_due_date");
        String invoiceNo = result.getString("invoice_no");
        boolean purchaseIssuing = result.getBoolean("purchase_issuing", false);

        // The offer and negotiation ids come from the fields at the moment the result arrives, so
        // an earlier updateNegotiation or setOffer changes which ids are sent.
        OfferInfo offerInfo = new OfferInfo(paymentDueDate, invoiceNo, offer.getOfferId(), negotiation.getNegotiationId());
        if (purchaseIssuing) {
            presenter.issuePurchase(offerInfo);
        } else {
            presenter.sendInvoice(offerInfo);
        }
    }

    /**
     * Runs when CancelAgreementDialogFragment posts its result. The presenter action is requested
     * first, and trackAction then reads the price views as they are at that moment.
     */
    private void onCancelAgreementResult(String requestKey, Bundle result) {
        presenter.cancelSale();
        trackAction("Cancel Agreement");
    }

    /**
     * Result of the cancel offer popup, which both cancel offer buttons open; it rejects the offer
     * through the presenter.
     */
    private void onCancelOfferResult(String requestKey, Bundle result) {
        presenter.rejectOffer();
        trackAction("Cancel Offer After Popup");
    }

    /**
     * Result of the agree confirmation popup opened by the agree and sign button; only a confirmed
     * popup reaches presenter.sendMazal.
     */
    private void onAgreeConfirmationResult(String requestKey, Bundle result) {
        presenter.sendMazal();
        trackAction("Agree and Sign");
    }

    /**
     * Result of the edit price popup, opened from the final price edit button or from the update
     * button while it is in edit mode; the presenter then starts the editing flow.
     */
    private void onEditPriceResult(String requestKey, Bundle result) {
        presenter.startEditing();
        trackAction("Edit Price on Popup");
    }

    /**
     * Called once per onCreateView from the posted delayed task.
     */
    private void inflateDetailsStub(ViewStub stub, View parentView) {
        // the fragment may already be detached when the delayed inflation runs
        if (isAdded()) {
            stub.inflate();
            // Must follow inflate, because initViews looks up views that exist only inside the
            // stub's inflated content.
            initViews(parentView);
        }
    }


    /**
     * Used for negotiations that set the default handler through useDefaultPriceHandler. The
     * opposite party's price is read from oppositePriceInput, the user's own price from
     * yourPriceInput, and the title is written to diamondsTitle.
     */
    public class DefaultPriceHandler extends PriceHandler {

        @Override
        public void setPriceInputEnabled(boolean enabled) {
            // The background swap makes a disabled field look flat and an enabled one look like an
            // editable box.
            yourPriceInput.setEnabled(enabled);
            if (!enabled) {
                yourPriceInput.setBackgroundResource(R.color.alabaster);
            } else {
                yourPriceInput.setBackgroundResource(R.drawable.trade_center_rounded_background_black);
            }
        }

        @Override
        public String getFirstPriceText() {
            return oppositePriceInput.getText().toString();
        }

        @Override
        public String getSecondPriceText() {
            return yourPriceInput.getText().toString();
        }

        @Override
        public void showFinalPrice(boolean editPrice, String yourPriceDate, String totalPrice) {
            // The base class hides the latest and your price sections first; the total is then
            // shown in the locked jewelry final price field.
            super.showFinalPrice(editPrice, yourPriceDate, totalPrice);
            jewelryFinalPriceInput.setText(totalPrice);
            jewelryFinalPriceInput.setEnabled(false);
            jewelryFinalPriceInput.setBackgroundResource(R.color.alabaster);
        }

        @Override
        public void setLatestPriceDate(String date, Double price) {
            super.setLatestPriceDate(date, price);
            // A missing price shows as a dash instead of a number.
            String formattedPrice = formatPriceOrDash(price);

            oppositePriceInput.setText(formattedPrice);
        }

        @Override
        public void setTitle(String title) {
            diamondsTitle.setText(title);
        }

        @Override
        public void setYourPriceDate(String date, Double price) {
            super.setYourPriceDate(date, price);
            String formattedPrice = formatPriceOrDash(price);

            yourPriceInput.setText(formattedPrice);
        }
    }

    /**
     * Differs from DefaultPriceHandler only in the title: the jewelry string is appended after a
     * space, so a title T becomes "T " followed by that string.
     */
    public class JewelryPriceHandler extends DefaultPriceHandler {
        @Override
        public void setTitle(String title) {
            diamondsTitle.setText(String.format("%s %s", title, getString(R.string.jewelry)));
        }
    }

    /**
     * Used when the price field loses focus, so a value that parses to null is written back as "0"
     * rather than left blank.
     */
    public static String formatPriceOrZero(Double value) {
        if (value == null)
            return "0";
        // The %s format only turns the formatted whole number into a String; it adds no
        // characters.
        return String.format("%s", NumberUtils.formatWholeNumber(value));
    }

    /**
     * Display variant for DefaultPriceHandler, where an absent price is shown as "-".
     */
    public static String formatPriceOrDash(Double value) {
        if (value == null)
            return "-";
        return String.format("%s", NumberUtils.formatWholeNumber(value));
    }

    /**
     * Handler for a single jewelry item. It uses the same EditTexts as DefaultPriceHandler, writes
     * the title to jewelryDetails, and formats prices with formatPrice instead of the dash
     * fallback.
     */
    public class SingleJewelryPriceHandler extends PriceHandler {
        public final Jewelry jewelry;

        public SingleJewelryPriceHandler(final Jewelry jewelry) {
            this.jewelry = jewelry;
        }

        @Override
        public void setPriceInputEnabled(boolean enabled) {
            yourPriceInput.setEnabled(enabled);
            if (!enabled) {
                yourPriceInput.setBackgroundResource(R.color.alabaster);
            } else {
                yourPriceInput.setBackgroundResource(R.drawable.trade_center_rounded_background_black);
            }
        }

        @Override
        public String getFirstPriceText() {
            return oppositePriceInput.getText().toString();
        }

        @Override
        public String getSecondPriceText() {
            return yourPriceInput.getText().toString();
        }

        @Override
        public void showFinalPrice(boolean editPrice, String yourPriceDate, String totalPrice) {
            // Same final price behaviour as DefaultPriceHandler: the base class switches sections,
            // then the total is written into the locked field.
            super.showFinalPrice(editPrice, yourPriceDate, totalPrice);
            jewelryFinalPriceInput.setText(totalPrice);
            jewelryFinalPriceInput.setEnabled(false);
            jewelryFinalPriceInput.setBackgroundResource(R.color.alabaster);
        }

        @Override
        public void setLatestPriceDate(String date, Double price) {
            super.setLatestPriceDate(date, price);
            oppositePriceInput.setText(formatPrice(price));
        }

        @Override
        public void setTitle(String title) {
            jewelryDetails.setText(title);
        }

        @Override
        public void setYourPriceDate(String date, Double price) {
            super.setYourPriceDate(date, price);
            yourPriceInput.setText(formatPrice(price));
        }

        /**
         * Takes a primitive double, so each Double passed in is unboxed before formatting.
         */
        public final String formatPrice(double value) {
            return String.format("%s", NumberUtils.formatWholeNumber(Double.valueOf(value)));
        }
    }

    /**
     * Handler for a single diamond or auction item; prices live in three TradePriceView widgets
     * bound to the diamond rather than in plain text fields.
     */
    public class DiamondPriceHandler extends PriceHandler {
        public final Diamond diamondItem;

        public DiamondPriceHandler(final Diamond diamond) {
            diamondItem = diamond;

            // The constructor touches yourPriceView, latestPriceView and finalPriceView, so it
            // must run after inflatePriceViews has taken its diamond branch; otherwise those
            // fields are still unset.
            yourPriceView.bindDiamond(diamond);
            yourPriceView.setMoreThanZeroValidationEnabled(true);

            latestPriceView.bindDiamond(diamond);
            latestPriceView.setMoreThanZeroValidationEnabled(true);

            finalPriceView.bindDiamond(diamond);
            finalPriceView.setMoreThanZeroValidationEnabled(true);
        }

        @Override
        public void setPriceInputEnabled(boolean enabled) {
            // Disabling also locks the widget's fields, so its inner inputs stop accepting edits
            // as well.
            yourPriceView.setEnabled(enabled);
            if (!enabled) {
                yourPriceView.lockFields();
            }
        }

        @Override
        public String getFirstPriceText() {
            // The first text is the latest price total, which the match price click submits; the
            // second is the user's own total, which the update price click submits.
            return latestPriceView.getTotalPrice();
        }

        @Override
        public String getSecondPriceText() {
            return yourPriceView.getTotalPrice();
        }

        @Override
        public void showFinalPrice(boolean editPrice, String yourPriceDate, String totalPrice) {
            super.showFinalPrice(editPrice, yourPriceDate, totalPrice);
            // The final view is rebound to the same diamond with the agreed total and then locked.
            finalPriceView.bindDiamondWithPrice(diamondItem, totalPrice);
            finalPriceView.lockFields();
        }

        @Override
        public void setLatestPriceDate(String date, Double price) {
            super.setLatestPriceDate(date, price);
            // The price reaches the widget as Double.toString text, for example 12500.0 becomes
            // "12500.0".
            latestPriceView.bindDiamondWithPrice(diamondItem, price.toString());
            latestPriceView.lockFields();
        }

        @Override
        public void setTitle(String title) {
            diamondDetails.setText(title);
        }

        @Override
        public void setYourPriceDate(String date, Double price) {
            super.setYourPriceDate(date, price);
            yourPriceView.bindDiamondWithPrice(diamondItem, price.toString());
        }
    }

    /**
     * Handler for a parcel item. Each price is shown by binding a PriceInput built from the
     * parcel's shape, color, clarity, size and a total price.
     */
    public class ParcelPriceHandler extends PriceHandler {
        public final Parcel2 diamond;

        public ParcelPriceHandler(Parcel2 diamond) {
            this.diamond = diamond;
            // The first binding of all three views uses the parcel's own total price until the
            // presenter supplies the negotiated prices.
            TradePriceView.PriceInput priceInput = new TradePriceView.PriceInput(
                    diamond.getShape(), diamond.getColor(), diamond.getClarity(), diamond.getSize(), diamond.getPrice().getTotalPrice());
            yourPriceView.bindTradeOffer(priceInput);
            // Discount display is turned off for the your and latest price views only; the final
            // view keeps its default.
            yourPriceView.setDiscountEnabled(false);
            yourPriceView.setMoreThanZeroValidationEnabled(true);

            latestPriceView.bindTradeOffer(priceInput);
            latestPriceView.setDiscountEnabled(false);
            latestPriceView.setMoreThanZeroValidationEnabled(true);

            finalPriceView.bindTradeOffer(priceInput);
            finalPriceView.setMoreThanZeroValidationEnabled(true);
        }

        @Override
        public void setPriceInputEnabled(boolean enabled) {
            yourPriceView.setEnabled(enabled);
            if (!enabled) {
                yourPriceView.lockFields();
            }
        }

        @Override
        public String getFirstPriceText() {
            return latestPriceView.getTotalPrice();
        }

        @Override
        public String getSecondPriceText() {
            return yourPriceView.getTotalPrice();
        }

        @Override
        public void showFinalPrice(boolean editPrice, String yourPriceDate, String totalPrice) {
            super.showFinalPrice(editPrice, yourPriceDate, totalPrice);
            final TradePriceView.PriceInput priceInput =
                    new TradePriceView.PriceInput(diamond.getShape(), diamond.getColor(), diamond.getClarity(), diamond.getSize(), Double.valueOf(totalPrice.replace(",", "")));
            finalPriceView.bindTradeOffer(priceInput);
            finalPriceView.lockFields();
        }

        @Override
        public void setLatestPriceDate(String date, Double price) {
            super.setLatestPriceDate(date, price);
            final TradePriceView.PriceInput priceInput =
                    new TradePriceView.PriceInput(diamond.getShape(), diamond.getColor(), diamond.getClarity(), diamond.getSize(), price);
            // The latest view is rebound with the new price and then locked, since the user never
            // edits the other party's price.
            latestPriceView.bindTradeOffer(priceInput);
            latestPriceView.lockFields();
        }

        @Override
        public void setTitle(String title) {
            parcelDetails.setText(title);
        }

        @Override
        public void setYourPriceDate(String date, Double price) {
            super.setYourPriceDate(date, price);
            final TradePriceView.PriceInput priceInput =
                    new TradePriceView.PriceInput(diamond.getShape(), diamond.getColor(), diamond.getClarity(), diamond.getSize(), price);
            // Unlike the latest price, the user's own view is not locked here;
            // setPriceInputEnabled decides whether it can be edited.
            yourPriceView.bindTradeOffer(priceInput);
        }
    }

    /**
     * Shared base for the item-specific handlers. Subclasses call the super methods first, so that
     * section visibility and date labels are updated before their own widgets are filled.
     */
    public abstract class PriceHandler {
        public abstract void setPriceInputEnabled(boolean enabled);

        public abstract String getSecondPriceText();

        public abstract String getFirstPriceText();

        public abstract void setTitle(String title);

        /**
         * Switches the screen from negotiating to agreed: both negotiation sections are hidden and
         * the old final section is shown with a green tint. showPriceSections and
         * hideFinalPriceSection reverse this.
         */
        public void showFinalPrice(boolean editPrice, String yourPriceDate, String totalPrice) {
            latestPriceSection.setVisibility(View.GONE);
            yourPriceSection.setVisibility(View.GONE);
            finalPriceSectionOld.setVisibility(View.VISIBLE);
            finalPriceSectionOld.setBackgroundResource(R.color.ocean_green_a10);
            finalPriceSection.setBackgroundResource(R.drawable.rounded_corners_grey_bg);
            // The button is shown first and hidden again when editPrice is false, so in the end it
            // is visible exactly when editPrice is true.
            editPriceButton.setVisibility(View.VISIBLE);

            finalPriceDate.setText(yourPriceDate);

            if (!editPrice) {
                editPriceButton.setVisibility(View.GONE);
            }
        }

        /**
         * The base class only writes the date; subclasses use the price argument to fill their own
         * widgets.
         */
        public void setLatestPriceDate(String date, Double price) {
            latestPriceDate.setText(date);
        }

        public void setYourPriceDate(String date, Double price) {
            yourPriceDate.setText(date);
        }
    }

    /**
     * Runs only after the delayed stub inflation. Views are looked up, the price area is built by
     * inflatePriceViews, the role-specific presenter is created and resumed, and the dialog result
     * listeners are registered last.
     */
    public final void initViews(View view) {
        view.findViewById(R.id.cl_contact_details_section).setOnClickListener(this::onCompanyDetailsTapped);
        refreshLayout = view.findViewById(R.id.update_offer);
        refreshLayout.setOnRefreshListener(this::onRefreshStarted);

        additionsList = view.findViewById(R.id.additions);
        additionsTitle = view.findViewById(R.id.tv_additions_title);
        contactIcon = view.findViewById(R.id.iv_contact_icon);
        contactType = view.findViewById(R.id.tv_contact_type);
        contactTitle = view.findViewById(R.id.tv_contact_title);

        statusSection = view.findViewById(R.id.cl_status_section);
        statusText = view.findViewById(R.id.tv_status);
        statusDescription = view.findViewById(R.id.tv_status_description);

        keyboardView = view.findViewById(R.id.keyboard_view);

        // Must run before the lookups below: it inflates the item-specific stubs and binds the
        // price fields that the common sections rely on.
        inflatePriceViews(view, keyboardView);

        paymentMethod = view.findViewById(R.id.tv_payment_method);
        payWithinDays = view.findViewById(R.id.tv_pay_within);
        transactionType = view.findViewById(R.id.tv_transaction_type);
        shippingPrice = view.findViewById(R.id.tv_shipping_price);
        shippingLocation = view.findViewById(R.id.tv_shipping_location);
        shippingAddress = view.findViewById(R.id.tv_shipping_address);
        paidBy = view.findViewById(R.id.tv_paid_by);
        returnsAccepted = view.findViewById(R.id.tv_returns_accepted);
        returnWithinTitle = view.findViewById(R.id.tv_return_within_title);
        returnWithinDays = view.findViewById(R.id.tv_return_within);
        yourComment = view.findViewById(R.id.tv_your_comment);
        additionalTermsQcr = view.findViewById(R.id.tv_additional_terms_qcr);
        pickupLocationTerms = view.findViewById(R.id.tv_additional_terms_pickup_location);

        leftRightButtonsSection = view.findViewById(R.id.ll_left_right_buttons_section);
        leftButton = view.findViewById(R.id.btn_left);
        rightButton = view.findViewById(R.id.btn_right);
        topBottomButtonsSection = view.findViewById(R.id.ll_top_bottom_buttons_section);
        topButton = view.findViewById(R.id.btn_top);
        middleButton = view.findViewById(R.id.btn_middle);
        bottomButton = view.findViewById(R.id.btn_bottom);

        // Both presenters receive the same collaborators and the current offer; only the class
        // differs by role.
        if (offerRole == PartyRole.SELLER) {
            presenter = new SellerNegotiationPresenter(
                    this,
                    GartaNixProviders.createTradeRepository(getContext()),
                    new OfferMessageStream(GartaNixProviders.createRepository(getContext())),
                    GartaNixProviders.createOfferDetailLoader(getContext()),
                    StorageFactory.openSession(getContext()),
                    UserInfoProvider.provideGetCompanyLogoUrlAction(getContext()),
                    offer);
        } else if (offerRole == PartyRole.BUYER) {
            presenter = new BuyerNegotiationPresenter(
                    this,
                    GartaNixProviders.createTradeRepository(getContext()),
                    new OfferMessageStream(GartaNixProviders.createRepository(getContext())),
                    GartaNixProviders.createOfferDetailLoader(getContext()),
                    StorageFactory.openSession(getContext()),
                    UserInfoProvider.provideGetCompanyLogoUrlAction(getContext()),
                    offer);

            // Only the buyer gets the assign-to area. The AssignToTradeView receives the offer and
            // a setter so that it can report a replacement back to the fragment.
            ViewGroup assignToContainer = view.findViewById(R.id.assign_to_container);
            assignToContainer.setVisibility(View.VISIBLE);
            assignToContainer.setOnClickListener(OfferTermsFragment::onAssignToClick);

            AssignToTradeView assignTo = view.findViewById(R.id.assign_to);
            assignTo.setOfferPresenter(offer, this::setOffer);
        }

        analytics.trackEvent(new
                OfferNavigationEntry("Offer", negotiation, offer, offerRole));

        // This is the first presenter.onResume, because onResume found the presenter null if it
        // ran before the delayed inflation.
        presenter.onResume();

        // The request keys must match the ones each dialog uses when it sets its result. The child
        // fragment manager is used because the dialogs are shown with getChildFragmentManager, and
        // the view lifecycle owner drops these listeners when the view is destroyed.
        getChildFragmentManager().setFragmentResultListener("SendInvoiceDialogFragment_REQUEST_KEY", getViewLifecycleOwner(), this::onSendInvoiceResult);
        getChildFragmentManager().setFragmentResultListener("CancelAgreementDialogFragment_REQUEST_KEY", getViewLifecycleOwner(), this::onCancelAgreementResult);
        getChildFragmentManager().setFragmentResultListener("CancelOfferDialogFragment_REQUEST_KEY", getViewLifecycleOwner(), this::onCancelOfferResult);
        getChildFragmentManager().setFragmentResultListener("AgreeConfirmationDialogFragment_REQUEST_KEY", getViewLifecycleOwner(), this::onAgreeConfirmationResult);
        getChildFragmentManager().setFragmentResultListener("EditPriceDialogFragment_REQUEST_KEY", getViewLifecycleOwner(), this::onEditPriceResult);
    }

    /**
     * Re-formats the user's price when the keyboard leaves it: "12500" is parsed and written back
     * formatted, and text that parses to null becomes "0".
     */
    private void onKeyboardFocusLost(View v) {
        if (v == yourPriceInput) {
            yourPriceInput.setText(formatPriceOrZero(GroupedNumberParser.parseGroupedDouble(yourPriceInput.getText().toString())));
        }
    }

    /**
     * Removes commas when the field gains focus, so "12,500" is edited as "12500" with the numeric
     * keyboard.
     */
    private void onKeyboardFocusReceived(View v) {
        if (v == yourPriceInput) {
            final EditText et = (EditText) v;
            et.setText(et.getText().toString().replace(",", ""));
        }
    }

    /**
     * Builds the price area for the negotiation's item type. A single diamond or auction and a
     * parcel both use TradePriceView widgets with different detail stubs; jewelry and
     * multiple-item negotiations use plain EditTexts with the in-layout numeric keyboard. The
     * common price sections are then looked up for every branch.
     */
    public final void inflatePriceViews(View view, KeyboardNumericView keyboardView) {
        // A multiple-item diamond or auction negotiation does not match here and falls through to
        // the EditText branch.
        if ((negotiation.getTradeItemType().equals(ItemType.DIAMOND) || negotiation.getTradeItemType().equals(ItemType.AUCTION))
                && !negotiation.isMultipleItemsNegotiation()) {
            ViewStub diamondDetailsStub = view.findViewById(R.id.diamond_details_stub);

            diamondDetailsStub.inflate();
            ((ViewStub) view.findViewById(R.id.your_diamond_price)).inflate();
            ((ViewStub) view.findViewById(R.id.opposite_diamond_price)).inflate();
            ((ViewStub) view.findViewById(R.id.final_diamond_price)).inflate();
            yourPriceView = view.findViewById(R.id.ll_your_price_prices_section);
            // Only the user's own price view reports validity, which toggles the update price
            // button through onValidPrice and onInvalidPrice.
            yourPriceView.setValidationListener(this);
            latestPriceView = view.findViewById(R.id.ll_latest_price_price_sections);
            finalPriceView = view.findViewById(R.id.final_price);
            diamondDetails = view.findViewById(R.id.tv_diamond_details);
            // The keyboard is attached to the your and latest views but not to the final view,
            // which is only ever shown locked.
            yourPriceView.attachKeyboard(keyboardView);
            latestPriceView.attachKeyboard(keyboardView);
        } else if (negotiation.getTradeItemType().equals(ItemType.PARCEL)) {
            ((ViewStub) view.findViewById(R.id.parcel_details_stub)).inflate();
            ((ViewStub) view.findViewById(R.id.your_diamond_price)).inflate();
            ((ViewStub) view.findViewById(R.id.opposite_diamond_price)).inflate();
            ((ViewStub) view.findViewById(R.id.final_diamond_price)).inflate();
            yourPriceView = view.findViewById(R.id.ll_your_price_prices_section);
            yourPriceView.setValidationListener(this);
            latestPriceView = view.findViewById(R.id.ll_latest_price_price_sections);
            finalPriceView = view.findViewById(R.id.final_price);
            yourPriceView.attachKeyboard(keyboardView);
            latestPriceView.attachKeyboard(keyboardView);
            parcelDetails = view.findViewById(R.id.tv_parcel_details);
        } else {
            // Multiple-item negotiations inflate either the jewelries or the diamonds list stub,
            // and in both cases the title is found under diamonds_title.
            if (negotiation.isMultipleItemsNegotiation()) {
                ViewStub pricesStub = null;
                if (negotiation.getTradeItemType() == ItemType.JEWELRY) {
                    pricesStub = view.findViewById(R.id.jewelries_details_stub);
                } else {
                    pricesStub = view.findViewById(R.id.diamonds_details_stub);
                }
                pricesStub.inflate();
                diamondsTitle = view.findViewById(R.id.diamonds_title);
            } else if (negotiation.getTradeItemType().equals(ItemType.JEWELRY)) {
                ((ViewStub) view.findViewById(R.id.jewelry_details_stub)).inflate();
                jewelryDetails = view.findViewById(R.id.jewelry_details);
            }

            // These stubs are null-checked because an inflated ViewStub is removed from the
            // hierarchy, so when updateNegotiation calls this method again, stubs inflated earlier
            // are no longer found.
            ViewStub yourPriceStub = view.findViewById(R.id.your_jewelry_price);
            if (yourPriceStub != null) {
                yourPriceStub.inflate();
            }

            ViewStub oppositePriceStub = view.findViewById(R.id.opposite_jewelry_price);
            if (oppositePriceStub != null) {
                oppositePriceStub.inflate();
            }

            ViewStub finalPriceStub = view.findViewById(R.id.final_jewelry_price);
            if (finalPriceStub != null) {
                finalPriceStub.inflate();
            }
            oppositePriceInput = view.findViewById(R.id.opposite_price_total);
            jewelryFinalPriceInput = view.findViewById(R.id.jewelry_final_price);
            yourPriceInput = view.findViewById(R.id.your_price_total);
            // The tag tells the numeric keyboard which kind of input this field accepts.
            yourPriceInput.setTag(KeyboardNumericView.InputKind.POSITIVE_INT_TYPE);
            // The field is bound to the in-layout keyboard, and the focus listeners strip and
            // restore formatting around editing.
            keyboardView.bindEditTextWithoutSoftInput(yourPriceInput, true);
            keyboardView.addFocusListener(this::onKeyboardFocusLost);
            keyboardView.addFocusReceiveListener(this::onKeyboardFocusReceived);
        }

        priceSectionContainer = view.findViewById(R.id.cl_price_section);

        // The details section is found again after each inflation, because updateNegotiation
        // removes the old one before rebuilding.
        tradeItemDetailsSection = view.findViewById(R.id.trade_item_details_section);
        tradeItemDetailsSection.setOnClickListener(this::onTradeItemDetailsClick);

        latestPriceSection = view.findViewById(R.id.cl_latest_price_section);
        latestPriceTitle = view.findViewById(R.id.tv_latest_price_title);
        latestPriceDate = view.findViewById(R.id.tv_latest_price_date);
        matchPriceButton = view.findViewById(R.id.btn_match_price);
        matchPriceButton.setOnClickListener(this::onMatchPriceClick);

        contactUpdatedPriceTitle = view.findViewById(R.id.tv_contact_updated_price_title);
        yourPriceSection = view.findViewById(R.id.cl_your_price_section);
        yourPriceDate = view.findViewById(R.id.tv_your_price_date);
        updatePriceButton = view.findViewById(R.id.btn_update_price);
        updatePriceButton.setOnClickListener(this::onUpdatePriceButtonClick);
        waitForResponseTitle = view.findViewById(R.id.tv_wait_for_response_title);

        // The old final section id differs from the new one only by a trailing underscore; the two
        // are separate views with separate roles in showFinalPrice.
        finalPriceSectionOld = view.findViewById(R.id.cl_final_price_section_);

        finalPriceSection = view.findViewById(R.id.cl_final_price_section);
        finalPriceDate = view.findViewById(R.id.tv_final_price_date);
        editPriceButton = view.findViewById(R.id.btn_edit_price);
        editPriceButton.setOnClickListener(this::onEditFinalPriceClick);

        editTermsView = view.findViewById(R.id.tv_edit_offer_terms);
        editTermsView.setOnClickListener(this::onEditTermsClick);
    }

    /**
     * Asks the presenter to open item details and logs the tap with the current user.
     */
    private void onTradeItemDetailsClick(View v) {
        presenter.openNegotiationDetails(negotiation);
        analytics.trackEvent(new
                NegotiationActionEntry("Item Details", this.offer, offerRole, UserInfoProvider.getCurrentUser(getContext())));
    }

    /**
     * Matching submits the other party's price as the user's own price. The text is parsed
     * leniently, so text that cannot be parsed reaches the presenter as null.
     */
    private void onMatchPriceClick(View v) {
        presenter.submitPrice(SafeNumberParser.safeParseDoubleOrNull(priceHandler.getFirstPriceText()));
        trackAction("Match Price");
    }

    /**
     * Submits the user's own entered price. resetUpdatePriceButton later replaces this listener
     * with onUpdatePriceClick, which does the same.
     */
    private void onUpdatePriceButtonClick(View v) {
        presenter.updatePrice(SafeNumberParser.safeParseDoubleOrNull(priceHandler.getSecondPriceText()));
        trackAction("Update Price");
    }

    /**
     * Opens the edit price popup; a confirmed popup reaches the presenter through
     * onEditPriceResult.
     */
    private void onEditFinalPriceClick(View v) {
        showEditPriceDialog();
    }

    private void onEditTermsClick(View v) {
        presenter.editOfferTerms();
    }

    private void onCompanyDetailsTapped(View view) {
        presenter.openCounterpartyProfile();
        analytics.trackEvent(new NegotiationActionEntry("Company Details", this.offer, offerRole, UserInfoProvider.getCurrentUser(getContext())));
    }

    /**
     * Shows the spinner explicitly and reloads; the spinner stays until the presenter calls
     * stopRefreshing.
     */
    private void onRefreshStarted() {
        refreshLayout.setRefreshing(true);
        presenter.loadNegotiation();
    }

    /**
     * Row factory for the term sheet adapter. viewType is ignored because every row is an
     * AdditionViewHolder.
     */
    private BaseViewHolder createViewHolder(ViewGroup viewGroup, int viewType) {
        return new AdditionViewHolder(getLayoutInflater(), viewGroup);
    }

    /**
     * The done, OK and back buttons all leave the screen through the activity's back handling.
     */
    private void onDoneClick(View view) {
        requireActivity().onBackPressed();
    }

    /**
     * The view invoice handlers, including those set in the completed and mark-completed states,
     * all go through viewInvoice, so downloading and tracking happen in one place.
     */
    private void onViewInvoiceButtonClick(View view) {
        viewInvoice();
    }

    /**
     * Opens the send invoice dialog in purchase issuing mode, so its result ends in
     * presenter.issuePurchase.
     */
    private void onIssuePurchaseOrderClick(View view) {
        showSendInvoiceDialog(true);
    }

    private void onOkClick(View view) {
        requireActivity().onBackPressed();
    }

    private void onViewInvoiceTapped(View view) {
        viewInvoice();
    }

    private void onBackClick(View view) {
        requireActivity().onBackPressed();
    }

    private void onInvoiceViewClick(View view) {
        viewInvoice();
    }

    private void onSendInvoiceTapped(View view) {
        showSendInvoiceDialog(false);
    }

    /**
     * The cancel agreement dialog is shown on the child manager so that its result reaches
     * onCancelAgreementResult.
     */
    private void onCancelAgreementClick(View view) {
        FragmentManager fragmentManager = getChildFragmentManager();
        CancelAgreementDialogFragment.newInstance().show(fragmentManager, "");
    }

    /**
     * Both cancel offer buttons open the same dialog, whose result reaches onCancelOfferResult.
     */
    private void onCancelOfferTapped(View view) {
        FragmentManager fragmentManager = getChildFragmentManager();
        CancelOfferDialogFragment.newInstance().show(fragmentManager, "");
    }

    private void onMarkCompletedClick(View view) {
        presenter.markSaleCompleted();
        trackAction("Mark as Completed");
    }

    private void onMarkCompletedViewInvoiceClick(View view) {
        viewInvoice();
    }

    private void onMarkCompletedSendInvoiceClick(View view) {
        showSendInvoiceDialog(false);
    }

    private void onAgreeAndSignClick(View view) {
        FragmentManager fragmentManager = getChildFragmentManager();
        AgreeConfirmationDialogFragment.newInstance().show(fragmentManager, "");
    }

    private void onCancelOfferClick(View view) {
        FragmentManager fragmentManager = getChildFragmentManager();
        CancelOfferDialogFragment.newInstance().show(fragmentManager, "");
    }

    /**
     * Asks the presenter for the offer PDF, using the purchase order flow rather than the invoice
     * one.
     */
    private void onViewPurchaseOrderClick(View view) {
        presenter.downloadOfferPdf(requireContext());
    }

    /**
     * The argument keys must match those read in onCreate and written in onSaveInstanceState.
     * onCreate casts the values to NegotiationOffer and TradeItemNegotiation, so the objects
     * passed in must be those types.
     */
    public static OfferTermsFragment newInstance(PartyRole offerRole, Offer offer, Negotiation negotiation) {
        OfferTermsFragment fragment = new OfferTermsFragment();
        Bundle args = new Bundle();
        args.putSerializable("offer_type", offerRole);
        args.putSerializable("offer", offer);
        args.putSerializable("negotiation key", negotiation);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement both TradeItemListener and EditTermsListener; otherwise
        // these casts throw ClassCastException on attach.
        listener = (TradeItemListener) context;
        editTermsListener = (EditTermsListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes priority, so after recreation the values last stored by
        // onSaveInstanceState win over the original arguments.
        if (savedInstanceState != null) {
            offerRole = (PartyRole) savedInstanceState.getSerializable("offer_type");
            offer = (NegotiationOffer) savedInstanceState.getSerializable("offer");
            negotiation = (TradeItemNegotiation) savedInstanceState.getSerializable("negotiation key");
        } else {
            offerRole = (PartyRole) requireArguments().getSerializable("offer_type");
            offer = (NegotiationOffer) getArguments().getSerializable("offer");
            negotiation = (TradeItemNegotiation) getArguments().getSerializable("negotiation key");
        }

        // The session is opened here because initViews and the action handlers track events with
        // it before any other setup would provide it.
        analytics = StorageFactory.openSession(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the outer layout is inflated now. Every view field stays null until the posted task
        // inflates offer_stub 500 ms later.
        View view = inflater.inflate(R.layout.fragment_offer_terms, container, false);

        final ViewStub simpleStub = view.findViewById(R.id.offer_stub);

        // A Handler created on the main thread posts the inflation back to the main thread after
        // the delay.
        new Handler().postDelayed(() -> inflateDetailsStub(simpleStub, view), 500L);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes a network_state fragment from the fragment manager that holds this fragment, if
        // one is present, when the view goes away.
        if (getFragmentManager() != null) {
            final Fragment fragmentById = getFragmentManager().findFragmentById(R.id.network_state);
            if (fragmentById != null) {
                getFragmentManager().beginTransaction().remove(fragmentById).commit();
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Only listener is cleared; the presenter is paused on detach, not in onPause, and the
        // null check covers a fragment detached before initViews ran.
        listener = null;
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the presenter on every fragment resume once it exists; before the delayed
        // inflation it is null, and initViews performs the first resume itself.
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the same three keys that newInstance uses, so onCreate can read from either
        // bundle.
        outState.putSerializable("offer", offer);
        outState.putSerializable("negotiation key", negotiation);
        outState.putSerializable("offer_type", offerRole);
        super.onSaveInstanceState(outState);
    }

    /**
     * The presenter picks the handler for the item it loaded. The diamond and parcel handlers read
     * the TradePriceViews in their constructors, so their use methods need the matching
     * inflatePriceViews branch to have run first.
     */
    @Override
    public void useDefaultPriceHandler() {
        priceHandler = new DefaultPriceHandler();
    }

    @Override
    public void useSingleJewelryPriceHandler(Jewelry jewelry) {
        priceHandler = new SingleJewelryPriceHandler(jewelry);
    }

    @Override
    public void useParcelPriceHandler(Parcel2 parcel) {
        priceHandler = new ParcelPriceHandler(parcel);
    }

    @Override
    public void useDiamondPriceHandler(Diamond diamond) {
        priceHandler = new DiamondPriceHandler(diamond);
    }

    @Override
    public void useJewelryPriceHandler() {
        priceHandler = new JewelryPriceHandler();
    }

    /**
     * Dismisses any open dialog first, so repeated calls never stack loading dialogs.
     */
    public final void showLoading() {
        hideLoading();

        loadingDialog = LoadingDialog.create(requireContext());
    }

    public final void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void showUnknownError() {
        Toast.makeText(requireContext(), R.string.unknown_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void resetPriceView() {
        // no-op
    }

    /**
     * Glide loads the counterparty image into contactIcon while the name is set directly.
     */
    @Override
    public void setContactDetails(String imageUrl, String displayName) {
        Glide.with(requireContext())
                .load(imageUrl)
                .into(contactIcon);

        contactTitle.setText(displayName);
    }

    /**
     * Maps payment method names to localized labels by position: the i-th string in the array is
     * the label for the i-th PaymentMethod constant, so the array must not be longer than the
     * enum, or values()[i] throws ArrayIndexOutOfBoundsException. An unknown value is shown as it
     * is, and null leaves the text unchanged.
     */
    @Override
    public void setPaymentMethod(String value) {
        String[] paymentMethods = getResources().getStringArray(R.array.trade_center_offer_terms_payment_methods);

        Map<String, String> paymentMethodMap = new HashMap<>();
        for (int i = 0; i < paymentMethods.length; i++) {
            paymentMethodMap.put(PaymentMethod.values()[i].toString(), paymentMethods[i]);
        }

        if (value != null) {
            paymentMethod.setText(paymentMethodMap.getOrDefault(value, value));
        }
    }

    /**
     * Uses the plural resource with the value as both quantity and format argument; for example 30
     * picks the form for 30 and fills in 30. Null leaves the text unchanged.
     */
    @Override
    public void setPayWithinDays(Integer value) {
        if (value != null) {
            payWithinDays.setText(requireContext().getResources().getQuantityString(R.plurals.days_count, value, value));
        }
    }

    @Override
    public void setTransactionType(final String value) {
        transactionType.setText(value);
    }

    /**
     * Prefixes a dollar sign, so "25" is shown as "$25".
     */
    @Override
    public void setShippingPrice(String value) {
        shippingPrice.setText(String.format(Locale.getDefault(), "$%s", value));
    }

    /**
     * Goes through the price handler so that the title lands in the widget for the current item
     * type; for example 4 becomes "4 " followed by the diamonds string, and JewelryPriceHandler
     * appends its jewelry suffix as well.
     */
    @Override
    public void setDiamondsCount(int numberOfDiamonds) {
        priceHandler.setTitle(String.format("%s %s", numberOfDiamonds, getString(R.string.diamonds)));
    }

    @Override
    public void setShippingLocation(String value) {
        shippingLocation.setText(value);
    }

    @Override
    public void setShippingAddress(String value) {
        shippingAddress.setText(value);
    }

    @Override
    public void setPaidBy(String value) {
        paidBy.setText(value);
    }

    @Override
    public void setReturnsAccepted(String value) {
        returnsAccepted.setText(value);
    }

    /**
     * Only a non-null value reveals the title and days; hideReturnWithin hides both again.
     */
    @Override
    public void setReturnWithinDays(Integer value) {
        if (value != null) {
            returnWithinTitle.setVisibility(View.VISIBLE);
            returnWithinDays.setVisibility(View.VISIBLE);
            returnWithinDays.setText(requireContext().getResources().getQuantityString(R.plurals.days_count, value, value));
        }
    }

    @Override
    public void setYourComment(String value) {
        yourComment.setText(value);
    }

    @Override
    public void setAdditionalTerms(String value) {
        // Also formatted with a dollar prefix, so the value is expected to be an amount.
        additionalTermsQcr.setText(String.format(Locale.getDefault(), "$%s", value));
    }

    @Override
    public void setPickupLocationTerms(String value) {
        pickupLocationTerms.setText(value);
    }

    /**
     * Resets the latest price section to its plain grey look and hides the updated price title,
     * reversing highlightLatestPrice, then shows and enables the match button only when enabled is
     * true.
     */
    @Override
    public void setMatchPriceEnabled(boolean enabled) {
        latestPriceSection.setBackgroundResource(R.drawable.rounded_corners_grey_bg);
        contactUpdatedPriceTitle.setVisibility(View.GONE);

        if (enabled) {
            matchPriceButton.setVisibility(View.VISIBLE);
        } else {
            matchPriceButton.setVisibility(View.GONE);
        }

        matchPriceButton.setEnabled(enabled);
    }

    @Override
    public void setEditTermsVisible(boolean visible) {
        if (visible) {
            editTermsView.setVisibility(View.VISIBLE);
        } else {
            editTermsView.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the price area only when the item type or the multiple-items flag changed;
     * otherwise it only stores the new offer and negotiation.
     */
    @Override
    public void updateNegotiation(TradeItemNegotiation<Serializable> negotiation, final NegotiationOffer<Serializable> offer) {
        if (!negotiation.getTradeItemType().equals(this.negotiation.getTradeItemType())
                || negotiation.isMultipleItemsNegotiation() != this.negotiation.isMultipleItemsNegotiation()) {

            // Assigned before inflatePriceViews, because that method picks its branch from
            // this.negotiation.
            this.negotiation = negotiation;

            // The old details section and, for non-jewelry types, the latest and your price
            // sections are removed so the re-inflation does not leave stale views in the layout.
            final ViewGroup parentLayout = requireView().findViewById(R.id.trade_item_details);
            parentLayout.removeView(tradeItemDetailsSection);
            if (negotiation.getTradeItemType() != ItemType.JEWELRY) {
                priceSectionContainer.removeView(latestPriceSection);
                priceSectionContainer.removeView(yourPriceSection);
            }
            inflatePriceViews(getView(), keyboardView);
        }
        this.offer = offer;
        this.negotiation = negotiation;
    }

    @Override
    public void openTradeItem(final TradeItemNegotiation<Serializable> negotiation, NegotiationOffer<Serializable> negotiationOffer, boolean isEditable) {
        // Forwards to the host; listener is null after onDetach, so this must not be called once
        // the fragment is detached.
        listener.onTradeItemSelected(negotiation, negotiationOffer, isEditable);
    }

    @Override
    public void openCompanyDetails(final String userToken) {
        // Navigates by route name through the SDK navigator, passing the counterparty token
        // wrapped in a Holder.
        SdkConfig.getNavigator().navigate("company_details_by_id", requireContext(), new Holder<>(userToken));
    }

    @Override
    public void openInvoice(final File invoice) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);

        // The FileProvider authority is the app's package name plus a fixed suffix and must match
        // a provider declared for the app; otherwise getUriForFile throws
        // IllegalArgumentException.
        final Uri uri = FileProvider.getUriForFile(requireContext(), requireContext().getApplicationContext().getPackageName() + ".my.package.name.provider", invoice);
        intent.setDataAndType(uri, "application/pdf");
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        // The read grant lets the chosen viewer open the content URI, and NO_HISTORY keeps that
        // viewer out of the back stack.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        final Intent chooser = Intent.createChooser(intent, getString(R.string.trade_center_view_invoice_chooser_title));
        // When no installed app can show a PDF, the chooser cannot start and a toast is shown
        // instead of crashing.
        try {
            startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(requireContext(), R.string.trade_center_count_not_show_invoice, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void openEditTerms(NegotiationOffer<Serializable> offer) {
        editTermsListener.onEditTerms(offer, offerRole);
        trackAction("Edit Terms");
    }

    @Override
    public void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    /**
     * The update button is reset to update mode before input is enabled, so a tap submits the new
     * price instead of reopening the edit popup.
     */
    public final void enablePriceEditing() {
        resetUpdatePriceButton();
        setPriceInputEnabled(true);
    }

    @Override
    public void enablePriceEditingMode() {
        enablePriceEditing();
    }

    @Override
    public void resumePriceEditing() {
        enablePriceEditing();
    }

    @Override
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    @Override
    public void setTermSheetEntries(final List<TermSheetEntry> termSheetEntries) {
        // An empty list hides the additions title and detaches any adapter; otherwise a new
        // adapter is built for each call.
        if (!termSheetEntries.isEmpty()) {
            additionsTitle.setVisibility(View.VISIBLE);
            SimpleListAdapter<TermSheetEntry> adapter = new SimpleListAdapter<>(termSheetEntries, this::createViewHolder);
            additionsList.setAdapter(adapter);
        } else {
            additionsTitle.setVisibility(View.GONE);
            additionsList.setAdapter(null);
        }
    }

    /**
     * Both this and setTitle depend on the presenter having chosen a price handler first.
     */
    @Override
    public void showFinalPrices(boolean editPrice, String yourPriceDate, String totalPrice) {
        priceHandler.showFinalPrice(editPrice, yourPriceDate, totalPrice);
    }

    @Override
    public void setTitle(String title) {
        priceHandler.setTitle(title);
    }

    public final void hideStatusSection() {
        statusSection.setVisibility(View.GONE);
    }

    /**
     * The buyer and seller variants differ only in the section title; both hand the date and price
     * to the current handler.
     */
    @Override
    public void showBuyerLastPrice(String date, Double price) {
        latestPriceTitle.setText(R.string.trade_center_offer_terms_buyers_last_price_title);

        priceHandler.setLatestPriceDate(date, price);
    }

    @Override
    public void showSellerLatestPrice(String date, Double price) {
        latestPriceTitle.setText(R.string.trade_center_offer_terms_sellers_latest_price_title);

        priceHandler.setLatestPriceDate(date, price);
    }


    @Override
    public void updateYourPriceDate(String date, Double price) {
        priceHandler.setYourPriceDate(date, price);
    }

    /**
     * Discounts and per-carat prices are filled only for a single diamond negotiation; for every
     * other type all four stay null. The seller role reports the latest view as the main values
     * and the your view as the buyer's values, and the buyer role swaps the two views.
     */
    @Override
    public void trackAction(String actionName) {
        String totalDiscount = null;
        String buyerTotalDiscount = null;
        String price = null;
        String buyerPrice = null;

        if (negotiation.getTradeItemType().equals(ItemType.DIAMOND) && !negotiation.isMultipleItemsNegotiation()) {
            if (offerRole == PartyRole.SELLER) {
                totalDiscount = latestPriceView.getDiscount();
                buyerTotalDiscount = yourPriceView.getDiscount();

                price = latestPriceView.getPricePerCarat();
                buyerPrice = yourPriceView.getPricePerCarat();
            } else {
                totalDiscount = yourPriceView.getDiscount();
                buyerTotalDiscount = latestPriceView.getDiscount();

                price = yourPriceView.getPricePerCarat();
                buyerPrice = latestPriceView.getPricePerCarat();
            }
        }

        analytics.reportEvent(new NegotiationTermsEntry(actionName, negotiation, offer, offerRole, totalDiscount, buyerTotalDiscount, price, buyerPrice));
    }

    /**
     * The waiting states share one pattern: the update button switches to edit mode, the price
     * input is locked, and the waiting title explains why.
     */
    @Override
    public void showNoAskingPrice() {
        setupEditPriceButton();
        setPriceInputEnabled(false);
        waitForResponseTitle.setText(R.string.trade_center_offer_terms_you_have_not_published_asking_price);
    }

    @Override
    public void showWaitingForOffer() {
        setupEditPriceButton();
        setPriceInputEnabled(false);
        waitForResponseTitle.setText(R.string.trade_center_offer_terms_waiting_for_you_have_not_made_an_offer_yet);
    }

    @Override
    public void showBuyerNoOffer() {
        // The latest price is highlighted with matching disabled, because there is no counterparty
        // price to match yet.
        highlightLatestPrice(false);
        contactUpdatedPriceTitle.setText(R.string.trade_center_buyer_has_not_made_an_offer_yet);
    }

    @Override
    public void showBuyerUpdatedPrice() {
        // The updated price variants highlight the latest price with matching enabled.
        highlightLatestPrice(true);
        contactUpdatedPriceTitle.setText(R.string.trade_center_buyer_updated_his_price);
    }

    @Override
    public void showSellerNoAskingPrice() {
        highlightLatestPrice(false);
        contactUpdatedPriceTitle.setText(R.string.trade_center_seller_has_not_published_asking_price);
    }

    @Override
    public void showSellerUpdatedPrice() {
        highlightLatestPrice(true);
        contactUpdatedPriceTitle.setText(R.string.trade_center_seller_updated_his_price);
    }

    @Override
    public void showWaitingForSellersResponse() {
        setupEditPriceButton();
        setPriceInputEnabled(false);
        waitForResponseTitle.setText(R.string.trade_center_offer_terms_waiting_for_sellers_response);
    }

    @Override
    public void showWaitingForBuyersResponse() {
        setupEditPriceButton();
        setPriceInputEnabled(false);
        waitForResponseTitle.setText(R.string.trade_center_offer_terms_waiting_for_buyers_response);
    }

    /**
     * Puts the update button into edit mode: orange styling, edit label and a click that opens the
     * edit price popup. resetUpdatePriceButton is the exact reverse, and these two are the places
     * that swap the button's listener.
     */
    public final void setupEditPriceButton() {
        yourPriceSection.setBackgroundResource(R.drawable.orange_border_background);
        updatePriceButton.setText(R.string.trade_center_offer_terms_edit_price);
        updatePriceButton.setBackgroundResource(R.drawable.button_orange_white_border_rounded);
        updatePriceButton.setTextColor(AppCompatResources.getColorStateList(requireContext(), R.color.button_text_white_orange_tc));
        updatePriceButton.setOnClickListener(this::onEditPriceClick);
        waitForResponseTitle.setVisibility(View.VISIBLE);
    }

    private void onEditPriceClick(View view) {
        showEditPriceDialog();
    }

    /**
     * Installed by resetUpdatePriceButton; like the original update click, it submits the parsed
     * own price and tracks it.
     */
    private void onUpdatePriceClick(View view) {
        presenter.updatePrice(SafeNumberParser.safeParseDoubleOrNull(priceHandler.getSecondPriceText()));
        trackAction("Update Price");
    }

    public final void showEditPriceDialog() {
        FragmentManager fragmentManager = getChildFragmentManager();
        // The role is passed so the popup can match the user's side; its confirmation returns
        // through the EditPriceDialogFragment request key.
        EditPriceDialogFragment.newInstance(offerRole).show(fragmentManager, "");
    }

    /**
     * true is passed from the issue purchase order button and false from the send invoice buttons;
     * onSendInvoiceResult branches on the matching flag in the result.
     */
    public final void showSendInvoiceDialog(boolean purchaseIssuing) {
        FragmentManager fragmentManager = getChildFragmentManager();
        SendInvoiceDialogFragment.newInstance(purchaseIssuing).show(fragmentManager, "");
    }

    @Override
    public void resetUpdatePriceButton() {
        // Restores the grey section, the blue update label, the submit listener, and hides the
        // waiting title.
        yourPriceSection.setBackgroundResource(R.drawable.rounded_grey_bg);
        updatePriceButton.setText(R.string.trade_center_offer_terms_update_price_title);
        updatePriceButton.setBackgroundResource(R.drawable.button_blue_white_border_rounded);
        updatePriceButton.setTextColor(AppCompatResources.getColorStateList(requireContext(), R.color.button_text_white_blue_tc));
        updatePriceButton.setOnClickListener(this::onUpdatePriceClick);
        waitForResponseTitle.setVisibility(View.GONE);
    }

    /**
     * Called by yourPriceView, which is the only listener source, so these two methods take effect
     * only in the diamond and parcel layouts.
     */
    @Override
    public void onValidPrice() {
        updatePriceButton.setEnabled(true);
        updatePriceButton.setAlpha(1.0f);
    }

    @Override
    public void onInvalidPrice() {
        updatePriceButton.setEnabled(false);
        // Half alpha makes the disabled button look dimmed.
        updatePriceButton.setAlpha(0.5f);
    }

    public final void hideLeftButton() {
        leftButton.setVisibility(View.GONE);
    }

    @Override
    public void setPriceInputEnabled(boolean enabled) {
        priceHandler.setPriceInputEnabled(enabled);
    }

    @Override
    public void showPriceSections() {
        // Reverses the hiding done by showFinalPrice; the match button is made visible too, so
        // callers that want it hidden must hide it afterwards.
        latestPriceSection.setVisibility(View.VISIBLE);
        yourPriceSection.setVisibility(View.VISIBLE);
        matchPriceButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFinalPriceSection() {
        finalPriceSectionOld.setVisibility(View.GONE);
    }

    @Override
    public void hideReturnWithin() {
        returnWithinTitle.setVisibility(View.GONE);
        returnWithinDays.setVisibility(View.GONE);
    }

    /**
     * Completed state for the OK and view invoice pair. The view invoice button stays visible but
     * disabled at 0.3 alpha until an invoice exists, and the purchase order button is set up as
     * well.
     */
    @Override
    public void showCompletedActions(boolean isInvoiceGenerated, boolean isPurchaseOrderIssued) {
        showAgreedStatus();
        showCompletedStatus();
        topBottomButtonsSection.setVisibility(View.GONE);

        // OK button
        leftRightButtonsSection.setVisibility(View.VISIBLE);
        leftButton.setText(R.string.ok);
        leftButton.setTextColor(AppCompatResources.getColorStateList(requireContext(), R.color.button_text_white_blue_tc));
        leftButton.setBackgroundResource(R.drawable.button_blue_white_border_rounded);
        leftButton.setOnClickListener(this::onOkClick);

        // View invoice button
        rightButton.setText(R.string.trade_center_offer_terms_view_invoice);
        rightButton.setTextColor(AppCompatResources.getColorStateList(requireContext(), R.color.button_text_blue_white));
        rightButton.setBackgroundResource(R.drawable.button_white_blue_border_rounded);
        rightButton.setOnClickListener(this::onViewInvoiceTapped);

        // An invoice that does not exist yet leaves the button visible but inactive rather than
        // hidden.
        if (isInvoiceGenerated) {
            rightButton.setEnabled(true);
            rightButton.setAlpha(1.0f);
        } else {
            rightButton.setEnabled(false);
            rightButton.setAlpha(0.3f);
        }

        setupPurchaseOrderButton(isPurchaseOrderIssued);
    }

    /**
     * Completed state with the top and bottom layout. The bottom button opens the invoice when one
     * exists and otherwise opens the send invoice dialog; the purchase order button can only view,
     * and is enabled only once an order exists.
     */
    @Override
    public void showCompletedWithInvoice(boolean isInvoiceGenerated, boolean isPurchaseOrderIssued) {
        showAgreedStatus();
        showCompletedStatus();

        // Done button
        leftRightButtonsSection.setVisibility(View.GONE);
        topBottomButtonsSection.setVisibility(View.VISIBLE);
        topButton.setText(R.string.trade_center_offer_terms_done);
        topButton.setTextColor(AppCompatResources.getColorStateList(requireContext(), R.color.button_text_white_blue_tc));
        topButton.setBackgroundResource(R.drawable.button_blue_white_border_rounded);
        topButton.setOnClickListener(this::onBackClick);

        // View or send invoice button
        bottomButton.setTextColor(AppCompatResources.getColorStateList(requireContext(), R.color.button_text_blue_white));
        bottomButton.setBackgroundResource(R.drawable.button_white_blue_border_rounded);
        if (isInvoiceGenerated) {
            bottomButton.setText(R.string.trade_center_offer_terms_view_invoice);
            bottomButton.setOnClickListener(this::onInvoiceViewClick);
        } else {
            bottomButton.setText(R.string.trade_center_offer_terms_send_invoice);
            bottomButton.setOnClickListener(this::onSendInvoiceTapped);
        }

        setupViewPurchaseOrderButton(isPurchaseOrderIssued);
    }

    /**
     * Agreed state: done on top, the purchase order button in the middle, and the view invoice
     * button at the bottom, disabled until an invoice exists.
     */
    @Override
    public void showAgreedActions(boolean isInvoiceGenerated, boolean isPurchaseOrderIssued) {
        showAgreedStatus();

        topBottomButtonsSection.setVisibility(View.VISIBLE);

        topButton.setText(R.string.trade_center_offer_terms_done);
        topButton.setTextColor(AppCompatResources.getColorStateList(requireContext(), R.color.button_text_white_blue_tc));
        topButton.setBackgroundResource(R.drawable.button_blue_white_border_rounded);
        topButton.setOnClickListener(this::onDoneClick);

        setupPurchaseOrderButton(isPurchaseOrderIssued);

        bottomButton.setText(R.string.trade_center_offer_terms_view_invoice);
        bottomButton.setTextColor(AppCompatResources.getColorStateList(requireContext(), R.color.button_text_blue_white));
        bottomButton.setBackgroundResource(R.drawable.button_white_blue_border_rounded);
        bottomButton.setOnClickListener(this::onViewInvoiceButtonClick);

        if (isInvoiceGenerated) {
            bottomButton.setEnabled(true);
            bottomButton.setAlpha(1.0f);
        } else {
            bottomButton.setEnabled(false);
            bottomButton.setAlpha(0.3f);
        }
    }

    /**
     * Agreed state in which the sale can be marked completed. Edit terms is hidden, the top button
     * marks completion, and the bottom button views or sends the invoice depending on
     * isInvoiceGenerated.
     */
    @Override
    public void showMarkCompletedActions(boolean isInvoiceGenerated, boolean isPurchaseOrderIssued) {
        showAgreedStatus();
        setEditTermsVisible(false);

        topBottomButtonsSection.setVisibility(View.VISIBLE);

        // Mark as completed button
        topButton.setText(R.string.trade_center_offer_terms_mark_as_completed);
        topButton.setTextColor(AppCompatResources.getColorStateList(requireContext(), R.color.button_text_white_blue_tc));
        topButton.setBackgroundResource(R.drawable.button_blue_white_border_rounded);
        topButton.setOnClickListener(this::onMarkCompletedClick);

        bottomButton.setTextColor(AppCompatResources.getColorStateList(requireContext(), R.color.button_text_blue_white));
        bottomButton.setBackgroundResource(R.drawable.button_white_blue_border_rounded);

        if (isInvoiceGenerated) {
            bottomButton.setText(R.string.trade_center_offer_terms_view_invoice);
            bottomButton.setOnClickListener(this::onMarkCompletedViewInvoiceClick);
        } else {
            bottomButton.setText(R.string.trade_center_offer_terms_send_invoice);
            bottomButton.setOnClickListener(this::onMarkCompletedSendInvoiceClick);
        }

        setupViewPurchaseOrderButton(isPurchaseOrderIssued);
    }

    @Override
    public void showWaitingForSellersAgreement() {
        // applyWaitingStatus sets the waiting badge text and the orange colors first; the pending
        // text then overwrites the badge while the colors stay.
        applyWaitingStatus();
        statusSection.setVisibility(View.VISIBLE);
        statusText.setText(R.string.trade_center_pending);
        statusDescription.setText(R.string.trade_center_offer_waiting_for_sellers_agreement);
    }

    @Override
    public void showWaitingForBuyersAgreement() {
        applyWaitingStatus();
        statusSection.setVisibility(View.VISIBLE);
        statusText.setText(R.string.trade_center_pending);
        statusDescription.setText(R.string.trade_center_offer_waiting_for_buyers_agreement);
    }

    @Override
    public void showPriceMatchedWaiting() {
        // Unlike the agreement waits, the waiting badge text is kept here and only the description
        // changes.
        applyWaitingStatus();
        statusSection.setVisibility(View.VISIBLE);
        statusDescription.setText(R.string.trade_center_offer_price_matched);
    }

    /**
     * Shared orange styling for every waiting or pending state, also applied at the end of
     * showCancelAgreementActions.
     */
    public final void applyWaitingStatus() {
        statusSection.setVisibility(View.VISIBLE);
        statusText.setText(R.string.trade_center_waiting);
        statusText.setStyle(RoundedTextView.BadgeColor.ORANGE, false);
        statusSection.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_tc_carnation_a5));
        statusDescription.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_tc_carnation));
    }

    @Override
    public void showPriceMatchedActions() {
        // The price matched states show the green status; the agree and cancel buttons then
        // follow.
        showPriceMatchedStatus();
        showAgreeOrCancelOffer();
    }

    @Override
    public void showPriceMatchedAgreeActions() {
        showPriceMatchedStatus();
        showAgreeOrCancelOfferActions();
    }

    @Override
    public void showCancelOfferOption() {
        // The status is hidden and the agree button is hidden after showAgreeButtons made it
        // visible, leaving only cancel offer; this order matters, because showAgreeButtons always
        // re-shows the left button.
        hideStatusSection();
        showAgreeOrCancelOffer();
        hideLeftButton();
    }

    @Override
    public void showCancelOfferOnly() {
        hideStatusSection();
        showAgreeOrCancelOfferActions();
        hideLeftButton();
    }

    @Override
    public void showAgreementActions() {
        showAgreeOrCancelOffer();
    }

    @Override
    public void showAgreeOrCancelActions() {
        showAgreeOrCancelOfferActions();
    }

    @Override
    public void showCancelAgreementOptions() {
        // The right button text is set before showCancelAgreementActions, because that method
        // styles the button and wires its click but does not set its text.
        rightButton.setText(R.string.trade_center_offer_terms_cancel_offer);
        showCancelAgreementActions();
    }

    @Override
    public void showAgreedCancelOptions() {
        rightButton.setText(R.string.trade_center_offer_terms_cancel_offer);
        showCancelAgreementActions();
    }

    @Override
    public void showWithdrawn() {
        // Sets the badge text first; showInactiveState then clears the description and applies the
        // grey styling.
        statusSection.setVisibility(View.VISIBLE);
        statusText.setText(R.string.trade_center_withdrawn);
        showInactiveState();
    }

    @Override
    public void showExpired() {
        statusSection.setVisibility(View.VISIBLE);
        statusText.setText(R.string.expired);
        showInactiveState();
    }

    @Override
    public void showDeclined() {
        statusSection.setVisibility(View.VISIBLE);
        statusText.setText(R.string.trade_center_declined);
        showInactiveState();
    }

    public final void viewInvoice() {
        // The presenter downloads the invoice; the file presumably comes back through openInvoice.
        presenter.downloadInvoicePdf(requireContext());

        trackAction("View Invoice");
    }

    public final View.OnClickListener createViewPurchaseOrderListener() {
        return this::onViewPurchaseOrderClick;
    }

    @Override
    public void showSellerLabel() {
        contactType.setText(R.string.seller);
    }

    @Override
    public void showBuyerLabel() {
        contactType.setText(R.string.buyer);
    }

    /**
     * Marks the counterparty's price as new with a blue border and the updated title. The match
     * button is always shown, but only enabled when matchEnabled is true.
     */
    public void highlightLatestPrice(boolean matchEnabled) {
        contactUpdatedPriceTitle.setVisibility(View.VISIBLE);
        latestPriceSection.setBackgroundResource(R.drawable.blue_border_background);
        matchPriceButton.setVisibility(View.VISIBLE);
        matchPriceButton.setEnabled(matchEnabled);
    }

    /**
     * If an order already exists, the middle button opens its PDF; otherwise it opens the send
     * invoice dialog in purchase issuing mode.
     */
    public final void setupPurchaseOrderButton(boolean isPurchaseOrderIssued) {
        middleButton.setTextColor(AppCompatResources.getColorStateList(requireContext(), R.color.button_text_blue_white));
        middleButton.setBackgroundResource(R.drawable.button_white_blue_border_rounded);
        if (isPurchaseOrderIssued) {
            middleButton.setText(R.string.view_purchase_order);
            middleButton.setOnClickListener(createViewPurchaseOrderListener());
        } else {
            middleButton.setText(R.string.issue_purchase_order);
            middleButton.setOnClickListener(this::onIssuePurchaseOrderClick);
        }
    }

    /**
     * Always labels the middle button as view purchase order, but enables it only when an order
     * exists, showing it at 0.3 alpha otherwise.
     */
    public final void setupViewPurchaseOrderButton(boolean isPurchaseOrderIssued) {
        middleButton.setText(R.string.view_purchase_order);
        middleButton.setTextColor(AppCompatResources.getColorStateList(requireContext(), R.color.button_text_blue_white));
        middleButton.setBackgroundResource(R.drawable.button_white_blue_border_rounded);
        middleButton.setOnClickListener(createViewPurchaseOrderListener());

        if (isPurchaseOrderIssued) {
            middleButton.setEnabled(true);
            middleButton.setAlpha(1.0f);
        } else {
            middleButton.setEnabled(false);
            middleButton.setAlpha(0.3f);
        }
    }

    /**
     * Freezes the screen for withdrawn, expired or declined offers. showPriceSections makes the
     * match button visible again, so the explicit hides of the update and match buttons and of
     * both button rows must come after it.
     */
    public final void showInactiveState() {
        setMatchPriceEnabled(false);
        setPriceInputEnabled(false);
        setEditTermsVisible(false);
        resetUpdatePriceButton();
        showPriceSections();
        hideFinalPriceSection();
        statusSection.setVisibility(View.VISIBLE);
        statusDescription.setText("");
        statusText.setStyle(RoundedTextView.BadgeColor.GRAY, true);
        statusSection.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.mercury));
        updatePriceButton.setVisibility(View.GONE);
        matchPriceButton.setVisibility(View.GONE);
        leftRightButtonsSection.setVisibility(View.GONE);
        topBottomButtonsSection.setVisibility(View.GONE);
    }

    /**
     * Left button cancels the agreement in red, right button opens the cancel offer dialog in
     * grey; the right button's text comes from the caller, and the orange waiting status is
     * applied at the end.
     */
    public final void showCancelAgreementActions() {
        leftRightButtonsSection.setVisibility(View.VISIBLE);

        leftButton.setText(R.string.trade_center_offer_terms_cancel_agreement);
        leftButton.setTextColor(AppCompatResources.getColorStateList(requireContext(), R.color.button_text_red_white_tc));
        leftButton.setBackgroundResource(R.drawable.button_white_red_border_rounded);
        leftButton.setOnClickListener(this::onCancelAgreementClick);

        rightButton.setTextColor(AppCompatResources.getColorStateList(requireContext(), R.color.button_text_grey_white_tc));
        rightButton.setBackgroundResource(R.drawable.button_white_grey_border_rounded);
        rightButton.setOnClickListener(this::onCancelOfferTapped);

        applyWaitingStatus();
    }

    public final void showAgreeOrCancelOffer() {
        rightButton.setText(R.string.trade_center_offer_terms_cancel_offer);
        // Sets the cancel offer label, then shows and wires the agree and cancel pair.
        showAgreeButtons();
    }

    public final void showAgreeOrCancelOfferActions() {
        rightButton.setText(R.string.trade_center_offer_terms_cancel_offer);
        showAgreeButtons();
    }

    /**
     * Called after showAgreedStatus, so the badge keeps the green style set there and only the
     * texts change to completed.
     */
    public final void showCompletedStatus() {
        statusSection.setVisibility(View.VISIBLE);
        statusText.setText(R.string.trade_center_popup_completed);
        statusDescription.setText(R.string.trade_center_offer_completed);
    }

    /**
     * The left agree button opens the confirmation popup and the right cancel button opens the
     * cancel offer popup. Making the left button visible again undoes an earlier hideLeftButton.
     */
    public final void showAgreeButtons() {
        leftRightButtonsSection.setVisibility(View.VISIBLE);

        leftButton.setText(R.string.trade_center_offer_terms_agree_and_sign);
        leftButton.setTextColor(AppCompatResources.getColorStateList(requireContext(), R.color.button_text_white_green_tc));
        leftButton.setBackgroundResource(R.drawable.button_green_white_border_rounded);
        leftButton.setOnClickListener(this::onAgreeAndSignClick);

        rightButton.setTextColor(AppCompatResources.getColorStateList(requireContext(), R.color.button_text_red_white_tc));
        rightButton.setBackgroundResource(R.drawable.button_white_red_border_rounded);
        rightButton.setOnClickListener(this::onCancelOfferClick);

        leftButton.setVisibility(View.VISIBLE);
        rightButton.setEnabled(true);
    }

    /**
     * Base for every agreed and completed state: it hides the negotiation buttons, the final price
     * edit button and edit terms, then applies the green agreed badge and description.
     */
    public final void showAgreedStatus() {
        leftRightButtonsSection.setVisibility(View.GONE);
        editPriceButton.setVisibility(View.GONE);
        setEditTermsVisible(false);

        statusSection.setVisibility(View.VISIBLE);
        statusText.setText(R.string.trade_center_popup_agreed);
        statusText.setStyle(RoundedTextView.BadgeColor.GREEN, false);
        statusSection.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.ocean_green_a10));
        statusDescription.setText(R.string.trade_center_offer_agreement_signed);
        statusDescription.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_tc_ocean_green));
    }

    /**
     * The description is cleared so text left from an earlier waiting state does not remain under
     * the green badge.
     */
    public final void showPriceMatchedStatus() {
        statusSection.setVisibility(View.VISIBLE);
        statusText.setText(R.string.trade_center_offer_status_price_matched);
        statusDescription.setText("");
        statusText.setStyle(RoundedTextView.BadgeColor.GREEN, false);
        statusSection.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_tc_ocean_green_a10));
    }

    /**
     * Implemented by the host activity; openEditTerms passes it the current offer together with
     * this fragment's role.
     */
    public interface EditTermsListener {
        void onEditTerms(Offer offer, PartyRole role);
    }
}
