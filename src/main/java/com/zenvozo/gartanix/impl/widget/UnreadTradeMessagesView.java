package com.zenvozo.gartanix.impl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.filters.NegotiationOffer;

/**
 * The unread chat messages of an offer row's negotiation, shown as a count and hidden at zero;
 * written from its caller, the offer row.
 */
public class UnreadTradeMessagesView extends AppCompatTextView {

    public UnreadTradeMessagesView(Context context) {
        super(context);
    }

    public UnreadTradeMessagesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(NegotiationOffer<?> offer) {
        int count = offer.getCommonNegotiation() == null ? 0 : offer.getCommonNegotiation().getSumUnreadChannelMessagesCount();
        setText(String.valueOf(count));
        setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}
