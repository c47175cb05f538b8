/*
 * Three-field price entry widget for a trade offer: total price, discount and price per carat,
 * each edited through a numeric keyboard instead of the soft keyboard. The view sends edits and
 * focus losses to a TradePricePresenter created with this view. The presenter drives the view back
 * through the DiamondSearchControls methods to fill fields, enable or lock them, and show one
 * validation message at a time. Text watchers are live only between showLoadingState, which
 * attaches them, and showRange, which detaches them.
 */
package com.zenvozo.price.api.widget;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.diamonds.pricing.DiamondSearchControls;

import com.zenvozo.base.presentation.widget.KeyboardNumericView;
import com.zenvozo.base.presentation.widget.TextChangedWatcher;
import com.zenvozo.diamonds.api.data.models.Diamond;
import com.zenvozo.price.api.R;

public class TradePriceView extends ConstraintLayout implements DiamondSearchControls, KeyboardNumericView.FocusListener, KeyboardNumericView.FocusReceiveListener {

    public final EditText totalPriceInput;
    public final EditText discountInput;
    public final EditText pricePerCaratInput;
    /**
     * One TextView serves several messages: each show call replaces the text and makes it visible,
     * and clearFields hides it again.
     */
    public final TextView validationText;
    public final TradePriceContract presenter;
    /**
     * Optional; showFancy and clearError check it for null and do nothing without one.
     */
    public ValidationListener validationListener;

    /**
     * Kept in fields so showRange can remove the exact instances that showLoadingState added.
     */
    public TextWatcher totalPriceWatcher;
    public TextWatcher discountWatcher;
    public TextWatcher pricePerCaratWatcher;

    public TradePriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.rap_net_price_layout, this);

        totalPriceInput = findViewById(R.id.price_total);
        // Each tag records the field's input kind: POSITIVE_INT_TYPE for the two amounts and
        // INT_TYPE for the discount, which may carry a sign.
        totalPriceInput.setTag(KeyboardNumericView.InputKind.POSITIVE_INT_TYPE);

        discountInput = findViewById(R.id.price_rap_percent);
        discountInput.setTag(KeyboardNumericView.InputKind.INT_TYPE);

        pricePerCaratInput = findViewById(R.id.price_per_carat);
        pricePerCaratInput.setTag(KeyboardNumericView.InputKind.POSITIVE_INT_TYPE);

        validationText = findViewById(R.id.validation_failed);

        //init logic
        presenter = new TradePricePresenter(this);
    }

    /**
     * Unlike ZenvoZoPriceView, this adds listeners rather than replacing them, so attaching twice
     * registers duplicates.
     */
    public void attachKeyboard(KeyboardNumericView pricingKeyboard) {
        // Binds each input to the on-screen numeric keyboard and registers this view for focus
        // gains and losses, so separators are stripped on entry and values are reported on exit.
        pricingKeyboard.bindEditTextWithoutSoftInput(totalPriceInput, true);
        pricingKeyboard.bindEditTextWithoutSoftInput(pricePerCaratInput, true);
        pricingKeyboard.bindEditTextWithoutSoftInput(discountInput, true);
        pricingKeyboard.addFocusListener(this);
        pricingKeyboard.addFocusReceiveListener(this);
    }

    public boolean isValid() {
        // Validity is decided by the presenter; the view keeps no validation state of its own.
        return presenter.isPriceValid();
    }

    public void lockFields() {
        // Backgrounds are set before setEnabled(false) because that override only changes
        // backgrounds when enabling, so the flat color stays while the fields are disabled;
        // resetValidation then runs last.
        discountInput.setBackgroundResource(R.color.alabaster);
        totalPriceInput.setBackgroundResource(R.color.alabaster);
        pricePerCaratInput.setBackgroundResource(R.color.alabaster);
        setEnabled(false);
        presenter.resetValidation();
    }

    public void bindDiamond(Diamond diamond) {
        presenter.loadDiamond(getContext(), diamond);
    }

    public void bindDiamondWithPrice(Diamond diamond, String price) {
        presenter.loadDiamondAndApply(getContext(), diamond, price);
    }

    public void bindTradeOffer(PriceInput priceInput) {
        presenter.initialize(getContext(), priceInput);
    }

    public void setValidationListener(ValidationListener listener) {
        this.validationListener = listener;
    }

    public void updateRapDiscount(boolean canImprove, Double price) {
        presenter.setPriceCeiling(canImprove, price);
    }

    public void setMoreThanZeroValidationEnabled(boolean enabled) {
        presenter.setBlockNegative(enabled);
    }

    /** Whether the discount can be typed (off for a parcel, priced by its total). */
    public void setDiscountEnabled(boolean enabled) {
        discountInput.setEnabled(enabled);
    }

    // region Interface Implementation
    public String getDiscount() {
        return discountInput.getText().toString();
    }

    public String getPricePerCarat() {
        return pricePerCaratInput.getText().toString();
    }

    public String getTotalPrice() {
        return totalPriceInput.getText().toString();
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        // Only enabling restores the rounded outline, and disabling keeps whatever background is
        // set, such as the flat color from lockFields. The container's own enabled flag is not
        // changed, only the three inputs.
        if (isEnabled) {
            discountInput.setBackgroundResource(R.drawable.rounded_background_black);
            totalPriceInput.setBackgroundResource(R.drawable.rounded_background_black);
            pricePerCaratInput.setBackgroundResource(R.drawable.rounded_background_black);
        }
        totalPriceInput.setEnabled(isEnabled);
        discountInput.setEnabled(isEnabled);
        pricePerCaratInput.setEnabled(isEnabled);
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Only the discount field changes: true makes it enabled, opaque and focusable, and false
        // disables it, dims it to 0.4 alpha and makes it unfocusable.
        discountInput.setEnabled(isLoading);
        if (isLoading) {
            discountInput.setAlpha(1.0f);
            discountInput.setFocusable(true);
        } else {
            discountInput.setAlpha(0.4f);
            discountInput.setFocusable(false);
        }
    }

    @Override
    public void setDiscountText(String text) {
        totalPriceInput.setText(text);
    }

    @Override
    public void setPriceHint(String text) {
        pricePerCaratInput.setText(text);
    }

    @Override
    public void showInvalid() {
        validationText.setText(R.string.price_validation_cannot_be_less_than_zero_error);
        validationText.setVisibility(VISIBLE);
    }

    @Override
    public void showRange() {
        // After this, typing no longer reaches the presenter until showLoadingState runs again,
        // though onFocusLost still reports each field.
        totalPriceInput.removeTextChangedListener(totalPriceWatcher);
        pricePerCaratInput.removeTextChangedListener(pricePerCaratWatcher);
        discountInput.removeTextChangedListener(discountWatcher);
    }

    @Override
    public void hideError() {
        validationText.setText(R.string.trade_center_contact_seller_offer_cannot_be_greater_than_asking_price);
        validationText.setVisibility(VISIBLE);
    }

    @Override
    public void showFancy() {
        if (validationListener != null) {
            validationListener.onValidPrice();
        }
    }

    @Override
    public void showValidHint() {
        validationText.setText(R.string.your_bid_must_be_above_highest_bid);
        validationText.setVisibility(VISIBLE);
    }

    @Override
    public void clearFields() {
        // Hides the shared validation text, whatever message it last showed.
        validationText.setVisibility(GONE);
    }

    @Override
    public void clearError() {
        if (validationListener != null) {
            validationListener.onInvalidPrice();
        }
    }

    @Override
    public void showLoadingState() {
        // Each call makes new watchers and overwrites the fields, so a second call without
        // showRange in between leaves the first set attached and out of showRange's reach.
        totalPriceWatcher = new TextChangedWatcher(this::onTotalPriceChanged);
        pricePerCaratWatcher = new TextChangedWatcher(this::onPricePerCaratChanged);
        discountWatcher = new TextChangedWatcher(this::onDiscountChanged);
        totalPriceInput.addTextChangedListener(totalPriceWatcher);
        pricePerCaratInput.addTextChangedListener(pricePerCaratWatcher);
        discountInput.addTextChangedListener(discountWatcher);
    }

    @Override
    public void showMessage(String message, boolean clearPrice) {
        if (clearPrice) {
            // With clearPrice true, the message is ignored and the discount field gets "0".
            discountInput.setText("0");
        } else {
            discountInput.setText(message);
        }
    }

    @Override
    public void onFocusReceived(View v) {
        // Only these three inputs are touched; any other view reported by the keyboard is left
        // alone.
        if (v == totalPriceInput || v == pricePerCaratInput || v == discountInput) {
            EditText editText = (EditText) v;
            String value = editText.getText().toString();
            // Grouping commas are removed while editing, so "1,250" becomes "1250" before the user
            // types.
            value = value.replace(",", "");
            editText.setText(value);
        }
    }

    @Override
    public void onFocusLost(View v) {
        // On focus loss, each field's final text goes to the presenter, which covers edits the
        // watchers did not forward, such as those made while the watchers were detached.
        if (v == totalPriceInput) {
            presenter.setTotalPriceText(totalPriceInput.getText().toString());
        } else if (v == pricePerCaratInput) {
            presenter.showPricePerCarat(pricePerCaratInput.getText().toString());
        } else if (v == discountInput) {
            presenter.setDiscountText(discountInput.getText().toString());
        }
    }
    // endregion Interface Implementation

    // region public methods
    public void setTotalPrice(String text) {
        totalPriceInput.setText(text);
        // Unlike the other two setters, this also notifies the presenter directly, whichever field
        // holds focus, since the watcher forwards only when the total field is focused.
        presenter.onPricePerCaratEdited(text);
    }

    public void setPricePerCarat(String text) {
        pricePerCaratInput.setText(text);
    }

    public void setDiscount(String text) {
        discountInput.setText(text);
    }
    // endregion

    // region private methods

    private void onTotalPriceChanged(String text) {
        // Because of the focus check, text written by code while another field has focus, such as
        // presenter output placed here, is not sent back to the presenter, which avoids a loop
        // between fields.
        if (findFocus() == totalPriceInput) {
            presenter.onPricePerCaratEdited(text);
        }
    }

    private void onPricePerCaratChanged(String text) {
        if (findFocus() == pricePerCaratInput) {
            presenter.onTotalPriceEdited(text);
        }
    }

    private void onDiscountChanged(String text) {
        if (findFocus() == discountInput) {
            presenter.onDiscountEdited(text);
        }
    }
    // endregion


    public interface ValidationListener {
        void onInvalidPrice();

        void onValidPrice();
    }

    public static final class PriceInput {
        public final String title;
        public final String subtitle;
        public final String symbol;
        public final Double maxValue;
        public final Double minValue;

        /**
         * minValue comes before maxValue in the arguments, the reverse of the field order; both
         * are boxed and may be null.
         */
        public PriceInput(String title, String subtitle, String symbol, Double minValue, Double maxValue) {
            this.title = title;
            this.subtitle = subtitle;
            this.symbol = symbol;
            this.minValue = minValue;
            this.maxValue = maxValue;
        }
    }
}
