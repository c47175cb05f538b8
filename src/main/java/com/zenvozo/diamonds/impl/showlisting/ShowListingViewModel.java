/*
 * Loads a diamond search summary and turns diamond taps into one-shot events for the screen.
 * loadResults runs the repository call on the io scheduler and publishes the response through
 * resultsData on the main thread. The loading state is cleared on both success and error.
 * onDiamondClicked uses the login state and a settings flag to decide whether a tap opens the
 * diamond or takes the favorite path. A nested factory builds the view model from its six
 * dependencies.
 */
package com.zenvozo.diamonds.impl.showlisting;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.pricing.PriceFormatter;

import com.zenvozo.diamonds.api.data.models.Diamond;
import com.zenvozo.diamonds.api.network.request.DiamondSearch;
import com.zenvozo.diamonds.api.network.request.DiamondSearchSummary;

import api.response.SingleResponse;

import app.diamonds.repository.DiamondsApi;
import app.diamonds.repository.ExtendedDiamondsApi;

import app.ui.Event;
import app.ui.LiveDataEventKt;

import settings.AppSettings;

import app.account.AuthDataSource;

import currency2.CurrencyConverter;

import app.diamonds.tracking.BaseDiamondTrackViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ShowListingViewModel extends BaseDiamondTrackViewModel {

    public final ExtendedDiamondsApi repository;
    public final AppSettings flags;
    public final AuthDataSource preferences;
    public final MutableLiveData<Event<Diamond>> favoriteEvents;
    public final MutableLiveData<Event<Diamond>> diamondEvents;
    public final MutableLiveData<SingleResponse<DiamondSearchSummary>> resultsData;

    /**
     * Ignores modelClass and always builds a ShowListingViewModel, so it must be asked only for
     * that class; for any other class, the unchecked cast fails where the result is used.
     */
    public static class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {

        public final AppSettings flags;
        public final AuthDataSource preferences;
        public final DiamondsApi api;
        public final ExtendedDiamondsApi repository;
        public final CurrencyConverter converter;
        public final PriceFormatter formatter;

        public ViewModelFactory(final ExtendedDiamondsApi repository,
                                final AppSettings flags,
                                final AuthDataSource preferences,
                                final DiamondsApi api,
                                final CurrencyConverter converter,
                                final PriceFormatter formatter) {
            this.repository = repository;
            this.flags = flags;
            this.preferences = preferences;
            this.api = api;
            this.converter = converter;
            this.formatter = formatter;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull final Class<T> modelClass) {
            //noinspection unchecked
            return (T) new ShowListingViewModel(repository, flags, preferences, api, converter, formatter);
        }

    }

    public ShowListingViewModel(final ExtendedDiamondsApi repository,
                                final AppSettings flags,
                                final AuthDataSource preferences,
                                final DiamondsApi api,
                                final CurrencyConverter converter,
                                final PriceFormatter formatter) {
        super(api, converter, formatter);

        this.repository = repository;
        this.flags = flags;
        this.preferences = preferences;
        diamondEvents = new MutableLiveData<>();
        favoriteEvents = new MutableLiveData<>();
        resultsData = new MutableLiveData<>();
    }

    public LiveData<SingleResponse<DiamondSearchSummary>> getResults() {
        return resultsData;
    }

    public LiveData<Event<Diamond>> getDiamondEvents() {
        return diamondEvents;
    }

    public LiveData<Event<Diamond>> getFavoriteEvents() {
        return favoriteEvents;
    }

    public void onDiamondClicked(final Diamond diamond, final boolean isFavorite) {
        // Logged-in users, and guests with the rate-app prompt pending, get a diamond event; the
        // condition reduces to being logged in or having the prompt pending.
        if (preferences.isLoggedIn() || (!preferences.isLoggedIn() && flags.isRateAppPromptPending())) {
            LiveDataEventKt.setEvent(diamondEvents, diamond);
        } else {
            // Other guests get a favorite event only when isFavorite is false; when it is true,
            // nothing is emitted.
            if (!isFavorite) LiveDataEventKt.setEvent(favoriteEvents, diamond);
        }
    }

    public void loadResults(final DiamondSearch criteria) {
        // Set before subscribing and cleared in both handlers, so the loading state ends however
        // the call finishes.
        getLoadingState().setValue(true);
        // Added to the disposables so the subscription can be disposed together with the view
        // model.
        getDisposables().add(repository.getDiamondDetails(criteria)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onResultsLoaded, this::onResultsError));
    }

    private void onResultsLoaded(final SingleResponse<DiamondSearchSummary> results) throws Exception {
        getLoadingState().setValue(false);
        resultsData.setValue(results);
    }

    private void onResultsError(final Throwable error) throws Exception {
        getLoadingState().setValue(false);
        handleError(error);
    }

}
