/*
 * Shows one trade show's details and two buttons that hand navigation to the host activity. The
 * view model, built with a search repository, exposes the show as live data, and bindShow copies
 * its name, date range and booth line into the views each time a value arrives. Each button click
 * logs a named analytics event and calls the matching Callbacks method on the host. The host must
 * implement Callbacks; binding is usable only while the view exists, and listener only while the
 * fragment is attached.
 */
package com.zenvozo.diamonds.impl.showlisting;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.analytics4.Analytics;
import app.analytics4.SimpleAnalyticEvent;
import app.diamonds.binding.ShowListingBinding;
import app.di4.SearchModule;
import app.storage.StorageFactory;

import com.zenvozo.base.presentation.viewmodel.BaseViewModelFragment;
import com.zenvozo.core.utils.FormatStrings;
import com.zenvozo.diamonds.api.data.models.ShowInfo;
import com.zenvozo.diamonds.impl.R;

public class ShowListingFragment extends BaseViewModelFragment<ListingDetailsViewModel> {

    /**
     * Set from the host context in onAttach and cleared in onDetach, so clicks reach the host only
     * while the fragment is attached.
     */
    public Callbacks listener;
    /**
     * Assigned only in createViewModel; both click handlers rely on it.
     */
    public Analytics analytics;

    public static ShowListingFragment newInstance() {
        return new ShowListingFragment();
    }

    public ShowListingBinding binding;

    @Override
    public ListingDetailsViewModel createViewModel(@Nullable Bundle savedInstanceState) {
        analytics = StorageFactory.openSession(requireContext());
        // Scoped to this fragment, so the same view model comes back after a configuration change,
        // and the factory is used only when none exists yet.
        return new ViewModelProvider(this,
                new ListingDetailsViewModel.ListingDetailsViewModelFactory(
                        SearchModule.provideSearchRepository(requireContext())))
                .get(ListingDetailsViewModel.class);
    }

    public void bindFindDiamondsButton() {
        binding.btnFindDiamond.setOnClickListener(this::onFindDiamondsClick);
    }

    public void bindFindPeopleButton() {
        binding.btnFindPeople.setOnClickListener(this::onFindPeopleClick);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement Callbacks.
        listener = (Callbacks) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = ShowListingBinding.inflate(inflater, container, false);
        setToolbarTitleRes(R.string.show_listing_title);
        bindFindDiamondsButton();
        bindFindPeopleButton();
        // Tied to the view lifecycle, so no value reaches bindShow after onDestroyView has cleared
        // binding.
        viewModel.getDetailsLiveData().observe(getViewLifecycleOwner(), this::bindShow);
        return binding.getRoot();
    }

    private void bindShow(ShowInfo showInfo) {
        if (showInfo == null) return;

        binding.showListingTitle.setText(showInfo.getDisplayShowName());
        // The date footer is written only when the start date is non-empty; otherwise it keeps
        // whatever text it already had.
        if (!TextUtils.isEmpty(showInfo.getStartDate()))
            binding.footerShowListingDate.setText(String.format("%s - %s", showInfo.getStartDate(), showInfo.getEndDate()));
        // Venue, booth location and booth number are joined with single spaces after the fixed
        // label.
        binding.boothLocation.setText(String.format("ZenvoZo Booth: %s",
                FormatStrings.joinWithSeparatorVarargs(" ",
                        showInfo.getVenue(),
                        showInfo.getObdevoBoothLocation(),
                        showInfo.getObdevoBoothNumber())));

    }

    private void onFindDiamondsClick(View view) {
        listener.openDiamondSearch();
        analytics.trackEvent(new SimpleAnalyticEvent("Find Diamonds"));
    }

    private void onFindPeopleClick(View view) {
        analytics.trackEvent(new SimpleAnalyticEvent("Find People"));
        listener.openPeopleSearch();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment outlives its view, so the binding is dropped here to stop holding views
        // that are gone.
        binding = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Implemented by the host activity; the buttons call these methods.
     */
    public interface Callbacks {
        void openDiamondSearch();

        void openPeopleSearch();
    }

}
