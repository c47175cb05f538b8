/*
 * Builds the markup calculator screen. A custom numeric keypad, not the soft keyboard, drives
 * three fields: percentage, cash amount and total price. A presenter from the subclass does the
 * arithmetic. onCreateView binds the fields, then asks the subclass for its presenter and for the
 * item view shown above the fields. When a field loses focus its text goes to the matching
 * presenter callback, and the presenter writes results back through setPercent, setAmount and
 * setPrice. Apply and cancel are forwarded to the presenter.
 */
package com.zenvozo.diamonds.impl.markup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import app.calculator2.CalculatorPresenter;
import app.calculator2.CalculatorView;

import com.zenvozo.base.presentation.BaseReplaceAbleToolbarFragment;
import com.zenvozo.base.presentation.widget.KeyboardNumericView;
import com.zenvozo.diamonds.impl.R;

import java.util.Objects;

/**
 * T is the item being priced; subclasses receive it back in onTargetReached.
 */
public abstract class MarkupFragment<T> extends BaseReplaceAbleToolbarFragment implements CalculatorView<T>, KeyboardNumericView.FocusReceiveListener, KeyboardNumericView.FocusListener {

    public KeyboardNumericView keyboardView;
    public AppCompatEditText percentageEdit;
    public AppCompatEditText cashMarkupEdit;
    public AppCompatEditText totalPriceEdit;
    public View parametersView;
    public Button applyButton;
    /**
     * Assigned only in onCreateView, so it is null until the view exists; onResume and both button
     * handlers depend on it.
     */
    public CalculatorPresenter presenter;

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
                             @Nullable Bundle bundle) {
        final View view = layoutInflater.inflate(R.layout.view_diamond_markup, viewGroup, false);
        keyboardView = view.findViewById(R.id.keyboardView);
        keyboardView.setFocusReceiveListener(this);
        keyboardView.setOnFocusGainedLost(this);

        parametersView = view.findViewById(R.id.markup_parameters);
        applyButton = view.findViewById(R.id.apply_markup);
        // Apply and cancel are wired before the presenter exists; they only dereference it when
        // clicked, by which time onCreateView has finished.
        applyButton.setOnClickListener(this::onApplyClicked);
        percentageEdit = view.findViewById(R.id.percentage_markup);
        percentageEdit.setTag(KeyboardNumericView.InputKind.DOUBLE_TYPE);
        keyboardView.bindEditTextWithoutSoftInput(percentageEdit, true);

        cashMarkupEdit = view.findViewById(R.id.cash_markup);
        cashMarkupEdit.setTag(KeyboardNumericView.InputKind.DOUBLE_TYPE);
        keyboardView.bindEditTextWithoutSoftInput(cashMarkupEdit, true);

        totalPriceEdit = view.findViewById(R.id.total_price_markup);
        totalPriceEdit.setTag(KeyboardNumericView.InputKind.DOUBLE_TYPE);
        keyboardView.bindEditTextWithoutSoftInput(totalPriceEdit, true);

        view.findViewById(R.id.cancel_markup).setOnClickListener(this::onCancelClicked);
        // The presenter is created before the item view, and both after the fields are bound.
        // Subclasses read their item in onCreate, which runs before this, so both factories see
        // it.
        presenter = createPresenter();
        final ViewGroup itemContainer = view.findViewById(R.id.markup_item_details);
        // The item view goes into its own container inside this layout rather than replacing the
        // layout.
        itemContainer.addView(createItemView(layoutInflater, viewGroup, bundle));
        return view;
    }

    private void onApplyClicked(View view) {
        clearFocusAndHideKeyboard();
        // Focus is moved off the edited field first, so its value reaches the presenter through
        // onFocusLost(View). The presenter's onFocusLost is posted 100 ms later, so it runs after
        // that focus change has been handled.
        view.postDelayed(presenter::onFocusLost, 100L);
    }

    private void onCancelClicked(View view) {
        presenter.onReset();
    }

    @Override
    public void clearInputs() {
        clearFocusAndHideKeyboard();
    }

    @Override
    public void clearFocus2() {
        clearFocusAndHideKeyboard();
    }

    public final void clearFocusAndHideKeyboard() {
        // Giving focus to the non-editable parameters container takes it from whichever field held
        // it.
        parametersView.requestFocus();
        keyboardView.hideKeyboard();
    }

    @Override
    public void showResetButton() {
        applyButton.setText(R.string.apply_and_continue);
    }

    @Override
    public void hideResetButton() {
        applyButton.setText(R.string.continue_text);
    }

    public void disablePercentInput() {
        percentageEdit.setEnabled(false);
    }

    @Override
    public String getPriceText() {
        // requireNonNull throws rather than returning null if the field has no Editable.
        return Objects.requireNonNull(totalPriceEdit.getText()).toString();
    }

    @Override
    public void showMinimumWarning() {
        Toast.makeText(getContext(), R.string.markup_total_price_is_less_validation, Toast.LENGTH_LONG).show();
    }

    @Override
    public void setPrice(String formattedPrice) {
        totalPriceEdit.setText(formattedPrice);
    }

    @Override
    public void setAmount(String text) {
        cashMarkupEdit.setText(text);
    }

    @Override
    public String getPercentText() {
        return Objects.requireNonNull(percentageEdit.getText()).toString();
    }

    @Override
    public void setPercent(String text) {
        percentageEdit.setText(text);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onFocusReceived(View view) {
        final AppCompatEditText editText = (AppCompatEditText) view;
        String text = Objects.requireNonNull(editText.getText()).toString();
        // A lone "0" placeholder is cleared so typing starts from empty. Commas are then stripped
        // for editing, e.g. "1,250.5" becomes "1250.5".
        if (text.equals("0")) {
            text = "";
            editText.setText(text);
        }
        editText.setText(text.replace(",", ""));
    }

    @Override
    public void onFocusLost(View view) {
        // The field is chosen by reference; a view that is none of the three sends nothing to the
        // presenter but still gets the empty-to-"0" step below.
        if (percentageEdit == view) {
            presenter.onPercentChanged(Objects.requireNonNull(percentageEdit.getText()).toString());
        } else if (cashMarkupEdit == view) {
            presenter.onAmountChanged(Objects.requireNonNull(cashMarkupEdit.getText()).toString());
        } else if (totalPriceEdit == view) {
            presenter.onPriceChanged(Objects.requireNonNull(totalPriceEdit.getText()).toString());
        }
        // Runs after the presenter call: an empty field is shown as "0" again, mirroring the
        // clearing in onFocusReceived.
        final AppCompatEditText appCompatEditText = (AppCompatEditText) view;
        final String text = Objects.requireNonNull(appCompatEditText.getText()).toString();
        if (text.equals("")) {
            appCompatEditText.setText("0");
        }
    }

    /**
     * Called once from onCreateView with the same inflater arguments; the result is added to a
     * container, so it must not already have a parent.
     */
    public abstract View createItemView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle);

    public abstract CalculatorPresenter createPresenter();
}
