/*
 * Hosts the screen for one order. createIntent stores an OrderSummary in the intent, and onCreate
 * reads it back under the same key and places an OrderFragment for it. The fragment reaches back
 * into this activity through TradeTabsListener and setMoreClickListener, and opening an offer is
 * forwarded to OfferActivity.
 */
package com.zenvozo.gartanix.impl.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvozo.base.presentation.BaseActivity;
import com.zenvozo.core.utils.FragmentUtils;
import com.zenvozo.gartanix.impl.offer.OfferActivity;

import comr.zenvozo.gartanix.impl.R;

import app.filters.Negotiation;
import app.filters.Offer;
import app.filters.OrderSummary;
import app.filters.PartyRole;

import tabs.TradeTabsListener;

public class OrderActivity extends BaseActivity implements TradeTabsListener {

    public ImageView moreButton;

    /**
     * Creates the intent that opens this screen for the given order.
     */
    public static Intent createIntent(Context context, OrderSummary order) {
        return new Intent(context, OrderActivity.class)
                .putExtra("order extra id", order);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ((ImageView) findViewById(R.id.toolbar_back_arrow))
                .setOnClickListener(this::onBackClick);
        TextView titleView = findViewById(R.id.toolbar_title);
        moreButton = findViewById(R.id.more_popup_menu);
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("order extra id")) {
            // Adds the fragment only when the back stack is empty, so a recreated activity whose
            // fragments were restored doesn't get a second copy.
            if (getSupportFragmentManager().getBackStackEntryCount() < 1) {
                FragmentUtils.replaceFragment(OrderFragment.newInstance(
                        (OrderSummary) extras.getSerializable("order extra id")),
                        this, R.id.order_fragment);
            }
            titleView.setText(R.string.trade_center_group_title);
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes only when exactly one entry is on the back stack; with any other count, zero
        // included, it pops instead.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * moreButton is assigned in onCreate, so this works only after onCreate; OrderFragment calls
     * it from onCreateView to route toolbar clicks to its filter popup.
     */
    public void setMoreClickListener(View.OnClickListener onClickListener) {
        moreButton.setOnClickListener(onClickListener);
    }

    @Override
    public void forwardResult(PartyRole partyRole, Offer offer, Negotiation negotiation) {
        Intent intent = new Intent(this, OfferActivity.class);
        intent.putExtra("offer_type", partyRole);
        intent.putExtra("offer", offer);
        intent.putExtra("negotiation key", negotiation);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // The order's list refreshes itself (OrderFragment's pull to refresh); nothing to pass on.
    }
}
