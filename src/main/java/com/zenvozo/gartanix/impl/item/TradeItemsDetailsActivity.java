/*
 * Shows the trade items of one negotiation. onCreate reads the negotiation, the offer and an
 * optional actor from the intent extras, seeds tradeItems from the negotiation's item details and
 * places a MultipleTradeItemsFragment in details_fragment. The fragment calls back through
 * updateOffers, openItem and openJewelry. The title is recomputed from the current tradeItems
 * count whenever that list changes and after most back-stack pops. Detail screens are opened
 * through SdkConfig navigation routes identified by string keys.
 */
package com.zenvozo.gartanix.impl.item;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvozo.core.utils.FragmentUtils;
import com.zenvozo.diamonds.api.data.models.Diamond;
import com.zenvozo.gartanix.impl.item.multiple.MultipleTradeItemsFragment;

import comr.zenvozo.gartanix.impl.R;

import app.filters.ItemType;
import app.filters.NegotiationOffer;
import app.filters.TradeItemNegotiation;
import app.model.holder.ItemsPage;
import app.result.Holder;
import app.sdk.SdkConfig;
import app.gartanix.specs.DiamondDetailFromGartaNixSpec;
import jewelry.Jewelry;

import navigation.TradeItemsListener;
import tradeitems.TradeItemsCallbacks;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TradeItemsDetailsActivity extends AppCompatActivity implements TradeItemsListener, TradeItemsCallbacks {
    public TextView titleView;
    public List<?> tradeItems;
    public View toolbar;
    public TradeItemNegotiation<Serializable> negotiation;
    public NegotiationOffer<Serializable> offer;

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * These extra keys must match the ones read in onCreate. The actor is read only when both the
     * negotiation and the offer extras are present.
     */
    public static Intent createIntent(Context context, TradeItemNegotiation<Serializable> tradeItemNegotiation, NegotiationOffer<Serializable> negotiationOffer, String actor) {
        return new Intent(context, TradeItemsDetailsActivity.class).putExtra("Trade items negotiation key", tradeItemNegotiation).putExtra("Trade items offer key", negotiationOffer).putExtra("Trade items actor key", actor);
    }

    @Override
    public void openJewelry(Jewelry jewelry) {
        // The single jewelry item is wrapped in a one-element ArrayList inside an ItemsPage,
        // created with a true flag, before being handed to the navigation route.
        SdkConfig.getAppConfig().navigate("jewelry details from tc", this, new Holder<>(new ItemsPage(new ArrayList<>(Collections.singletonList(jewelry)), true)));
    }

    public final void updateTitle() {
        // For diamonds the title uses a plural resource: with 3 items, quantity 3 selects the
        // plural form and 3 is also the formatted argument. Jewelry uses a plain formatted string
        // with the count. Any other item type leaves the title unchanged.
        if (this.negotiation.getTradeItemType() == ItemType.DIAMOND) {
            this.titleView.setText(getResources().getQuantityString(R.plurals.diamond_plurals, this.tradeItems.size(), Integer.valueOf(this.tradeItems.size())));
        } else if (this.negotiation.getTradeItemType() == ItemType.JEWELRY) {
            this.titleView.setText(getResources().getString(R.string.n_jewelry, Integer.valueOf(this.tradeItems.size())));
        }
    }

    @Override
    public void updateOffers(List<?> list) {
        this.tradeItems = list;
        updateTitle();
    }

    @Override
    public void openItem(Diamond diamond, long negotiationId) {
        // The detail spec is built from the diamond and two true flags. The negotiationId argument
        // is not passed on.
        SdkConfig.getAppConfig().navigate("diamond details from trade center", this, new Holder<>(new DiamondDetailFromGartaNixSpec(diamond, true, true)));
    }

    @Override
    public void onBackPressed() {
        // With a single back-stack entry the activity finishes outright instead of popping that
        // entry.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
            return;
        }
        // With three entries on the back stack the toolbar is shown again after popping
        if (getSupportFragmentManager().getBackStackEntryCount() == 3) {
            super.onBackPressed();
            this.toolbar.setVisibility(View.VISIBLE);
        } else {
            // For any other count, for example 2, the entry is popped and the title is rebuilt
            // from the current tradeItems size.
            super.onBackPressed();
            updateTitle();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        String actor;
        super.onCreate(bundle);
        setContentView(R.layout.activity_trade_items_details);
        findViewById(R.id.leftBarButton).setOnClickListener(view -> onBackClicked(view));
        this.titleView = (TextView) findViewById(R.id.titleTextView);
        this.toolbar = findViewById(R.id.toolbar);
        Bundle extras = getIntent().getExtras();
        // The actor stays null unless both the negotiation and the offer extras are present. A
        // missing actor extra also yields null from getString.
        if (extras == null || !extras.containsKey("Trade items negotiation key") || !extras.containsKey("Trade items offer key")) {
            actor = null;
        } else {
            this.negotiation = (TradeItemNegotiation) extras.getSerializable("Trade items negotiation key");
            this.offer = (NegotiationOffer) extras.getSerializable("Trade items offer key");
            actor = extras.getString("Trade items actor key");
        }
        // tradeItems is set before the first updateTitle call so the initial title reflects the
        // negotiation's own item count. It is later replaced through updateOffers.
        this.tradeItems = (List) this.negotiation.getTradeItemDetails();
        FragmentUtils.addFragmentNoAnimation(MultipleTradeItemsFragment.newInstance(this.negotiation, this.offer, actor), this, R.id.details_fragment);
        updateTitle();
    }
}
