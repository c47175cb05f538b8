package com.zenvozo.gartanix.impl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.util.Consumer;

import java.io.Serializable;

import app.filters.NegotiationOffer;
import app.filters.TradeItemNegotiation;
import comr.zenvozo.gartanix.impl.R;

/**
 * The colleague a negotiation is assigned to, shown above its offers and hidden while nobody is;
 * written from its caller, the negotiation screen, which hands it the negotiation and is told of
 * the negotiation it shows.
 */
public class AssignToTradeView extends AppCompatTextView {

    public Consumer<TradeItemNegotiation<Serializable>> onNegotiationChanged;

    public AssignToTradeView(Context context) {
        super(context);
    }

    public AssignToTradeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNegotiationPresenter(TradeItemNegotiation<Serializable> negotiation,
                                        Consumer<TradeItemNegotiation<Serializable>> onNegotiationChanged) {
        this.onNegotiationChanged = onNegotiationChanged;
        String name = negotiation.getAssignToName();
        boolean assigned = name != null && !name.isEmpty();
        setText(assigned ? getContext().getString(R.string.assigned_to_placeholder, name) : "");
        setVisibility(assigned ? View.VISIBLE : View.GONE);
        onNegotiationChanged.accept(negotiation);
    }

    /** The offer's assignee, as for a negotiation (the offer's terms screen, on the buyer's side). */
    public void setOfferPresenter(NegotiationOffer<Serializable> offer, Consumer<NegotiationOffer<Serializable>> onOfferChanged) {
        String name = offer.getAssignToName();
        boolean assigned = name != null && !name.isEmpty();
        setText(assigned ? getContext().getString(R.string.assigned_to_placeholder, name) : "");
        setVisibility(assigned ? View.VISIBLE : View.GONE);
        onOfferChanged.accept(offer);
    }
}
