/*
 * Runs paged seller searches and routes item taps to one of two event streams, chosen by login and
 * prompt state. searchDiamonds packs the page number and text into DiamondSearchParams and queries
 * repository.searchSellers off the main thread. It then publishes the whole SingleResponse to
 * searchResultData and sends failures to handleError. selectItem reads userSettings and
 * accessPolicy to post to primaryItemData, to secondaryItemData or to neither. The nested factory
 * passes the same three dependencies to each new instance.
 */
package com.zenvozo.diamonds.impl.showlisting;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel;
import com.zenvozo.diamonds.api.data.models.CompanyInfo;
import com.zenvozo.diamonds.api.network.request.DiamondSearchParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import app.diamonds.repository.ExtendedDiamondsApi;

import api.response.SingleResponse;

import app.ui.Event;
import app.ui.LiveDataEventKt;

import settings.AppSettings;

import app.account.AuthDataSource;

public class ListingSearchViewModel extends ErrorHandlingViewModel {

    public final ExtendedDiamondsApi repository;
    public final AppSettings accessPolicy;
    public final AuthDataSource userSettings;
    public final MutableLiveData<SingleResponse<ArrayList<CompanyInfo>>> searchResultData;
    public final MutableLiveData<Event<CompanyInfo>> primaryItemData;
    public final MutableLiveData<Event<CompanyInfo>> secondaryItemData;

    public ListingSearchViewModel(ExtendedDiamondsApi repository,
                                  AppSettings accessPolicy,
                                  AuthDataSource userSettings) {
        this.repository = repository;
        this.accessPolicy = accessPolicy;
        this.userSettings = userSettings;
        this.searchResultData = new MutableLiveData<>();
        this.primaryItemData = new MutableLiveData<>();
        this.secondaryItemData = new MutableLiveData<>();
    }

    public LiveData<Event<CompanyInfo>> getSecondaryItemData() {
        return secondaryItemData;
    }

    public LiveData<SingleResponse<ArrayList<CompanyInfo>>> getSearchResultData() {
        return searchResultData;
    }

    public LiveData<Event<CompanyInfo>> getPrimaryItemData() {
        return primaryItemData;
    }

    public void searchDiamonds(int pageNumber, String searchValue) {
        DiamondSearchParams params = new DiamondSearchParams();
        params.setSearchValue(searchValue);
        params.setPageNumber(pageNumber);
        // Each call adds its own subscription and cancels no earlier one. If two searches overlap,
        // searchResultData ends with whichever response arrives last, not the latest request.
        getDisposables().add(repository.searchSellers(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        searchResultData::setValue,
                        this::handleError
                ));
    }

    public void selectItem(CompanyInfo item, boolean showAsSecondary) {
        // The condition reduces to isLoggedIn() || isRateAppPromptPending(). Example: a logged-out
        // user with no prompt pending and showAsSecondary false gets a secondaryItemData event.
        // The same case with showAsSecondary true posts no event at all.
        if (userSettings.isLoggedIn()
                || !userSettings.isLoggedIn() && accessPolicy.isRateAppPromptPending()) {
            LiveDataEventKt.setEvent(primaryItemData, item);
        } else if (!showAsSecondary) {
            LiveDataEventKt.setEvent(secondaryItemData, item);
        }
    }

    public static class ListingSearchViewModelFactory extends ViewModelProvider.NewInstanceFactory {

        public final ExtendedDiamondsApi repository;
        public final AppSettings accessPolicy;
        public final AuthDataSource userSettings;

        public ListingSearchViewModelFactory(ExtendedDiamondsApi repository,
                                             AppSettings accessPolicy,
                                             AuthDataSource userSettings) {
            this.repository = repository;
            this.accessPolicy = accessPolicy;
            this.userSettings = userSettings;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> aClass) {
            // aClass is ignored, so every request yields a ListingSearchViewModel built from the
            // three stored dependencies.
            return (T) new ListingSearchViewModel(repository, accessPolicy, userSettings);
        }
    }
}
