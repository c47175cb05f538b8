/*
 * Specialises the contact-seller form for one diamond, given either as a full Diamond or only by
 * its id. onCreate restores the diamond and id; onCreateView then builds a DiamondContactPresenter
 * from them, which drives showDiamondLoading, showDiamondError and showDiamond. showDiamond
 * inflates the price section, binds a TradePriceView to the diamond and starts checking the
 * message, so submit depends on both a non-empty message and a valid price. submitOffer sends the
 * message, total price and transaction type through presenter3 and logs an analytics entry.
 */
package com.zenvozo.gartanix.impl.contact.diamond;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.di4.SearchModule;
import app.negotiation.log.ContactSellerDiamondEntry;
import app.gartanix.di.GartaNixProviders;
import app.ui.ViewExtensionsKt;
import userinfo.UserInfoProvider;
import diamondcontact.DiamondContactPresenter;
import diamondseller.DiamondSellerView;

import com.zenvozo.base.presentation.widget.TextChangedWatcher;
import com.zenvozo.diamonds.api.data.models.Diamond;
import com.zenvozo.price.api.widget.TradePriceView;
import com.zenvozo.gartanix.impl.contact.ContactSellerFragment;

import comr.zenvozo.gartanix.impl.R;

import java.util.Objects;

import app.storage.StorageFactory;

public class ContactSellerDiamondFragment extends ContactSellerFragment implements DiamondSellerView {

    public Diamond diamond;
    public int diamondId;

    public TradePriceView tradePriceView;

    public DiamondContactPresenter presenter3;
    public View errorLayout;
    public View retryButton;
    public View progressView;
    public View contentContainer;

    /**
     * Runs on each message change. An empty message shows the error and disables submit. A
     * non-empty one hides the error and enables submit only if the price is also valid; otherwise
     * the button stays as it was.
     */
    private void validatePrice(String messageText) {
        if (!messageText.isEmpty()) {
            messageEmptyError.setVisibility(View.GONE);

            if (tradePriceView.isValid()) {
                enableSubmit();
            }
        } else {
            messageEmptyError.setVisibility(View.VISIBLE);

            disableSubmit();
        }
    }

    /**
     * The base retry reloads the sellers; this one reloads the diamond itself.
     */
    private void onRetryClicked(View view) {
        presenter3.reloadDiamond(requireContext());
    }

    public static ContactSellerDiamondFragment newInstanceWithId(int diamondId) {
        Bundle args = new Bundle();
        args.putInt("current_diamond_id", diamondId);

        ContactSellerDiamondFragment instance = new ContactSellerDiamondFragment();
        instance.setArguments(args);
        return instance;
    }

    public static ContactSellerDiamondFragment newInstance(Diamond diamond) {
        Bundle args = new Bundle();
        args.putSerializable("current_diamond", diamond);

        ContactSellerDiamondFragment instance = new ContactSellerDiamondFragment();
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void showDiamondError() {
        if (contentContainer != null) {
            ViewExtensionsKt.setVisibleOrGone(contentContainer, false);
        }

        if (errorLayout != null) {
            ViewExtensionsKt.setVisibleOrGone(errorLayout, true);
            // The retry view is looked up and its listener attached each time the error is shown,
            // so its tap reloads the diamond through onRetryClicked.
            retryButton = errorLayout.findViewById(R.id.tv_retry);
            if (retryButton != null) {
                retryButton.setOnClickListener(this::onRetryClicked);
            }
        }
    }

    @Override
    public void showDiamond(@NonNull Diamond diamond) {
        this.diamond = diamond;

        if (errorLayout != null) {
            ViewExtensionsKt.setVisibleOrGone(errorLayout, false);
        }

        // A new watcher is added on every showDiamond call. Text typed before the diamond arrived
        // is not checked until the next change.
        messageEdit.addTextChangedListener(new TextChangedWatcher(this::validatePrice));

        LinearLayout container = Objects.requireNonNull(rootView).findViewById(R.id.price_group);
        // inflate with a non-null root attaches the section to price_group and returns that root.
        // So element is price_group itself, and the lookup below searches the whole group.
        LinearLayout element = (LinearLayout) getLayoutInflater().inflate(R.layout.contact_seller_diamond_price_section, container);

        tradePriceView = element.findViewById(R.id.trade_price_view);
        tradePriceView.bindDiamond(diamond);
        // Zero or negative prices fail validation. The result reaches onValidPrice and
        // onInvalidPrice through the listener set below.
        tradePriceView.setMoreThanZeroValidationEnabled(true);
        tradePriceView.updateRapDiscount(true, diamond.getTotalPrice());
        tradePriceView.setValidationListener(this);
        tradePriceView.attachKeyboard(keyboardView);
    }

    @Override
    public void submitOffer() {
        // Falls back to "Sale" when the spinner has no selection, as when the transaction types
        // have not loaded or failed to load.
        String transactionType = "Sale";
        if (transactionTypeSpinner.getSelectedItem() != null) {
            transactionType = transactionTypeSpinner.getSelectedItem().toString();
        }
        String price = tradePriceView.getTotalPrice();
        presenter3.createOffer(messageEdit.getText().toString(), price, transactionType);
        // diamond is null when the fragment was opened by id and showDiamond has not run yet. In
        // that case the offer is still sent, but no analytics entry is.
        if(diamond != null) {
            StorageFactory.openSession(getContext()).reportEvent(new ContactSellerDiamondEntry(transactionType, price, false, diamond, UserInfoProvider.getUserInfo(getContext())));
        }
    }

    @Override
    public void showDiamondLoading(boolean show) {
        if (progressView != null) {
            ViewExtensionsKt.setVisibleOrGone(progressView, show);
        }

        if (contentContainer != null) {
            ViewExtensionsKt.setVisibleOrGone(contentContainer, !show);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments supply the starting values, and saved state, read afterwards, overrides them.
        // So a diamond set by showDiamond and then saved comes back after recreation.
        if (getArguments() != null && getArguments().containsKey("current_diamond")) {
            diamond = (Diamond) getArguments().getSerializable("current_diamond");
        }

        if (savedInstanceState != null && savedInstanceState.containsKey("current_diamond")) {
            diamond = (Diamond) savedInstanceState.getSerializable("current_diamond");
        }

        if (getArguments() != null && getArguments().containsKey("current_diamond_id")) {
            diamondId = getArguments().getInt("current_diamond_id");
        }

        if (savedInstanceState != null && savedInstanceState.containsKey("current_diamond_id")) {
            diamondId = savedInstanceState.getInt("current_diamond_id");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        errorLayout = Objects.requireNonNull(view).findViewById(R.id.layout_error);
        retryButton = errorLayout.findViewById(R.id.tv_retry);
        progressView = view.findViewById(R.id.fl_progress);
        contentContainer = view.findViewById(R.id.cl_container);

        // presenter is the base field that onRetryClicked uses for loadSellers, and presenter3 is
        // the typed reference for diamond calls; both point to the same object. It is built here
        // so that it gets the diamond and diamondId that onCreate, which runs first, has set.
        presenter = presenter3 = new DiamondContactPresenter(this,
                GartaNixProviders.createTradeRepository(getContext()),
                SearchModule.provideFindDiamondByIdUseCase(requireContext()),
                diamond,
                diamondId,
                requireContext());

        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // diamondId is 0 when the fragment was created with a full Diamond, because only the id
        // factory sets it.
        outState.putSerializable("current_diamond", diamond);

        outState.putInt("current_diamond_id", diamondId);

        super.onSaveInstanceState(outState);
    }
}
