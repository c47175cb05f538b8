/*
 * Shared base for the contact-seller screens: it inflates a form with a transaction-type spinner,
 * a message field, a numeric keyboard and submit and cancel buttons, and it implements the view
 * callbacks that a ContactSellerPresenter drives. Subclasses must assign presenter and implement
 * submitOffer. The base wires the buttons and reacts to presenter results: it swaps the loading
 * row for the spinner, shows or dismisses a LoadingDialog and shows toasts. On success it calls
 * the OfferListener taken from the host in onAttach, so the host activity has to implement that
 * interface.
 */
package com.zenvozo.gartanix.impl.contact;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.zenvozo.base.presentation.widget.KeyboardNumericView;
import com.zenvozo.price.api.widget.TradePriceView;

import comr.zenvozo.gartanix.impl.R;

import sale.ContactSellerPresenter;
import sale.ContactSellerView;

import ui.widget.LoadingDialog;

import java.util.List;

public abstract class ContactSellerFragment extends Fragment implements ContactSellerView, TradePriceView.ValidationListener {

    public KeyboardNumericView keyboardView;

    public ContactSellerPresenter presenter;

    public OfferListener listener;

    public View rootView;
    public TextView requestedDiamondText;

    public Spinner transactionTypeSpinner;
    public ViewGroup loadingContainer;

    /**
     * Starts empty; showSellers fills it with the transaction types the presenter loaded. The
     * spinner's selected entry is what subclasses send as the transaction type.
     */
    public ArrayAdapter<String> transactionTypeAdapter;

    public TextView messageEmptyError;

    public EditText messageEdit;

    public Button submitButton;
    public LoadingDialog loadingDialog;

    private void onSubmitClicked(View view) {
        submitOffer();
    }

    private void onCancelClicked(View view) {
        requireActivity().finish();
    }

    private void onRetryClicked(View view) {
        // Called from the Snackbar's Retry action in showLoadError, so it relies on a subclass
        // having set presenter.
        presenter.loadSellers();
    }

    /**
     * TradePriceView calls this when its price becomes valid. The submit button then turns on only
     * if a message has also been typed.
     */
    @Override
    public void onValidPrice() {
        updateSubmitState();
    }

    @Override
    public void showLoading() {
        loadingContainer.setVisibility(View.VISIBLE);
        transactionTypeSpinner.setVisibility(View.GONE);
    }

    @Override
    public void showTitle(String itemInfo) {
        requestedDiamondText.setText(itemInfo);
    }

    // The presenter reports an answer with any code other than 3001 here: the offer is made.
    @Override
    public void showSubmitError() {
        dismissProgress();
        Toast.makeText(getContext(), "Offer successfully created", Toast.LENGTH_LONG).show();
        listener.onOfferCreated();
    }

    @Override
    public void showSubmitting() {
        // Any dialog still open is dismissed first, so loadingDialog holds at most one
        // LoadingDialog at a time.
        dismissProgress();
        loadingDialog = LoadingDialog.create(getContext());
    }

    @Override
    public void onInvalidPrice() {
        disableSubmit();
    }

    @Override
    public void showSellers(List<String> transactionTypes) {
        // addAll appends, so each successful load adds its list after whatever entries the adapter
        // already holds.
        transactionTypeAdapter.addAll(transactionTypes);
        transactionTypeSpinner.setVisibility(View.VISIBLE);
        loadingContainer.setVisibility(View.GONE);
    }

    // The presenter reports code 3001 or a failed call here.
    @Override
    public void hideLoading() {
        dismissProgress();
        Toast.makeText(getContext(), "Failed to create an offer", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The cast throws ClassCastException if the host does not implement OfferListener;
        // ContactActivity does implement it.
        listener = (OfferListener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_contact_seller, container, false);

        loadingContainer = rootView.findViewById(R.id.loading_transactions);

        requestedDiamondText = rootView.findViewById(R.id.tv_requested_diamond);

        messageEmptyError = rootView.findViewById(R.id.tv_message_must_not_be_empty);

        messageEdit = rootView.findViewById(R.id.et_message);

        transactionTypeAdapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item);
        transactionTypeSpinner = rootView.findViewById(R.id.spinner_transaction_type);
        transactionTypeSpinner.setAdapter(transactionTypeAdapter);

        submitButton = rootView.findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this::onSubmitClicked);
        // Submit starts disabled until a subclass or price validation enables it, so no offer can
        // be sent before the form is ready.
        disableSubmit();

        Button cancelButton = rootView.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(this::onCancelClicked);

        keyboardView = rootView.findViewById(R.id.keyboard_view);

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Cleared so the fragment keeps no reference to an activity it has left.
        listener = null;
    }

    @Override
    public void showLoadError() {
        // The spinner is shown even if it holds nothing, and Retry asks the presenter to load
        // again. setDuration(5000) replaces LENGTH_LONG with five seconds.
        loadingContainer.setVisibility(View.GONE);
        transactionTypeSpinner.setVisibility(View.VISIBLE);
        Snackbar.make(rootView, "Failed to load transactions", Snackbar.LENGTH_LONG)
                .setAction("Retry", this::onRetryClicked)
                .setDuration(5000)
                .show();
    }

    public final void updateSubmitState() {
        // This only ever enables the button: an empty message leaves it as it was, and turning it
        // off is left to disableSubmit and to subclass checks.
        if (!messageEdit.getText().toString().isEmpty()) {
            submitButton.setEnabled(true);
            submitButton.setAlpha(1f);
        }
    }

    public void enableSubmit() {
        submitButton.setEnabled(true);
        submitButton.setAlpha(1f);
    }

    public void disableSubmit() {
        submitButton.setEnabled(false);
        // An alpha of 0.3 dims the button to show it is off; enableSubmit and updateSubmitState
        // set it back to 1.
        submitButton.setAlpha(0.3f);
    }

    public final void dismissProgress() {
        // Because of the null check and the reset, calling this twice or with no dialog open does
        // nothing.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * The base calls this from the submit button. Subclasses read the form here, pass it to their
     * presenter and may report analytics.
     */
    public abstract void submitOffer();

    public interface OfferListener {
        void onOfferCreated();
    }
}
