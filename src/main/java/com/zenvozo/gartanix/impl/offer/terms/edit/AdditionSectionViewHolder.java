/*
 * Edits one "addition" row of a term sheet by binding a TermSheetEntry to a term field and a price
 * field, writing edits back into the entry when each field loses focus, and asking a
 * DeleteListener to remove the row. The price field is driven by a KeyboardNumericView shared
 * between holders. On focus the field is prepared for editing; on focus loss its raw text is
 * stored as the seller value and the field is redisplayed as "$" plus formatPrice's output. Each
 * holder registers its listeners on the shared keyboard once, and those listeners read the entry
 * from the latest bind.
 */
package com.zenvozo.gartanix.impl.offer.terms.edit;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvozo.base.presentation.widget.KeyboardNumericView;
import com.zenvozo.core.utils.NumberUtils;

import comr.zenvozo.gartanix.impl.R;

import app.filters.TermSheetEntry;

import adapter.BaseViewHolder;

import java.util.Locale;

public class AdditionSectionViewHolder extends BaseViewHolder<TermSheetEntry> {

    public final DeleteListener deleteListener;
    public final TextView titleView;
    public final EditText termInput;
    public final EditText priceInput;
    public final TextView deleteButton;
    public final KeyboardNumericView keyboard;
    public final Context context;
    /**
     * The focus-lost listener reads this field rather than a captured entry, so a rebind points it
     * at the new entry without adding another listener.
     */
    private TermSheetEntry boundEntry;
    /**
     * Set on the first bind so later binds don't add more listeners to the shared keyboard.
     */
    private boolean keyboardListenersAdded;

    public AdditionSectionViewHolder(LayoutInflater inflater, ViewGroup parent, Context context,
                                     KeyboardNumericView keyboard, DeleteListener deleteListener) {
        super(inflater, parent, R.layout.trade_center_offer_edit_terms_addition_section);

        this.context = context;
        this.keyboard = keyboard;
        this.deleteListener = deleteListener;

        titleView = itemView.findViewById(R.id.tv_additions_title);
        termInput = itemView.findViewById(R.id.et_term);
        priceInput = itemView.findViewById(R.id.et_price);
        deleteButton = itemView.findViewById(R.id.tv_delete_title);
    }

    private void onDeleteClick(View v) {
        deleteItem();
    }

    /**
     * Only focus loss commits, and the same text is written as both the term and the label.
     */
    private void onTermFocusChanged(TermSheetEntry entry, View view, boolean hasFocus) {
        if (!hasFocus) {
            String term = termInput.getText().toString();
            entry.setTerm(term);
            entry.setLabel(term);
        }
    }

    // Strips the leading currency sign and grouping separators for editing
    private void onPriceFocused(View view) {
        // Acts only for this holder's own field and only when it holds text; for "$1,250",
        // substring(1) gives "1,250" and removing commas leaves "1250".
        if (view == priceInput && !((EditText) view).getText().toString().isEmpty()) {
            ((EditText) view).setText(((EditText) view).getText().toString().substring(1)
                    .replace(",", ""));
        }
    }

    private void onPriceFocusLost(TermSheetEntry entry, View view) {
        if (view == priceInput) {
            // The seller value is saved before the field is reformatted, so the entry keeps the
            // unprefixed text (e.g. "1250") and only the field shows the "$" form.
            entry.setSellerValue(priceInput.getText().toString());
            if (!((EditText) view).getText().toString().isEmpty()) {
                ((EditText) view).setText(String.format(Locale.getDefault(), "$%s",
                        formatPrice(((EditText) view).getText().toString())));
            }
        }
    }

    @Override
    public void bind(TermSheetEntry entry) {
        // Stops RecyclerView from recycling this holder, so its listeners and its shared-keyboard
        // registrations stay tied to one row.
        setIsRecyclable(false);

        AdditionSectionViewHolder self = this;

        // The row number is the adapter position plus one, used both to pick the plural form and
        // as the format argument; position 0 shows as addition 1.
        titleView.setText(context.getResources()
                .getQuantityString(
                        R.plurals.trade_center_offer_terms_additions_title,
                        getBindingAdapterPosition() + 1,
                        getBindingAdapterPosition() + 1
                )
        );

        // Delete is hidden only on the first row when it has no last activity date; every other
        // row shows it.
        if (getBindingAdapterPosition() == 0 && entry.getLastActivityDate() == null) {
            deleteButton.setVisibility(View.GONE);
        } else {
            deleteButton.setVisibility(View.VISIBLE);
        }

        deleteButton.setOnClickListener(v -> self.onDeleteClick(v));
        termInput.setText(entry.getTerm());
        // A null or empty seller value leaves the price field's current text as it is.
        if (entry.getSellerValue() != null && !entry.getSellerValue().isEmpty()) {
            priceInput.setText(String.format(Locale.getDefault(),
                    "$%s", formatPrice(entry.getSellerValue())));
        }
        keyboard.bindEditText(priceInput);
        priceInput.setTag(KeyboardNumericView.InputKind.POSITIVE_INT_TYPE);


        termInput.setOnFocusChangeListener((v, hasFocus) ->
                self.onTermFocusChanged(entry, v, hasFocus));

        // Each holder adds its listeners to the shared keyboard once; each listener checks that
        // the view is its own price field before acting, and uses the entry bound last.
        boundEntry = entry;
        if (!keyboardListenersAdded) {
            keyboardListenersAdded = true;
            keyboard.addFocusReceiveListener(view -> self.onPriceFocused(view));

            keyboard.addFocusListener(view -> self.onPriceFocusLost(self.boundEntry, view));
        }

    }


    public final void deleteItem() {
        // getBindingAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder isn't
        // bound to an adapter, and that value is passed on unchanged.
        deleteListener.onDeleteRequested(getBindingAdapterPosition());
    }

    /**
     * Returns "" for null or empty text and drops one leading "$", so "$1250" and "1250" format
     * the same; the rest goes through Double.valueOf, so text such as "12a" throws
     * NumberFormatException.
     */
    public String formatPrice(String price) {
        if (TextUtils.isEmpty(price)) {
            return "";
        }
        if (price.charAt(0) == '$') {
            price = price.substring(1);
        }
        return String.format("%s", NumberUtils.formatWholeNumber(Double.valueOf(price)));
    }

    /**
     * Receives the adapter position of the row whose Delete was tapped.
     */
    public interface DeleteListener {
        void onDeleteRequested(int position);
    }

}
