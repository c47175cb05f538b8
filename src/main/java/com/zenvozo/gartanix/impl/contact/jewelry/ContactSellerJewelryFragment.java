/*
 * Builds the contact-seller screen for a single jewelry item on top of ContactSellerFragment,
 * adding a whole-number price field that the shared numeric keyboard drives. The Jewelry is passed
 * through the arguments bundle by newInstance and read back in onCreate. It must be set before
 * onCreateView wraps it in a JewelryListing for the SalePresenterImpl. On submit, the message,
 * price and selected role go to the presenter, and the same values are logged as a
 * ContactSellerJewelryEntry.
 */
package com.zenvozo.gartanix.impl.contact.jewelry;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvozo.base.presentation.widget.KeyboardNumericView;
import com.zenvozo.base.presentation.widget.TextChangedWatcher;
import com.zenvozo.core.utils.NumberUtils;
import com.zenvozo.gartanix.impl.contact.ContactSellerFragment;

import comr.zenvozo.gartanix.impl.R;

import sale.SalePresenterImpl;
import app.jewelry4.Jewelry;
import app.jewelry5.JewelryListing;
import app.negotiation.log.ContactSellerJewelryEntry;
import app.storage.StorageFactory;
import app.gartanix.di.GartaNixProviders;
import userinfo.UserInfoProvider;
import app.ui.ViewExtensionsKt;

public class ContactSellerJewelryFragment extends ContactSellerFragment {

    /**
     * Bundle key used by newInstance, onCreate and onSaveInstanceState; all three must use the
     * same key for the jewelry to be found again.
     */
    private static final String KEY_JEWELRY_CONTACT_SELLER = "Jewelry contact seller key";

    /**
     * Assigned in onCreateView and null before the view exists, so submitOffer and the keyboard
     * callbacks rely on the view having been created.
     */
    public EditText jewelryPrice;

    public Jewelry jewelry;

    /**
     * Stores the jewelry in the arguments bundle so the system can recreate the fragment with it
     * through the no-argument constructor.
     */
    public static ContactSellerJewelryFragment newInstance(Jewelry jewelry) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_JEWELRY_CONTACT_SELLER, jewelry);
        ContactSellerJewelryFragment fragment = new ContactSellerJewelryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void submitOffer() {
        // Falls back to the role "Sale" when the spinner has no selection.
        String selectedPartyRole = "Sale";
        if (transactionTypeSpinner.getSelectedItem() != null) {
            selectedPartyRole = transactionTypeSpinner.getSelectedItem().toString();
        }
        String price = jewelryPrice.getText().toString();
        // An empty field is sent as "0", so neither the presenter nor the log entry gets an empty
        // price; any other text, commas included, is passed as typed.
        price = TextUtils.isEmpty(price) ? "0" : price;
        presenter.submitSale(messageEdit.getText().toString(), price, selectedPartyRole);
        // The event is reported after submitSale and carries the same role and price, with the
        // third argument fixed to false.
        StorageFactory
            .openSession(requireContext())
            .reportEvent(
                new ContactSellerJewelryEntry(selectedPartyRole,
                    price,
                    false,
                    jewelry,
                    UserInfoProvider.getUserInfo(requireContext())));
    }

    @Nullable @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Submit is gated on the message text alone; the price field never enables or disables it.
        messageEdit.addTextChangedListener(new TextChangedWatcher(
            s -> onAmountChanged(s)));
        LinearLayout priceSection = view.findViewById(R.id.price_group);
        // Inflating with priceSection as the root attaches the layout and returns priceSection
        // itself, which is why the cast holds and the lookup below searches that section.
        LinearLayout priceInputLayout = (LinearLayout) inflater.inflate(R.layout.contact_seller_jewelry_price_section, priceSection);

        jewelryPrice = priceInputLayout.findViewById(R.id.jewelry_price);
        jewelryPrice.setTag(KeyboardNumericView.InputKind.POSITIVE_INT_TYPE);

        keyboardView.bindEditText(jewelryPrice);
        ViewExtensionsKt.disableTextSelection(jewelryPrice);
        // The keyboard's focus callbacks are wired so that onCancelClicked reformats the price
        // when editing ends, and clearZeroPrice strips a lone zero and commas when the field gets
        // focus.
        keyboardView.addFocusListener(this::onCancelClicked);
        keyboardView.addFocusReceiveListener(ContactSellerJewelryFragment::clearZeroPrice);

        TextView headerTxt = view.findViewById(R.id.tv_requested_diamond_title);
        headerTxt.setText(R.string.trade_center_contact_seller_requested_jewelry);

        // The presenter is built here rather than in onCreate, so it depends on jewelry already
        // being read from the arguments, and each new view gets a new presenter.
        presenter = new SalePresenterImpl(
            this,
            GartaNixProviders.createTradeRepository(requireContext()),
            new JewelryListing(jewelry), requireContext());

        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        // The jewelry is written under the same key that newInstance uses.
        outState.putSerializable(KEY_JEWELRY_CONTACT_SELLER, jewelry);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only the arguments are read here; jewelry stays null when the key is absent.
        if (getArguments() != null && getArguments().containsKey(KEY_JEWELRY_CONTACT_SELLER)) {
            jewelry = (Jewelry) getArguments().getSerializable(KEY_JEWELRY_CONTACT_SELLER);
        }

    }

    // Reformats the entered price as a whole number once editing ends.
    private void onCancelClicked(View view) {
        String amount = jewelryPrice.getText().toString();
        if (TextUtils.isEmpty(amount)) {
            jewelryPrice.setText("");
        } else {
            // Commas are stripped before parsing: "1,250" becomes "1250", is parsed as 1250.0 and
            // is passed to NumberUtils.formatWholeNumber.
            amount = amount.replace(",", "");
            jewelryPrice.setText(NumberUtils.formatWholeNumber((Double.valueOf(amount))));
        }
    }


    /**
     * Called by the message watcher with the current text, and keeps the empty-message error and
     * the submit button in step.
     */
    private void onAmountChanged(String amount) {
        if (!amount.isEmpty()) {
            messageEmptyError.setVisibility(View.GONE);
            enableSubmit();
        } else {
            messageEmptyError.setVisibility(View.VISIBLE);
            disableSubmit();
        }
    }

    // Removes a lone zero and the grouping commas when the price field gets focus.
    public static void clearZeroPrice(View v) {
        // The cast requires the callback to pass an EditText; any other view throws
        // ClassCastException.
        EditText editText = (EditText) v;
        String priceString = editText.getText().toString();
        // For "0" the field ends up empty, and for "1,250" it ends up as "1250".
        if (priceString.equals("0")) {
            priceString = "";
            editText.setText(priceString);
        }
        priceString = priceString.replace(",", "");
        editText.setText(priceString);
    }

}
