/*
 * Hosts the seller-side screen for one negotiation. It takes a Negotiation from its intent extras
 * and places a NegotiationFragment in the negotiation_fragment container. It also serves as that
 * fragment's TradeTabsListener and TradeItemListener. Selecting an offer opens OfferActivity, and
 * selecting the trade item opens its details through TradeItemNavigator. The toolbar back arrow
 * and the system back action share one rule: finish on the last back-stack entry, otherwise pop.
 */
package com.zenvozo.gartanix.impl.negotiation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenvozo.base.presentation.BaseActivity;
import com.zenvozo.core.utils.FragmentUtils;
import com.zenvozo.gartanix.impl.offer.OfferActivity;

import comr.zenvozo.gartanix.impl.R;

import app.filters.Negotiation;
import app.filters.NegotiationOffer;
import app.filters.Offer;
import app.filters.PartyRole;
import app.filters.TradeItemNegotiation;

import app.trade.navigation.TradeItemListener;
import app.trade.navigation.TradeItemNavigator;

import gartanix.binding.NegotiationBinding;

import tabs.TradeTabsListener;

import java.io.Serializable;

public class NegotiationActivity extends BaseActivity implements TradeTabsListener, TradeItemListener {
    /**
     * Key used both to write the extra in createIntent and to read it in onCreate.
     */
    public static final String NEGOTIATION_EXTRA_ID = "negotiation extra id";

    public NegotiationBinding binding;

    public static Intent createIntent(Context context, Negotiation negotiation) {
        // onCreate reads this extra back with getSerializable, so the Negotiation is expected to
        // travel as a Serializable value.
        return new Intent(context, NegotiationActivity.class)
                .putExtra(NEGOTIATION_EXTRA_ID, negotiation);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = NegotiationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.toolbarBackArrow.setOnClickListener(this::onBackClicked);

        Bundle extras = getIntent().getExtras();

        // Without the extra, no fragment is added and the toolbar title stays unchanged.
        if (extras != null && extras.containsKey(NEGOTIATION_EXTRA_ID)) {
            FragmentUtils.addFragmentNoAnimation(
                    NegotiationFragment.newInstance((Negotiation) extras.getSerializable(NEGOTIATION_EXTRA_ID)),
                    this, R.id.negotiation_fragment);
            binding.toolbarTitle.setText(R.string.trade_center_negotiation_title);
        }
    }

    /**
     * Called by NegotiationFragment to open its filter popup from the toolbar's more-menu button.
     */
    public void setTitleClickListener(View.OnClickListener listener) {
        binding.moreMenuButton.setOnClickListener(listener);
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    @Override
    public void forwardResult(
            final PartyRole partyRole,
            final Offer offer,
            final Negotiation negotiation

    ) {
        // The extras use string literal keys here, so any activity reading them must use the same
        // spellings. The role arrives from NegotiationFragment as PartyRole.SELLER.
        final Intent intent = new Intent(this, OfferActivity.class);
        intent.putExtra("offer_type", partyRole);
        intent.putExtra("offer", offer);
        intent.putExtra("negotiation key", negotiation);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // The negotiation's list refreshes itself (NegotiationFragment's pull to refresh).
    }

    @Override
    public void onBackPressed() {
        // With exactly one back-stack entry the activity finishes. With any other count the top
        // entry is popped.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onTradeItemSelected(
            TradeItemNegotiation<Serializable> tradeItem,
            final NegotiationOffer<Serializable> offer,
            boolean shouldShowPopup
    ) {
        // The role is passed as the fixed string "Seller", matching the seller role this screen
        // uses throughout.
        TradeItemNavigator.openTradeItemDetails(this, tradeItem, offer, shouldShowPopup, "Seller");
    }
}
