/*
 * Lets the seller side edit an offer's negotiation terms. Spinners and numeric fields are filled
 * from the offer's term sheet, then read back into a new list of term sheet entries that goes to
 * the presenter. onCreate loads the offer and its term lookup table from the arguments.
 * onCreateView wires the views through initViews and then builds TermsPresenterImpl with this
 * fragment as its TermsView, so the set*, show* and setAdditions methods are how the presenter
 * pushes state in. Free-form additions live in an adapter built by setAdditions, and both the
 * update button and the error Retry action call updateTerms.
 */
package com.zenvozo.gartanix.impl.offer.terms.edit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.ArrayRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.zenvozo.base.presentation.widget.KeyboardNumericView;
import com.zenvozo.core.utils.IndexOfHelper;
import com.zenvozo.core.utils.KeyboardUtils;
import com.zenvozo.core.utils.NumberUtils;
import com.zenvozo.core.utils.SafeNumberParser;

import comr.zenvozo.gartanix.impl.R;

import adapter.BaseViewHolder;
import adapter.SimpleListAdapter;
import app.analytics4.Analytics;
import ui.widget.LoadingDialog;
import app.negotiation.log.NegotiationTermsEntry;
import listeners.OfferEditListener;
import app.filters.NegotiationOffer;
import app.filters.Offer;
import app.filters.PartyRole;
import app.filters.PaymentMethod;
import app.filters.TermSheetEntry;
import app.filters.TermType;
import app.gartanix.di.GartaNixProviders;
import app.negotiation2.OfferMapper;
import app.negotiation3.NegotiationStatusMapper;
import app.storage.StorageFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.offer.terms.TermsPresenter;
import app.offer.terms.TermsPresenterImpl;
import app.offer.terms.TermsView;

public class EditOfferTermsFragment extends Fragment implements TermsView, AdditionSectionViewHolder.DeleteListener {

    /**
     * Offer being edited, read from the "offer_key" argument in onCreate; initViews and
     * updateTerms read it, so arguments must be set before the view is created.
     */
    public NegotiationOffer<Serializable> negotiationOffer;
    /**
     * Host context cast in onAttach; showOffer forwards the saved offer to it only while it is
     * non-null.
     */
    public OfferEditListener listener;
    // Term sheet entries of the offer, keyed by term
    public Map<String, TermSheetEntry> termSheetLookUpTable;
    /**
     * Holds the addition entries and is created only by setAdditions, so addNewAddition,
     * onDeleteRequested and updateTerms need setAdditions to have run first.
     */
    public SimpleListAdapter<TermSheetEntry> adapter;
    public RecyclerView additionsList;
    public EditText shippingPriceInput;
    public EditText shippingAddressView;
    public Spinner transactionTypeSpinner;
    public Spinner paymentMethodSpinner;
    /**
     * Positions 0, 1 and 2 mean buyer, seller and other address in setShippingAddresses, in the
     * selection listener in initViews and in updateTerms, so the shipping address types array must
     * keep that order.
     */
    public Spinner shippingAddressTypeSpinner;
    public Spinner paidBySpinner;
    /**
     * When terms are saved, position 0 is read as returns accepted and any other position as not
     * accepted; position 1 also hides the return window views.
     */
    public Spinner returnsAcceptedSpinner;
    public TextView withinTitleView;
    public EditText withinInput;
    public EditText payWithinInput;
    public EditText commentInput;
    public KeyboardNumericView keyboardView;
    /**
     * Non-null only while a progress dialog is held; hideLoading dismisses it and resets the
     * field.
     */
    public LoadingDialog loadingDialog;
    public Analytics analytics;
    public View rootView;

    public TermsPresenter presenter;

    /**
     * Packs the offer under "offer_key" and the party role under "offer_type_key". onCreate reads
     * the offer back as a NegotiationOffer, so the Offer passed in must be of that type at
     * runtime.
     */
    public static EditOfferTermsFragment newInstance(Offer offer, PartyRole offerType) {
        EditOfferTermsFragment fragment = new EditOfferTermsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("offer_key", offer);
        bundle.putSerializable("offer_type_key", offerType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A host context that does not implement OfferEditListener fails here with a
     * ClassCastException.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        listener = ((OfferEditListener) context);
    }

    /**
     * Without arguments, negotiationOffer and termSheetLookUpTable stay null and initViews cannot
     * run, so the fragment must be created through newInstance.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            negotiationOffer = (NegotiationOffer<Serializable>) getArguments().getSerializable("offer_key");
            termSheetLookUpTable = negotiationOffer.getTermSheetLookUpTable();
        }

        analytics = StorageFactory.openSession(getContext());
    }

    /**
     * initViews runs before the presenter is built, so every view field is assigned before the
     * presenter gets a reference to this fragment.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_edit_offer_terms, container, false);

        additionsList = rootView.findViewById(R.id.additions);
        initViews();
        presenter = new TermsPresenterImpl(this, GartaNixProviders.createTradeRepository(getContext()), negotiationOffer, new OfferMapper(new NegotiationStatusMapper()), analytics);

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach, so callbacks arriving after detach skip the listener.
        listener = null;
    }

    @Override
    public void setShippingPrice(@Nullable Double price) {
        // Null leaves the field as it is. Otherwise the number goes through
        // NumberUtils.formatWholeNumber and gets a dollar sign prefix, which
        // onShippingPriceFocused later strips by dropping the first character.
        if (price != null) {
            shippingPriceInput.setText(String.format(Locale.getDefault(), "$%s", String.format("%s", NumberUtils.formatWholeNumber(price))));
        }
    }

    @Override
    public void setShippingAddresses(@NonNull TermSheetEntry sellerEntry, @NonNull TermSheetEntry buyerEntry, @NonNull TermSheetEntry otherEntry) {
        // Picks the first enabled address in the order buyer, seller, other; if all three are
        // disabled, the buyer position 0 is used.
        if (!buyerEntry.isDisabled()) {
            shippingAddressTypeSpinner.setSelection(0);
        } else if (!sellerEntry.isDisabled()) {
            shippingAddressTypeSpinner.setSelection(1);
        } else if (!otherEntry.isDisabled()) {
            shippingAddressTypeSpinner.setSelection(2);
        } else {
            shippingAddressTypeSpinner.setSelection(0);
        }
    }

    @Override
    public void setTransactionType(@Nullable String value) {
        // The value must equal one display string of the transaction types array exactly; null or
        // no match leaves the current selection unchanged.
        String[] transactionTypes = getResources().getStringArray(R.array.trade_center_offer_terms_transaction_types);
        if (value != null) {
            int index = IndexOfHelper.getInstance().indexOf(transactionTypes, value);
            if (index != -1) {
                transactionTypeSpinner.setSelection(index);
            }
        }
    }

    @Override
    public void setPayWithin(@Nullable Integer value) {
        if (value != null) {
            // The value is both the plural quantity and the format argument, so 30 selects the
            // days_count form for 30 with 30 filled in. trimPayWithinWords and updateTerms later
            // keep only the first word.
            payWithinInput.setText(requireContext().getResources().getQuantityString(R.plurals.days_count, value, value));
        }
    }

    @Override
    public void setPaymentMethod(@Nullable String value) {
        String[] paymentMethods = getResources().getStringArray(R.array.trade_center_offer_terms_payment_methods);

        // Maps each PaymentMethod constant's toString to the display label at the same index, so
        // the resource array must list labels in enum order. Example: a value equal to
        // PaymentMethod.values()[2].toString() finds the label paymentMethods[2], and the spinner
        // moves to index 2.
        Map<String, String> paymentMethodLookupMap = new HashMap<>();
        int i = 0;
        for (String current : paymentMethods) {
            paymentMethodLookupMap.put(PaymentMethod.values()[i].toString(), current);
            i++;
        }
        // Null values and values that are not enum names leave the selection unchanged.
        if (value != null && paymentMethodLookupMap.containsKey(value)) {
            int index = IndexOfHelper.getInstance().indexOf(paymentMethods, paymentMethodLookupMap.get(value));
            if (index != -1) {
                paymentMethodSpinner.setSelection(index);
            }
        }
    }

    @Override
    public void setPaidBy(@Nullable String value) {
        // Same exact-match rule as setTransactionType, applied to the paid-by array.
        String[] paidByMethods = getResources().getStringArray(R.array.trade_center_offer_terms_paid_by);
        if (value != null) {
            int index = IndexOfHelper.getInstance().indexOf(paidByMethods, value);
            if (index != -1) {
                paidBySpinner.setSelection(index);
            }
        }
    }

    @Override
    public void setReturnsAccepted(@Nullable String value) {
        String[] returnsAcceptedItems = getResources().getStringArray(R.array.trade_center_offer_terms_returns_accepted);
        if (value != null) {
            // Display labels are tried first. Otherwise the stored form written by updateTerms is
            // read: "true" gives position 0 and any other string gives position 1. If setSelection
            // throws, position 0 is used.
            int index = IndexOfHelper.getInstance().indexOf(returnsAcceptedItems, value);
            if (index != -1) {
                returnsAcceptedSpinner.setSelection(index);
            } else {
                try {
                    if ("true".equals(value)) {
                        returnsAcceptedSpinner.setSelection(0);
                    } else {
                        returnsAcceptedSpinner.setSelection(1);
                    }
                } catch (Exception e) {
                    returnsAcceptedSpinner.setSelection(0);
                }
            }
        }
    }

    @Override
    public void setReturnWithinDays(@Nullable Integer value) {
        if (value != null) {
            // Same plural formatting as setPayWithin; onWithinFocused strips it back to the
            // leading number.
            withinInput.setText(requireContext().getResources().getQuantityString(R.plurals.days_count, value, value));
        }
    }

    @Override
    public void setComments(@Nullable String value) {
        // Throws NullPointerException when the lookup table has no COMMENTS entry. The argument
        // only decides whether to update; the text shown is the entry's seller value.
        TermSheetEntry entry = termSheetLookUpTable.get(TermType.COMMENTS.term());
        Objects.requireNonNull(entry);
        String sellerValue = entry.getSellerValue();
        if (value != null) {
            commentInput.setText(sellerValue);
        }
    }

    @Override
    public void showProgress() {
        // Dismisses any dialog already held before creating a new one, so loadingDialog references
        // at most one dialog.
        hideLoading();
        loadingDialog = LoadingDialog.create(getContext());
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void showOffer(@NonNull NegotiationOffer<Serializable> offer) {
        hideLoading();
        // After onDetach the listener is null, so a result arriving then only hides the dialog.
        if (listener != null) {
            listener.onOfferUpdated(offer);
        }
    }

    /**
     * Finds and configures the views; it reads negotiationOffer, so onCreate must have loaded the
     * offer. The three numeric fields are bound to the shared keyboardView and tagged
     * POSITIVE_INT_TYPE. Each field registers two handlers: one through addFocusListener that
     * reduces the text to the bare number, and one through addFocusReceiveListener that formats it
     * again.
     */
    public final void initViews() {
        keyboardView = rootView.findViewById(R.id.keyboard_view);
        // Setup payment method spinner

        ArrayAdapter<CharSequence> paymentMethodAdapter = createSpinnerAdapter(R.array.trade_center_offer_terms_payment_methods);
        paymentMethodSpinner = rootView.findViewById(R.id.spinner_payment_method);
        paymentMethodSpinner.setAdapter(paymentMethodAdapter);
        // The initial payment method is the position of the entry's buyer value among the
        // adapter's labels; setPaymentMethod can later change it.
        if (negotiationOffer.getTermSheetLookUpTable().get(TermType.PAYMENT_METHOD.term()) != null) {
            TermSheetEntry entry = negotiationOffer.getTermSheetLookUpTable().get(TermType.PAYMENT_METHOD.term());
            Objects.requireNonNull(entry);
            int selection = paymentMethodAdapter.getPosition(entry.getBuyerValue());
            paymentMethodSpinner.setSelection(selection);
        }

        payWithinInput = rootView.findViewById(R.id.et_pay_within);
        keyboardView.bindEditText(payWithinInput);
        payWithinInput.setTag(KeyboardNumericView.InputKind.POSITIVE_INT_TYPE);
        // The keyboard view holds the handlers for all three fields, so each handler checks its
        // view argument and ignores the other fields.
        keyboardView.addFocusListener(this::trimPayWithinWords);
        keyboardView.addFocusReceiveListener(this::onPayWithinFocusLost);

        // Setup transaction type spinner
        ArrayAdapter<CharSequence> transactionTypeAdapter = createSpinnerAdapter(R.array.trade_center_offer_terms_transaction_types);
        transactionTypeSpinner = rootView.findViewById(R.id.spinner_transaction_type);
        transactionTypeSpinner.setAdapter(transactionTypeAdapter);

        // Setup shipping price EditText
        shippingPriceInput = rootView.findViewById(R.id.et_shipping_price);
        keyboardView.bindEditText(shippingPriceInput);
        shippingPriceInput.setTag(KeyboardNumericView.InputKind.POSITIVE_INT_TYPE);
        keyboardView.addFocusListener(this::onShippingPriceFocused);
        keyboardView.addFocusReceiveListener(this::onShippingPriceFocusLost);

        ArrayAdapter<CharSequence> shippingAddressAdapter = createSpinnerAdapter(R.array.trade_center_offer_terms_shipping_address_types);
        shippingAddressTypeSpinner = rootView.findViewById(R.id.spinner_shipping_address_type);
        shippingAddressTypeSpinner.setAdapter(shippingAddressAdapter);

        // Fills the address field from the lookup table. Buyer shows the buyer entry's buyer value
        // and seller shows the seller entry's seller value, both read-only. Other shows the other
        // entry's seller value and is editable, so updateTerms can save what is typed. Each branch
        // throws if its entry is missing from the table.
        shippingAddressTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                if (position == 0) {
                    shippingAddressView.setEnabled(false);
                    TermSheetEntry entry = termSheetLookUpTable.get(TermType.SHIPPING_ADDRESS_BUYER.term());
                    Objects.requireNonNull(entry);
                    shippingAddressView.setText(entry.getBuyerValue());
                } else if (position == 1) {
                    shippingAddressView.setEnabled(false);
                    TermSheetEntry entry = termSheetLookUpTable.get(TermType.SHIPPING_ADDRESS_SELLER.term());
                    Objects.requireNonNull(entry);
                    shippingAddressView.setText(entry.getSellerValue());
                } else if (position == 2) {
                    shippingAddressView.setEnabled(true);
                    TermSheetEntry entry = termSheetLookUpTable.get(TermType.SHIPPING_ADDRESS_OTHER.term());
                    Objects.requireNonNull(entry);
                    shippingAddressView.setText(entry.getSellerValue());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {

            }
        });

        shippingAddressView = rootView.findViewById(R.id.et_shipping_address);

        // Setup paid by spinner
        ArrayAdapter<CharSequence> paidByAdapter = createSpinnerAdapter(R.array.trade_center_offer_terms_paid_by);
        paidBySpinner = rootView.findViewById(R.id.spinner_paid_by);
        paidBySpinner.setAdapter(paidByAdapter);

        // Setup returns accepted spinner
        ArrayAdapter<CharSequence> returnsAcceptedAdapter = createSpinnerAdapter(R.array.trade_center_offer_terms_returns_accepted);
        returnsAcceptedSpinner = rootView.findViewById(R.id.spinner_returns_accepted);
        returnsAcceptedSpinner.setAdapter(returnsAcceptedAdapter);
        returnsAcceptedSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Position 1 (returns not accepted) hides the return window title and input; any
                // other position shows them.
                if (position == 1) {
                    withinTitleView.setVisibility(View.GONE);
                    withinInput.setVisibility(View.GONE);
                } else {
                    withinTitleView.setVisibility(View.VISIBLE);
                    withinInput.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        withinTitleView = rootView.findViewById(R.id.tv_within_title);

        withinInput = rootView.findViewById(R.id.et_within);
        keyboardView.bindEditText(withinInput);
        withinInput.setTag(KeyboardNumericView.InputKind.POSITIVE_INT_TYPE);
        keyboardView.addFocusListener(this::onWithinFocused);
        keyboardView.addFocusReceiveListener(this::onWithinFocusLost);

        TextView addNewAdditionTitle = rootView.findViewById(R.id.tv_add_new_addition_title);
        addNewAdditionTitle.setOnClickListener(this::onAddNewAdditionClick);

        commentInput = rootView.findViewById(R.id.et_comment);

        // Update and the Snackbar's Retry action both end in updateTerms.
        Button updateButton = rootView.findViewById(R.id.btn_update);
        updateButton.setOnClickListener(this::onUpdateClick);

        Button cancelButton = rootView.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(this::onCancelClick);

    }

    /**
     * Builds a spinner adapter over a string-array resource using the platform's simple spinner
     * item and dropdown layouts. It needs a non-null getContext, so call it only while attached.
     */
    public final ArrayAdapter<CharSequence> createSpinnerAdapter(@ArrayRes int arrayResource) {
        ArrayAdapter<CharSequence> paymentMethodAdapter = ArrayAdapter.createFromResource(getContext(), arrayResource, android.R.layout.simple_spinner_item);
        paymentMethodAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return paymentMethodAdapter;
    }

    /**
     * Drops the first character (the dollar sign that setShippingPrice adds) and removes commas,
     * so "$1,200" becomes "1200".
     */
    private void onShippingPriceFocused(View v) {
        if (v == shippingPriceInput) {
            EditText editText = (EditText) v;
            if (!editText.getText().toString().isEmpty()) {
                editText.setText(editText.getText().toString().substring(1).replace(",", ""));
            }
        }
    }

    /**
     * Re-formats non-empty text through setShippingPrice; if the parser returns null,
     * setShippingPrice leaves the text unchanged.
     */
    private void onShippingPriceFocusLost(View v) {
        if (v == shippingPriceInput) {
            EditText editText = (EditText) v;
            if (!editText.getText().toString().isEmpty()) {
                setShippingPrice(SafeNumberParser.parseDoubleOrNull(editText.getText().toString()));
            }
        }
    }

    /**
     * Keeps only the first whitespace-separated word when there are several, so "14 days" becomes
     * "14"; single-word text is left as is.
     */
    private void onWithinFocused(View v) {
        if (v == withinInput) {
            if (withinInput.getText().toString().split("\\s+").length > 1) {
                withinInput.setText(withinInput.getText().toString().split("\\s+")[0]);
            }
        }
    }

    /**
     * Parses the field and re-applies the day-count text; a null parse result leaves the field
     * unchanged.
     */
    private void onWithinFocusLost(View v) {
        if (v == withinInput) {
            setReturnWithinDays(SafeNumberParser.parseIntOrNull(withinInput.getText().toString()));
        }
    }

    /**
     * Same first-word trim as onWithinFocused, applied to the pay-within field.
     */
    private void trimPayWithinWords(View v) {
        if (v == payWithinInput) {
            if (payWithinInput.getText().toString().split("\\s+").length > 1) {
                payWithinInput.setText(payWithinInput.getText().toString().split("\\s+")[0]);
            }
        }
    }

    /**
     * Mirrors onWithinFocusLost for the pay-within field.
     */
    private void onPayWithinFocusLost(View v) {
        if (v == payWithinInput) {
            setPayWithin(SafeNumberParser.parseIntOrNull(payWithinInput.getText().toString()));
        }
    }

    /**
     * Clears focus and hides the soft keyboard before the row is added.
     */
    private void onAddNewAdditionClick(View v) {
        requireView().clearFocus();
        KeyboardUtils.hideSoftInput(getContext(), getView());
        addNewAddition();
    }

    /**
     * Appends an enabled entry of type "Price" for this offer to the adapter and scrolls the list
     * toward its end; the adapter must already exist from setAdditions.
     */
    public final void addNewAddition() {
        TermSheetEntry entry = new TermSheetEntry();
        entry.setOfferId(negotiationOffer.getOfferId());
        entry.setType("Price");
        entry.setDisabled(false);
        adapter.addItem(entry);
        additionsList.scrollToPosition(adapter.getItemCount());
    }

    private void onUpdateClick(View v) {
        updateTerms();
    }

    /**
     * Navigates back first, then reports a "Cancel Edit Terms" event with the seller role and null
     * for the remaining fields.
     */
    private void onCancelClick(View v) {
        requireActivity().onBackPressed();
        analytics.reportEvent(new NegotiationTermsEntry("Cancel Edit Terms", negotiationOffer.getCommonNegotiation(), negotiationOffer, PartyRole.SELLER, null, null, null,null));
    }

    /**
     * Row factory passed to SimpleListAdapter. viewType is ignored; every row shares keyboardView
     * and reports deletes back to onDeleteRequested through this fragment.
     */
    private BaseViewHolder createAdditionViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AdditionSectionViewHolder(getLayoutInflater(), parent, requireContext(), keyboardView, this);
    }

    /**
     * Replaces the adapter on each call, so rows added earlier with addNewAddition are dropped
     * unless the new list contains them.
     */
    @Override
    public void setAdditions(@NonNull List<TermSheetEntry> list) {
        adapter = new SimpleListAdapter<>(
                list
                ,
                this::createAdditionViewHolder
        );
        additionsList.setAdapter(adapter);
    }

    /**
     * Reads the entry from a copy of the items before the row is removed. The presenter is asked
     * to delete the term only when position is inside the list; the row removal is requested
     * either way.
     */
    @Override
    public void onDeleteRequested(int position) {
        List<TermSheetEntry> entries = new ArrayList<>(adapter.getItems());
        if (position < entries.size()) {
            presenter.deleteTerm(entries.get(position));
        }
        adapter.removeItem(position);
    }

    /**
     * Hides the dialog and shows a Snackbar whose Retry action reruns updateTerms with the current
     * view contents; the explicit 5000 ms duration replaces LENGTH_LONG.
     */
    @Override
    public void showError() {
        hideLoading();
        Snackbar.make(rootView, "Failed to update terms", Snackbar.LENGTH_LONG)
                .setAction("Retry", this::onRetryClick)
                .setDuration(5_000)
                .show();

    }

    private void onRetryClick(View v) {
        updateTerms();
    }

    /**
     * Rebuilds the terms from the current view state in a fixed order: payment method, pay within,
     * transaction type, shipping price, the three shipping address entries, paid by, returns
     * accepted, the return window when accepted, and comments. Each new entry gets the offer id,
     * the TermType name as term and label, type "Text", the form value as seller value and
     * disabled false. The list and a copy of the adapter's additions go to presenter.saveTerms.
     */
    public final void updateTerms() {
        List<TermSheetEntry> entries = new ArrayList<>();
        // Setup payment method term sheet entry
        TermSheetEntry paymentMethodEntry = new TermSheetEntry();
        paymentMethodEntry.setOfferId(negotiationOffer.getOfferId());
        paymentMethodEntry.setTerm(TermType.PAYMENT_METHOD.toString());
        paymentMethodEntry.setLabel(TermType.PAYMENT_METHOD.toString());
        paymentMethodEntry.setType("Text");
        paymentMethodEntry.setSellerValue(normalizeSpaces(((String) paymentMethodSpinner.getSelectedItem())));
        paymentMethodEntry.setDisabled(false);
        entries.add(paymentMethodEntry);


        // Setup pay within term sheet entry
        TermSheetEntry payWithinEntry = new TermSheetEntry();
        payWithinEntry.setOfferId(negotiationOffer.getOfferId());
        payWithinEntry.setTerm(TermType.PAY_WITHIN.toString());
        payWithinEntry.setLabel(TermType.PAY_WITHIN.toString());
        payWithinEntry.setType("Text");
        // Keeps only the text before the first space, so "30 days" is saved as "30"; empty text is
        // saved as an empty string.
        if (!payWithinInput.getText().toString().isEmpty()) {
            payWithinEntry.setSellerValue(payWithinInput.getText().toString().split(" ")[0]);
        } else {
            payWithinEntry.setSellerValue("");
        }
        payWithinEntry.setDisabled(false);
        entries.add(payWithinEntry);


        // Setup transaction type term sheet entry
        TermSheetEntry transactionTypeEntry = new TermSheetEntry();
        transactionTypeEntry.setOfferId(negotiationOffer.getOfferId());
        transactionTypeEntry.setTerm(TermType.TRANSACTION_TYPE.toString());
        transactionTypeEntry.setLabel(TermType.TRANSACTION_TYPE.toString());
        transactionTypeEntry.setType("Text");
        transactionTypeEntry.setSellerValue(normalizeSpaces(((String) transactionTypeSpinner.getSelectedItem())));
        transactionTypeEntry.setDisabled(false);
        entries.add(transactionTypeEntry);

        // Setup shipping price term sheet entry
        TermSheetEntry shippingPriceEntry = new TermSheetEntry();
        shippingPriceEntry.setOfferId(negotiationOffer.getOfferId());
        shippingPriceEntry.setTerm(TermType.SHIPPING_PRICE.toString());
        shippingPriceEntry.setLabel(TermType.SHIPPING_PRICE.toString());
        shippingPriceEntry.setType("Text");
        // Drops a leading dollar sign if present, so "$25" is saved as "25" and "25" stays
        // unchanged.
        if (!shippingPriceInput.getText().toString().isEmpty() && shippingPriceInput.getText().toString().charAt(0) == '$') {
            shippingPriceEntry.setSellerValue(shippingPriceInput.getText().toString().substring(1));
        } else {
            shippingPriceEntry.setSellerValue(shippingPriceInput.getText().toString());
        }
        shippingPriceEntry.setDisabled(false);
        entries.add(shippingPriceEntry);

        // The shipping address entries are the lookup table's own objects, updated in place rather
        // than recreated. Only when all three exist is the selected one enabled and the other two
        // disabled. Any position past 1 counts as other, and for other the typed address also
        // becomes its seller value.
        TermSheetEntry shippingAddressBuyerEntry = termSheetLookUpTable.get(TermType.SHIPPING_ADDRESS_BUYER.term());
        TermSheetEntry shippingAddressSellerEntry = termSheetLookUpTable.get(TermType.SHIPPING_ADDRESS_SELLER.term());
        TermSheetEntry shippingAddressOtherEntry = termSheetLookUpTable.get(TermType.SHIPPING_ADDRESS_OTHER.term());

        // Setup shipping address term sheet entry
        if (shippingAddressOtherEntry != null && shippingAddressBuyerEntry != null && shippingAddressSellerEntry != null) {
            if (shippingAddressTypeSpinner.getSelectedItemPosition() == 0) {
                shippingAddressBuyerEntry.setDisabled(false);
                shippingAddressSellerEntry.setDisabled(true);
                shippingAddressOtherEntry.setDisabled(true);
            } else if (shippingAddressTypeSpinner.getSelectedItemPosition() == 1) {
                shippingAddressBuyerEntry.setDisabled(true);
                shippingAddressSellerEntry.setDisabled(false);
                shippingAddressOtherEntry.setDisabled(true);
            } else {
                shippingAddressBuyerEntry.setDisabled(true);
                shippingAddressSellerEntry.setDisabled(true);
                shippingAddressOtherEntry.setDisabled(false);
                shippingAddressOtherEntry.setSellerValue(shippingAddressView.getText().toString());
            }
        }
        entries.add(shippingAddressBuyerEntry);
        entries.add(shippingAddressSellerEntry);
        entries.add(shippingAddressOtherEntry);

        // Setup paid by term sheet entry
        TermSheetEntry paidByEntry = new TermSheetEntry();
        paidByEntry.setOfferId(negotiationOffer.getOfferId());
        paidByEntry.setTerm(TermType.PAID_BY.toString());
        paidByEntry.setLabel(TermType.PAID_BY.toString());
        paidByEntry.setType("Text");
        paidByEntry.setSellerValue(normalizeSpaces(((String) paidBySpinner.getSelectedItem())));
        paidByEntry.setDisabled(false);
        entries.add(paidByEntry);

        // Setup returns accepted term sheet entry
        TermSheetEntry returnsAcceptedEntry = new TermSheetEntry();
        returnsAcceptedEntry.setOfferId(negotiationOffer.getOfferId());
        returnsAcceptedEntry.setTerm(TermType.RETURNS_ACCEPTED.toString());
        returnsAcceptedEntry.setLabel(TermType.RETURNS_ACCEPTED.toString());
        returnsAcceptedEntry.setType("Text");
        // Saved as "true" for position 0 and "false" otherwise, which is the form
        // setReturnsAccepted falls back to.
        returnsAcceptedEntry.setSellerValue(String.valueOf(returnsAcceptedSpinner.getSelectedItemPosition() == 0));
        returnsAcceptedEntry.setDisabled(false);
        entries.add(returnsAcceptedEntry);

        // Setup returns within term sheet entry
        if (returnsAcceptedSpinner.getSelectedItemPosition() == 0) {
            // The return window is saved only for position 0; for other positions the entry is
            // left out.
            TermSheetEntry returnWithinDaysEntry = new TermSheetEntry();
            returnWithinDaysEntry.setOfferId(negotiationOffer.getOfferId());
            returnWithinDaysEntry.setTerm(TermType.RETURN_WITHIN_DAYS.toString());
            returnWithinDaysEntry.setLabel(TermType.RETURN_WITHIN_DAYS.toString());
            returnWithinDaysEntry.setType("Text");
            if (!withinInput.getText().toString().isEmpty()) {
                returnWithinDaysEntry.setSellerValue(withinInput.getText().toString().split(" ")[0]);
            } else {
                returnWithinDaysEntry.setSellerValue("");
            }
            returnWithinDaysEntry.setDisabled(false);
            entries.add(returnWithinDaysEntry);
        }

        // Setup comment term sheet entry
        TermSheetEntry commentsEntry = new TermSheetEntry();
        commentsEntry.setOfferId(negotiationOffer.getOfferId());
        commentsEntry.setTerm(TermType.COMMENTS.toString());
        commentsEntry.setLabel(TermType.COMMENTS.toString());
        commentsEntry.setType("Text");
        // The comment is saved exactly as typed, without trimming or whitespace collapsing.
        commentsEntry.setSellerValue(commentInput.getText().toString());
        commentsEntry.setDisabled(false);
        entries.add(commentsEntry);

        presenter.saveTerms(entries, new ArrayList<>(adapter.getItems()));
    }

    /**
     * Collapses every run of whitespace in the input to a single space, so "Bank  \t Transfer"
     * becomes "Bank Transfer". The input must be non-null because input.length() is read first.
     */
    public final String normalizeSpaces(String input) {
        // Pattern matching the first character of each word
        Pattern p = Pattern.compile("\\b(\\w)");
        StringBuffer buffer = new StringBuffer(input.length());
        // Create a matcher with an input string
        Matcher m = p.matcher(input);
        boolean result = m.find();
        // Build a copy with each word capitalized
        while (result) {
            m.appendReplacement(buffer, m.group().toUpperCase());
            result = m.find();
        }
        // Add the last segment of input to
        // the new String
        m.appendTail(buffer);

        // Only the whitespace-collapsed input is returned
        return input.replaceAll("\\s+", " ");
    }

}
