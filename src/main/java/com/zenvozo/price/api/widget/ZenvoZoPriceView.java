/*
 * Price entry widget for a single diamond, with total price, discount and price per carat fields
 * plus several validation and loading messages, all driven by a DiamondPricePresenter created with
 * this view. setKeyboard must run before showLoading, which reads the keyboard to register focus
 * listeners and attaches text watchers. Edits reach the presenter from the focused field as they
 * are typed, and again from each field when it loses focus. After that, the field's text is
 * rewritten in parsed form.
 */
package com.zenvozo.price.api.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.diamonds.pricing.DiamondPriceControls;
import app.diamonds.pricing.DiamondPricePresenter;
import app.diamonds.pricing.DiamondPriceView;

import com.zenvozo.base.presentation.widget.KeyboardNumericView;
import com.zenvozo.base.presentation.widget.TextChangedWatcher;
import com.zenvozo.core.utils.NumberUtils;
import com.zenvozo.diamonds.api.data.models.Diamond;
import com.zenvozo.price.api.R;

import java.util.Objects;

public class ZenvoZoPriceView extends ConstraintLayout
        implements DiamondPriceControls, KeyboardNumericView.FocusListener, KeyboardNumericView.FocusReceiveListener {

    public final DiamondPriceView presenter;
    /**
     * Null until setKeyboard runs; showLoading reads it without a check, so calling showLoading
     * first throws NullPointerException.
     */
    public KeyboardNumericView keyboard;

    public final EditText totalPriceInput;
    public final EditText discountInput;
    public final EditText pricePerCaratInput;
    /**
     * Three separate validation TextViews, so more than one message can show at once;
     * hideCaratError hides all three.
     */
    public final TextView validationFailedText;
    public final TextView priceRequiredText;
    public final TextView priceGreaterText;
    /**
     * Serves both as the progress message from setLoading(true) and as the failure message from
     * hidePriceHint, so whichever runs last decides its text.
     */
    public final TextView loadingFailedText;

    public ZenvoZoPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.rap_net_price_layout, this);

        totalPriceInput = findViewById(R.id.price_total);
        // The total field starts disabled and dimmed and gets no input-kind tag; nothing in this
        // class enables it, and it is filled by setPriceText or setTotalPrice.
        totalPriceInput.setEnabled(false);
        totalPriceInput.setAlpha(0.4f);

        discountInput = findViewById(R.id.price_rap_percent);
        // The discount takes INT_TYPE and the per-carat price POSITIVE_INT_TYPE, the same kinds
        // the trade view uses.
        discountInput.setTag(KeyboardNumericView.InputKind.INT_TYPE);

        pricePerCaratInput = findViewById(R.id.price_per_carat);
        pricePerCaratInput.setTag(KeyboardNumericView.InputKind.POSITIVE_INT_TYPE);

        validationFailedText = findViewById(R.id.validation_failed);
        priceRequiredText = findViewById(R.id.validation_failed_price_is_required);
        priceGreaterText = findViewById(R.id.validation_failed_price_must_be_greater);
        loadingFailedText = findViewById(R.id.loading_failed_to_load);

        //init logic
        presenter = new DiamondPricePresenter(this);
    }

    public void setKeyboard(KeyboardNumericView pricingKeyboard) {
        keyboard = pricingKeyboard;
        keyboard.bindEditTextWithoutSoftInput(totalPriceInput, true);
        keyboard.bindEditTextWithoutSoftInput(pricePerCaratInput, true);
        keyboard.bindEditTextWithoutSoftInput(discountInput, true);
    }

    @Override
    public void showLoading() {
        // Each call adds a fresh set of watchers that are never removed, so calling it again
        // doubles the forwarding of every edit.
        totalPriceInput.addTextChangedListener(new TextChangedWatcher(this::onTotalPriceChanged));
        discountInput.addTextChangedListener(new TextChangedWatcher(this::onDiscountChanged));
        pricePerCaratInput.addTextChangedListener(new TextChangedWatcher(this::onPricePerCaratChanged));
        keyboard.setOnFocusGainedLost(this);
        keyboard.setFocusReceiveListener(this);
    }

    public boolean isValid() {
        return presenter.isValid();
    }

    public void bindDiamond(Context context, Diamond diamond) {
        presenter.bindDiamond(context, diamond);
    }

    private void onTotalPriceChanged(String text) {
        // Forwards only while this field holds focus, so values the presenter writes into a field
        // that lacks focus are not echoed back.
        if (findFocus() == totalPriceInput) {
            presenter.onCaratInput(text);
        }
    }

    private void onPricePerCaratChanged(String text) {
        if (findFocus() == pricePerCaratInput) {
            presenter.onPriceInput(text);
        }
    }

    private void onDiscountChanged(String text) {
        if (findFocus() == discountInput) {
            presenter.onDiscountInput(text);
        }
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
    public void setFancyVisible(boolean isVisible) {
        // Passing false disables and dims the discount field; passing true re-enables it but
        // leaves its alpha as it was.
        discountInput.setEnabled(isVisible);
        if (!isVisible) {
            discountInput.setAlpha(0.4f);
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            loadingFailedText.setVisibility(VISIBLE);
            loadingFailedText.setText(R.string.getting_price_list_info);
        } else {
            loadingFailedText.setVisibility(GONE);
        }
    }

    @Override
    public void setDiscountText(String text) {
        discountInput.setText(text);
    }

    @Override
    public void setPriceText(String text) {
        totalPriceInput.setText(text);
    }

    @Override
    public void setCaratText(String text) {
        pricePerCaratInput.setText(text);
    }

    @Override
    public void showNoValueHint() {
        priceGreaterText.setText(R.string.price_validation_must_be_greater_than_error);
        priceGreaterText.setVisibility(VISIBLE);
    }

    @Override
    public void hidePriceHint() {
        loadingFailedText.setVisibility(VISIBLE);
        loadingFailedText.setText(R.string.failed_to_get_list_info);
    }

    @Override
    public void clearPriceHint() {
        priceRequiredText.setText(R.string.price_validation_is_required_error);
        priceRequiredText.setVisibility(VISIBLE);
    }

    @Override
    public void showValidHint() {
        priceGreaterText.setVisibility(GONE);
    }

    @Override
    public void showSmallCaratHint() {
        priceRequiredText.setVisibility(GONE);
    }

    @Override
    public void showLowPriceHint() {
        validationFailedText.setText(R.string.price_validation_outside_range_small_diamonds_error);
        validationFailedText.setVisibility(VISIBLE);
    }

    @Override
    public void showRangeHint() {
        validationFailedText.setText(R.string.price_validation_outside_range_error);
        validationFailedText.setVisibility(VISIBLE);
    }

    @Override
    public void hideCaratError() {
        validationFailedText.setVisibility(GONE);
        priceRequiredText.setVisibility(GONE);
        priceGreaterText.setVisibility(GONE);
    }

    @Override
    public void onFocusReceived(View v) {
        // The cast requires every view the keyboard reports to be an AppCompatEditText; any other
        // view type throws ClassCastException.
        AppCompatEditText editText = (AppCompatEditText) v;
        String value = Objects.requireNonNull(editText.getText()).toString();
        // A bare "0" is cleared so typing starts from empty; other values only lose their grouping
        // commas, so "1,250" becomes "1250".
        if (value.equals("0")) {
            value = "";
            editText.setText(value);
        }
        value = value.replace(",", "");
        editText.setText(value);
    }

    @Override
    public void onFocusLost(View v) {
        // The presenter gets the raw text first; the per-carat field is reported twice, to
        // onPriceInput and then to onPricePerCaratInput.
        if (discountInput == v) {
            presenter.onDiscountInput(discountInput.getText().toString());
        } else if (totalPriceInput == v) {
            presenter.onCaratInput(totalPriceInput.getText().toString());
        } else if (pricePerCaratInput == v) {
            presenter.onPriceInput(pricePerCaratInput.getText().toString());
            presenter.onPricePerCaratInput(pricePerCaratInput.getText().toString());
        }

        AppCompatEditText edit = (AppCompatEditText) v;
        String value = Objects.requireNonNull(edit.getText()).toString();
        // The text is then rewritten from NumberUtils.parseDouble: a null result empties the
        // field, and otherwise String.valueOf of the parsed value replaces what was typed.
        value = NumberUtils.parseDouble(value) == null ? "" : String.valueOf(NumberUtils.parseDouble(value));
        edit.setText(value);
    }

    // endregion Interface Implementation

    // Region public methods
    public void setTotalPrice(String text) {
        totalPriceInput.setText(text);
    }

    public void setPricePerCarat(String text) {
        pricePerCaratInput.setText(text);
    }

    public void setDiscount(String text) {
        discountInput.setText(text);
    }
    // endregion
}
