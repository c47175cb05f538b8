/*
 * Inflates the buyer row layout, shows the buyer's company name, and reports taps to the listener
 * given at construction, passing the tapped view and the bound buyer.
 */
package buyers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.filters.BuyerAccount;

import adapter.BaseViewHolder;

import comr.zenvozo.gartanix.impl.R;

/** A buyer row of the buyer search; a tap hands the buyer to the listener. */
public class BuyerViewHolder extends BaseViewHolder<BuyerAccount> {
    public final Listener listener;
    public final TextView name;

    public BuyerViewHolder(LayoutInflater inflater, ViewGroup parent, Listener listener) {
        super(inflater, parent, R.layout.item_filter_buyer);
        this.listener = listener;
        this.name = itemView.findViewById(R.id.buyer_name);
    }

    @Override
    public void bind(BuyerAccount buyer) {
        name.setText(buyer.getCompanyName());
        // The listener is set anew on every bind, so a recycled row reports the buyer it shows
        // now, not one it showed earlier.
        itemView.setOnClickListener(v -> listener.onBuyerSelected(v, buyer));
    }

    public interface Listener {
        void onBuyerSelected(View view, BuyerAccount buyer);
    }
}
