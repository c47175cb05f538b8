/*
 * Drives a search form screen in two flows. On construction it runs useCase to fetch the
 * DiamondFormValues that fill the page. Later, search sends a DiamondSearch to
 * repository.getDiamondDetails. Both flows raise the shared loading flag first and do their work
 * on an IO thread. Back on the main thread, each clears the flag before publishing to pageLiveData
 * or stateLiveData, or before passing the error to handleError. The nested factory reuses one
 * repository and one use case for each instance.
 */
package com.zenvozo.diamonds.impl.showlisting;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel;
import com.zenvozo.diamonds.api.network.request.DiamondSearchSummary;
import com.zenvozo.diamonds.api.network.request.DiamondSearch;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.diamonds.repository.ExtendedDiamondsApi;

import api.response.SingleResponse;

import app.release.DiamondFormValues;

import app.core.startup.SingleTask;

public class ShowListingViewModel2 extends ErrorHandlingViewModel {

    public final ExtendedDiamondsApi repository;
    public final SingleTask<DiamondFormValues> useCase;
    public final MutableLiveData<DiamondFormValues> pageLiveData;
    public final MutableLiveData<SingleResponse<DiamondSearchSummary>> stateLiveData;

    public ShowListingViewModel2(
            ExtendedDiamondsApi repository,
            SingleTask<DiamondFormValues> useCase) {
        this.repository = repository;
        this.useCase = useCase;
        this.pageLiveData = new MutableLiveData<>();
        this.stateLiveData = new MutableLiveData<>();
        loadPage();
    }

    public LiveData<DiamondFormValues> getPageLiveData() {
        return pageLiveData;
    }

    public LiveData<SingleResponse<DiamondSearchSummary>> getStateLiveData() {
        return stateLiveData;
    }

    /* Loading */

    public final void loadPage() {
        // The flag is raised before subscribing, so it is already set when either callback clears
        // it.
        getLoadingState().setValue(true);
        getDisposables().add(useCase.execute()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPageLoaded, this::onPageFailed));
    }

    private void onPageLoaded(DiamondFormValues diamondFormValues) throws Exception {
        getLoadingState().setValue(false);
        pageLiveData.setValue(diamondFormValues);
    }

    private void onPageFailed(Throwable e) throws Exception {
        getLoadingState().setValue(false);
        handleError(e);
    }

    /* State */

    public void search(DiamondSearch search) {
        // Both flows share this one flag. If search overlaps loadPage, whichever finishes first
        // sets it false while the other is still running.
        getLoadingState().setValue(true);
        getDisposables().add(repository.getDiamondDetails(search)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onStateLoaded, this::onStateFailed));
    }

    /**
     * Stores the whole response as received, not just its data. onPageLoaded, by contrast,
     * publishes the use case's value directly.
     */
    private void onStateLoaded(SingleResponse response) throws Exception {
        getLoadingState().setValue(false);
        stateLiveData.setValue(response);
    }

    private void onStateFailed(Throwable e) throws Exception {
        getLoadingState().setValue(false);
        handleError(e);
    }

    public static class ShowListingViewModelFactory extends ViewModelProvider.NewInstanceFactory {

        public final ExtendedDiamondsApi repository;
        public final SingleTask<DiamondFormValues> useCase;

        public ShowListingViewModelFactory(
                ExtendedDiamondsApi repository,
                SingleTask<DiamondFormValues> useCase) {
            this.repository = repository;
            this.useCase = useCase;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> aClass) {
            // aClass is ignored and a ShowListingViewModel2 is always returned, sharing this
            // factory's repository and use case.
            return (T) new ShowListingViewModel2(repository, useCase);
        }
    }
}
