/*
 * Shows one term sheet entry as a row inflated from static_addition_layout, pairing the term with
 * the seller's value.
 */
package negotiation.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import comr.zenvozo.gartanix.impl.R;

import app.filters.TermSheetEntry;

import adapter.BaseViewHolder;

public class AdditionViewHolder extends BaseViewHolder<TermSheetEntry> {

    public final TextView termView;
    public final TextView valueView;

    public AdditionViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.static_addition_layout);

        // Both views are looked up once here, so bind, which runs for each entry, only sets their
        // text.
        termView = itemView.findViewById(R.id.addition_term);
        valueView = itemView.findViewById(R.id.addition_value);
    }

    @Override
    public void bind(TermSheetEntry entry) {
        termView.setText(entry.getTerm());
        valueView.setText(entry.getSellerValue());
    }
}
