/*
 * Loads one ShowInfo as soon as the view model is built and exposes it as LiveData. The
 * constructor calls load, which fetches through repository.getFilters on an IO thread and then
 * switches to the main thread. There onDetailsLoaded stores the response's data in
 * detailsLiveData. Failures are only logged, so observers get no value when the call fails. The
 * nested factory passes the same repository to each instance it creates.
 */
package com.zenvozo.diamonds.impl.showlisting;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel;
import com.zenvozo.diamonds.api.data.models.ShowInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.diamonds.repository.ExtendedDiamondsApi;

import logging.AppLogger;

import api.response.SingleResponse;

public class ListingDetailsViewModel extends ErrorHandlingViewModel {

    public final ExtendedDiamondsApi repository;
    public final MutableLiveData<ShowInfo> detailsLiveData;

    public ListingDetailsViewModel(ExtendedDiamondsApi repository) {
        this.repository = repository;
        this.detailsLiveData = new MutableLiveData<>();
        load();
    }

    public LiveData<ShowInfo> getDetailsLiveData() {
        return detailsLiveData;
    }

    /* Loading */

    public final void load() {
        // load is final because the constructor calls it, so no override can run before a subclass
        // is initialized. Observing on the main thread keeps the setValue in onDetailsLoaded on
        // that thread.
        getDisposables().add(repository.getFilters()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDetailsLoaded, AppLogger::e));
    }

    private void onDetailsLoaded(SingleResponse<ShowInfo> response) throws Exception {
        detailsLiveData.setValue(response.getData());
    }

    public static class ListingDetailsViewModelFactory extends ViewModelProvider.NewInstanceFactory {

        public final ExtendedDiamondsApi repository;

        public ListingDetailsViewModelFactory(ExtendedDiamondsApi repository) {
            this.repository = repository;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> aClass) {
            // aClass is ignored and a ListingDetailsViewModel is always built, so the unchecked
            // cast holds only when this type is requested.
            return (T) new ListingDetailsViewModel(repository);
        }
    }
}
