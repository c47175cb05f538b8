package com.zenvozo.gartanix.impl.offer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.zenvozo.base.presentation.BaseActivity;
import com.zenvozo.gartanix.impl.offer.activitylog.ActivityLogFragment;
import com.zenvozo.gartanix.impl.offer.chat.TradeChatFragment;
import com.zenvozo.gartanix.impl.offer.terms.OfferTermsFragment;
import com.zenvozo.gartanix.impl.offer.terms.edit.EditOfferTermsFragment;

import comr.zenvozo.gartanix.impl.R;

import java.io.Serializable;

import app.filters.Negotiation;
import app.filters.NegotiationOffer;
import app.filters.NegotiationOfferRef;
import app.filters.Offer;
import app.filters.PartyRole;
import app.filters.TradeItemNegotiation;
import app.gartanix.di.GartaNixProviders;
import app.trade.navigation.TradeItemListener;
import app.trade.navigation.TradeItemNavigator;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import listeners.OfferEditListener;
import logging.AppLogger;
import app.negotiation2.NegotiationSection;
import negotiation.TradeOfferSpec;

/**
 * One offer of a negotiation, opened from the Trade Center lists, the negotiation and order screens
 * (extras "offer_type", "offer", "negotiation key") or by route OFFER_WITH_INITIAL_TAB_ROUTE from a
 * notification (offer id, side and first section). Its sections are tabs over one container; the
 * terms (OfferTermsFragment, with the terms editor over them), the messages (TradeChatFragment, the chat
 * with the other party) and the activity log are hosted here.
 */
public class OfferActivity extends BaseActivity implements TradeItemListener, OfferTermsFragment.EditTermsListener, OfferEditListener {
    public static final String OFFER_TYPE_KEY = "offer_type";
    public static final String OFFER_KEY = "offer";
    public static final String NEGOTIATION_KEY = "negotiation key";
    public static final String OFFER_ID_KEY = "offer_id";
    public static final String INITIAL_TAB_KEY = "initial_tab";

    private static final NegotiationSection[] SECTIONS = {NegotiationSection.TERMS, NegotiationSection.MESSAGES, NegotiationSection.ACTIVITY_LOG};

    public long offerId;
    public PartyRole offerType;
    public TabLayout tabLayout;
    public Offer offer;
    public Negotiation negotiation;
    public final CompositeDisposable disposables = new CompositeDisposable();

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
        offer = (Offer) intent.getSerializableExtra(OFFER_KEY);
        offerId = offer != null ? offer.getOfferId() : intent.getLongExtra(OFFER_ID_KEY, 0L);
        negotiation = (Negotiation) intent.getSerializableExtra(NEGOTIATION_KEY);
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
        if (section == NegotiationSection.TERMS) {
            showTerms();
            return;
        }
        if (section == NegotiationSection.MESSAGES) {
            showMessages();
            return;
        }
        Fragment fragment = ActivityLogFragment.newInstance(offerId, offerType);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.offer_tab_container, fragment, section.name())
                .commit();
    }

    /**
     * The terms need the offer with its negotiation as the lists map them; opened by id (the
     * notifications' route), the offer is loaded first, for its side.
     */
    private void showTerms() {
        if (offer instanceof NegotiationOffer && negotiation instanceof TradeItemNegotiation) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.offer_tab_container, OfferTermsFragment.newInstance(offerType, offer, negotiation), NegotiationSection.TERMS.name())
                    .commit();
            return;
        }
        loadOffer(NegotiationSection.TERMS);
    }

    /** The chat needs the offer with its negotiation too (its channel, parties and items). */
    @SuppressWarnings("unchecked")
    private void showMessages() {
        if (offer instanceof NegotiationOffer && negotiation instanceof TradeItemNegotiation) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.offer_tab_container, TradeChatFragment.newInstance(
                            new NegotiationOffer<>((NegotiationOffer<Serializable>) offer, (TradeItemNegotiation<Serializable>) negotiation)),
                            NegotiationSection.MESSAGES.name())
                    .commit();
            return;
        }
        loadOffer(NegotiationSection.MESSAGES);
    }

    private void loadOffer(NegotiationSection section) {
        // The loader finds the offer by its id alone.
        disposables.add(GartaNixProviders.createOfferDetailLoader(this)
                .fetch(new NegotiationOfferRef(0L, offerId, offerType == PartyRole.SELLER))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bundle -> {
                    offer = bundle.getOffer();
                    negotiation = bundle.getNegotiation();
                    if (!isFinishing() && SECTIONS[tabLayout.getSelectedTabPosition()] == section) {
                        showSection(section);
                    }
                }, th -> AppLogger.e(th)));
    }

    @Override
    public void onTradeItemSelected(TradeItemNegotiation<Serializable> tradeItem, NegotiationOffer<Serializable> associatedOffer, boolean isUnread) {
        // The seller opens an item of his own listing.
        TradeItemNavigator.openTradeItemDetails(this, tradeItem, associatedOffer, offerType == PartyRole.SELLER, tradeItem.getSellerId());
    }

    /** Counters the terms: the editor over the terms, back returning to them. */
    @Override
    public void onEditTerms(Offer offer, PartyRole role) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.offer_tab_container, EditOfferTermsFragment.newInstance(offer, role))
                .addToBackStack(null)
                .commit();
    }

    /** The terms saved in the editor: back to the offer's terms, which load them anew. */
    @Override
    public void onOfferUpdated(NegotiationOffer<Serializable> offer) {
        getSupportFragmentManager().popBackStack();
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }
}
