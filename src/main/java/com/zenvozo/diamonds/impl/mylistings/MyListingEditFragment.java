/*
 * Edits one of the user's own diamond listings. The price is edited through ZenvoZoPriceView with
 * a numeric keypad, availability through a single-select list, and a photo is shown when there is
 * one. onCreateView builds an AvailabilityPresenter from SearchModule services, and it drives the
 * screen through the AvailabilityView callbacks: options, image, loading state and result. Save
 * validates the price, logs an analytics tap and submits; Cancel logs and goes back. A successful
 * update sets a fragment result and an intent extra for earlier screens.
 */
package com.zenvozo.diamonds.impl.mylistings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import analytics.EditMyDiamondTapEvent;

import app.di4.SearchModule;
import app.diamond.availability.AvailabilityPresenter;
import app.diamond.availability.AvailabilityView;
import app.storage.StorageFactory;
import userinfo.UserInfoProvider;

import com.bumptech.glide.Glide;
import com.zenvozo.base.presentation.BaseReplaceAbleToolbarFragment;
import com.zenvozo.base.presentation.widget.KeyboardNumericView;
import com.zenvozo.diamonds.api.data.models.Diamond;
import com.zenvozo.diamonds.impl.R;
import com.zenvozo.diamonds.impl.widget.SelectMultiItemView;
import com.zenvozo.price.api.widget.ZenvoZoPriceView;

import java.util.Collections;

public class MyListingEditFragment extends BaseReplaceAbleToolbarFragment implements AvailabilityView {

    public AvailabilityPresenter presenter;
    public ZenvoZoPriceView priceView;
    public SelectMultiItemView availabilityView;
    public Diamond diamond;
    public ImageView photoView;
    public View imageHolderView;

    /**
     * The keypad is hidden before validation; an invalid price submits nothing and logs no event.
     */
    private void onSaveClicked(KeyboardNumericView keyboardView, View s) {
        keyboardView.hideKeyboard();
        if (priceView.isValid()) {
            StorageFactory.openSession(requireContext()).reportEvent(new EditMyDiamondTapEvent(UserInfoProvider.getCurrentUser(requireContext()), "Save"));
            submitEdit();
        }
    }

    private void onCancelClicked(View s) {
        StorageFactory.openSession(requireContext()).reportEvent(new EditMyDiamondTapEvent(UserInfoProvider.getCurrentUser(requireContext()), "Cancel"));
        // Nothing is saved; leaving is delegated to the activity's back handling.
        requireActivity().onBackPressed();
    }

    public static MyListingEditFragment newInstance(Diamond diamond) {
        MyListingEditFragment fragment = new MyListingEditFragment();
        Bundle args = new Bundle();
        // Stored under "diamondDetail", the key onCreate reads.
        args.putSerializable("diamondDetail", diamond);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showError() {
        showMessage(R.string.my_listings_edit_failed);
    }

    @Override
    public void onUpdated() {
        // An empty bundle on this request key notifies result listeners. The activity intent also
        // gets a flag, so code reading that intent later sees an update happened.
        getParentFragmentManager().setFragmentResult("edit_diamond_request_key", new Bundle());
        requireActivity().getIntent().putExtra("should update diamonds", true);
        showMessage(R.string.my_listings_edit_success);
    }

    @Override
    public void showAvailabilityOptions(String[] availabilityOptions, String initialAvailability) {
        // Single-select mode is set and data supplied before init, then the initial value is
        // selected.
        availabilityView.setMultiSelect(false);
        availabilityView.setData(availabilityOptions);
        availabilityView.init();
        availabilityView.setSelectedData(Collections.singleton(initialAvailability));
    }

    @Override
    public void showImage(String photoUrl) {
        // The holder is revealed only once a photo URL arrives; Glide loads the image into
        // photoView asynchronously.
        imageHolderView.setVisibility(View.VISIBLE);
        Glide.with(requireContext()).load(photoUrl).into(photoView);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Assumes arguments exist, so the fragment must be created through newInstance.
        diamond = (Diamond) getArguments().getSerializable("diamondDetail");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
                             @Nullable Bundle bundle) {
        final View view = layoutInflater.inflate(R.layout.fragment_my_listing_edit, viewGroup, false);
        // The toolbar is installed before the save and cancel buttons are looked up in its
        // binding.
        setToolbarLayout(R.layout.toolbar_my_listings_edit);
        final KeyboardNumericView keyboardView = view.findViewById(R.id.keyboardview);
        priceView = view.findViewById(R.id.rap_net_price);
        priceView.bindDiamond(getContext(), diamond);
        priceView.setKeyboard(keyboardView);
        // The save handler gets the keypad so it can hide it before validating.
        getViewBinding().findViewById(R.id.tv_right_text).setOnClickListener(s -> onSaveClicked(keyboardView, s));
        getViewBinding().findViewById(R.id.toolbar_left_button).setOnClickListener(this::onCancelClicked);
        imageHolderView = view.findViewById(R.id.imageHolder);
        photoView = view.findViewById(R.id.imageView);
        availabilityView = view.findViewById(R.id.availabilitySelect);
        // Created after all view fields are assigned, since the AvailabilityView callbacks write
        // to them.
        presenter = new AvailabilityPresenter(this, diamond,
                SearchModule.createMediaService(requireContext()),
                SearchModule.createListLoader(requireContext()),
                SearchModule.createMapLoader(requireContext()),
                SearchModule.createMediaSource(requireContext())
        );
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is created in onCreateView but disposed in onDestroy, after the view is
        // gone.
        presenter.dispose();
    }

    public void submitEdit() {
        final String totalPrice = priceView.getTotalPrice();
        final String pricePerCarat = priceView.getPricePerCarat();
        final String discount = priceView.getDiscount();
        // Takes the first selected item; single-select keeps at most one, and an empty selection
        // would throw here.
        final String availability = (String) availabilityView.getSelectedData().toArray()[0];
        presenter.updateDiamondPrices(totalPrice, pricePerCarat, discount, availability);
    }

    public final void showMessage(int resId) {
        // Not cancelable, so only the OK button, which has no listener and just closes it,
        // dismisses the message.
        new AlertDialog.Builder(requireActivity())
                .setMessage(resId)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok), null)
                .create()
                .show();
    }

    @Override
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            showLoadingDialog();
        } else {
            dismissLoadingDialog();
        }
    }
}
