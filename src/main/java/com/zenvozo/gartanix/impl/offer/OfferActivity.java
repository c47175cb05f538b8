package com.zenvozo.gartanix.impl.offer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.zenvozo.base.presentation.BaseActivity;
import com.zenvozo.gartanix.impl.offer.activitylog.ActivityLogFragment;

import comr.zenvozo.gartanix.impl.R;

import app.filters.Negotiation;
import app.filters.Offer;
import app.filters.PartyRole;
import app.negotiation2.NegotiationSection;
import negotiation.TradeOfferSpec;

/**
 * One offer of a negotiation, opened from the Trade Center lists, the negotiation and order screens
 * (extras "offer_type", "offer", "negotiation key") or by route OFFER_WITH_INITIAL_TAB_ROUTE from a
 * notification (offer id, side and first section). Its sections are tabs over one container; the
 * activity log is hosted here, the terms wait for OfferTermsFragment (out of the build).
 */
public class OfferActivity extends BaseActivity {
    public static final String OFFER_TYPE_KEY = "offer_type";
    public static final String OFFER_KEY = "offer";
    public static final String NEGOTIATION_KEY = "negotiation key";
    public static final String OFFER_ID_KEY = "offer_id";
    public static final String INITIAL_TAB_KEY = "initial_tab";

    private static final NegotiationSection[] SECTIONS = {NegotiationSection.ACTIVITY_LOG};

    public long offerId;
    public PartyRole offerType;
    public TabLayout tabLayout;

    public static Intent createIntent(Context context, TradeOfferSpec spec) {
        Intent intent = new Intent(context, OfferActivity.class);
        intent.putExtra(OFFER_ID_KEY, spec.getOfferId());
        intent.putExtra(OFFER_TYPE_KEY, spec.isSellerOffer() ? PartyRole.SELLER : PartyRole.BUYER);
        intent.putExtra(INITIAL_TAB_KEY, spec.getInitialTab());
        return intent;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_offer);
        setupToolbarBackButton();
        Intent intent = getIntent();
        offerType = (PartyRole) intent.getSerializableExtra(OFFER_TYPE_KEY);
        Offer offer = (Offer) intent.getSerializableExtra(OFFER_KEY);
        offerId = offer != null ? offer.getOfferId() : intent.getLongExtra(OFFER_ID_KEY, 0L);
        Negotiation negotiation = (Negotiation) intent.getSerializableExtra(NEGOTIATION_KEY);
        if (offer != null && negotiation != null) {
            setToolbarTitle(offerType == PartyRole.SELLER ? offer.getBuyerCompanyName() : negotiation.getSellerCompanyName());
        }

        tabLayout = findViewById(R.id.offer_tab_layout);
        for (NegotiationSection section : SECTIONS) {
            tabLayout.addTab(tabLayout.newTab().setText(titleOf(section)));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showSection(SECTIONS[tab.getPosition()]);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        if (bundle == null) {
            NegotiationSection initial = (NegotiationSection) intent.getSerializableExtra(INITIAL_TAB_KEY);
            int index = 0;
            for (int i = 0; i < SECTIONS.length; i++) {
                if (SECTIONS[i] == initial) {
                    index = i;
                }
            }
            TabLayout.Tab tab = tabLayout.getTabAt(index);
            if (tab.isSelected()) {
                showSection(SECTIONS[index]);
            } else {
                tab.select();
            }
        }
    }

    private int titleOf(NegotiationSection section) {
        switch (section) {
            case TERMS:
                return R.string.trade_center_offer_terms;
            case MESSAGES:
                return R.string.trade_center_offer_messages_title;
            default:
                return R.string.trade_center_offer_activity_log_title;
        }
    }

    private void showSection(NegotiationSection section) {
        Fragment fragment = ActivityLogFragment.newInstance(offerId, offerType);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.offer_tab_container, fragment, section.name())
                .commit();
    }
}
