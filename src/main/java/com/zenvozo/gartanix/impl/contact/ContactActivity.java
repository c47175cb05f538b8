/*
 * Hosts the contact-seller screen for one trade item. Each static factory builds an Intent
 * carrying a single extra, and the extra's key tells which kind of item it is; onCreate uses that
 * key to pick the matching seller fragment and adds it into the contact_fragment container. The
 * fragment talks back through OfferListener, which this activity implements, so a created offer
 * ends the screen with RESULT_OK. Back navigation finishes with no result set, and the system back
 * press also logs a buyer event when the item is jewelry.
 */
package com.zenvozo.gartanix.impl.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import analytics.events.BuyerEvent;
import app.jewelry4.Jewelry;
import app.storage.StorageFactory;

import com.zenvozo.core.utils.FragmentUtils;
import com.zenvozo.diamonds.api.data.models.Diamond;
import com.zenvozo.diamonds.api.data.models.DiamondPair;
import com.zenvozo.diamonds.api.data.models.Parcel2;
import com.zenvozo.gartanix.impl.contact.diamond.ContactSellerDiamondFragment;
import com.zenvozo.gartanix.impl.contact.jewelry.ContactSellerJewelryFragment;
import com.zenvozo.gartanix.impl.contact.pair.ContactSellerMatchedPairFragment;
import com.zenvozo.gartanix.impl.contact.parcel.ContactSellerParcelFragment;

import comr.zenvozo.gartanix.impl.R;

public class ContactActivity extends AppCompatActivity implements ContactSellerFragment.OfferListener {

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Carries only the id, so the diamond fragment has to load the diamond itself before it can
     * build its price section.
     */
    public static Intent createIntentForDiamondId(Context context, int diamondId) {
        return new Intent(context, ContactActivity.class)
                .putExtra("current_diamond_id", diamondId);
    }

    public static Intent createIntentForDiamond(Context context, Diamond diamond) {
        return new Intent(context, ContactActivity.class)
                .putExtra("current_diamond", diamond);
    }

    public static Intent createIntentForMatchedPair(Context context, DiamondPair matchedPair) {
        return new Intent(context, ContactActivity.class)
                .putExtra("Contact matched pair seller", matchedPair);
    }

    public static Intent createIntentForParcel(Context context, Parcel2 parcel) {
        return new Intent(context, ContactActivity.class)
                .putExtra("contact parcel's seller", parcel);
    }

    public static Intent createIntentForJewelry(Context context, Jewelry jewelry) {
        return new Intent(context, ContactActivity.class)
                .putExtra("Contact jewelry's seller", jewelry);
    }

    /**
     * The hosted fragment calls this after a successful submit. RESULT_OK lets the launching
     * screen tell a made offer apart from a plain back-out, which leaves the default result.
     */
    @Override
    public void onOfferCreated() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The jewelry extra key is the only sign that the item is jewelry. The close event is
        // logged on the system back press only, not from the toolbar button.
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("Contact jewelry's seller")) {
            StorageFactory.openSession(this).reportEvent(new BuyerEvent("Jewelry Item Close Contact Seller", this));
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_trade_item);

        // The toolbar back button finishes directly, so it does not report the event that
        // onBackPressed reports.
        findViewById(R.id.leftBarButton).setOnClickListener(this::onBackClicked);
        ((TextView) findViewById(R.id.titleTextView)).setText(R.string.contact_seller);

        Bundle extras = getIntent().getExtras();
        // On recreation the fragment manager restores the fragment that was already added. Adding
        // only when savedInstanceState is null keeps a second copy out of the same container.
        if (savedInstanceState == null && extras != null) {
            // Each factory sets one key, so only one branch runs. If an Intent carried several
            // keys, jewelry would win, then the full diamond over the bare id, then the pair, then
            // the parcel. With no known key, no fragment is added.
            if (extras.containsKey("Contact jewelry's seller")) {
                FragmentUtils.addFragmentNoAnimation(
                        ContactSellerJewelryFragment.newInstance((Jewelry) extras.getSerializable("Contact jewelry's seller")),
                        this, R.id.contact_fragment);
            } else if (extras.containsKey("current_diamond")) {
                FragmentUtils.addFragmentNoAnimation(
                        ContactSellerDiamondFragment.newInstance((Diamond) extras.getSerializable("current_diamond")),
                        this, R.id.contact_fragment);
            } else if (extras.containsKey("current_diamond_id")) {
                FragmentUtils.addFragmentNoAnimation(
                        ContactSellerDiamondFragment.newInstanceWithId(extras.getInt("current_diamond_id")),
                        this, R.id.contact_fragment);
            } else if (extras.containsKey("Contact matched pair seller")) {
                FragmentUtils.addFragmentNoAnimation(
                        ContactSellerMatchedPairFragment.newInstance((DiamondPair) extras.getSerializable("Contact matched pair seller")),
                        this, R.id.contact_fragment);
            } else if (extras.containsKey("contact parcel's seller")) {
                FragmentUtils.addFragmentNoAnimation(
                        ContactSellerParcelFragment.newInstance((Parcel2) extras.getSerializable("contact parcel's seller")),
                        this, R.id.contact_fragment);
            }
        }

    }
}
