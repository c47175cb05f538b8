/*
 * Holds the state behind the price settings screen. Construction starts a fetch of the last update
 * date into lastUpdateDate. updatePrices refreshes prices on an IO thread, publishes the boolean
 * outcome on use10CaratState, and then fetches the date again. Errors from either chain go to the
 * inherited handleError, and every subscription is added to the inherited disposables. The
 * constructor is private, so instances come only from Factory.
 */
package com.zenvozo.settings.price;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

import app.ui.SingleEventLiveData;

import app.data.price.PriceSettings;

import price.cache.PriceSource;

import app.core.startup.SingleTask;

public class PriceSettingsViewModel extends ErrorHandlingViewModel {
  /**
   * Despite its name, this carries the outcome of a price refresh, not the switch position.
   */
  public final MutableLiveData<Boolean> use10CaratState;
  public final PriceSource priceService;
  public final PriceSettings settingsStore;
  public final SingleTask<Date> lastUpdateUseCase;
  public final MutableLiveData<Date> lastUpdateDate;

  private PriceSettingsViewModel(
      PriceSource priceService,
      PriceSettings settingsStore,
      SingleTask<Date> lastUpdateUseCase) {

    this.priceService = priceService;
    this.settingsStore = settingsStore;
    this.lastUpdateUseCase = lastUpdateUseCase;

    use10CaratState = new SingleEventLiveData<>();
    lastUpdateDate = new MutableLiveData<>();
    // The fetch starts at construction, so the date can arrive before the fragment begins
    // observing.
    refreshLastUpdateDate();
  }

  public MutableLiveData<Boolean> getUse10CaratState() {
    return use10CaratState;
  }

  public MutableLiveData<Date> getLastUpdateDate() {
    return lastUpdateDate;
  }

  public final void refreshLastUpdateDate() {
    // Observed on the main thread: handleError sets LiveData values, which only the main thread may.
    getDisposables().add(lastUpdateUseCase.execute()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(lastUpdateDate::postValue, this::handleError));
  }

  public void setUse10Carat(boolean enable) {
    // Writes straight to the store; isUse10Carat reads the store each time rather than caching.
    settingsStore.setUse10Carat(enable);
  }

  public void updatePrices() {
    requestPriceUpdate();
  }

  public boolean isUse10Carat() {
    return settingsStore.isUse10Carat();
  }

  public final void requestPriceUpdate() {
    getDisposables().add(priceService.refreshPrices()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onUpdateResult, this::handleError));
  }

  private void onUpdateResult(Boolean result) throws Exception {
    use10CaratState.postValue(result);
    // The date is fetched again after each result, true or false; an error skips this and goes to
    // handleError.
    refreshLastUpdateDate();
  }

  public static class Factory extends ViewModelProvider.NewInstanceFactory {
    public final PriceSource priceService;
    public final PriceSettings settingsStore;
    public final SingleTask<Date> lastUpdateUseCase;

    public Factory(
        PriceSource priceService,
        PriceSettings settingsStore,
        SingleTask<Date> lastUpdateUseCase) {

      this.priceService = priceService;
      this.settingsStore = settingsStore;
      this.lastUpdateUseCase = lastUpdateUseCase;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <M extends ViewModel> M create(@NonNull Class<M> modelClass) {
      // Factory is nested in this class, so it can reach the private constructor. The unchecked
      // cast holds only when PriceSettingsViewModel is the class requested.
      return (M) new PriceSettingsViewModel(priceService, settingsStore, lastUpdateUseCase);
    }
  }
}
