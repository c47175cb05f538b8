/*
 * Loads the delivery-location form values for a jewelry upload screen, removes the location and
 * currency pairs already used in selectedLocations, and exposes the result with loading and
 * failure flags as LiveData. Loading starts in init, runs on the io scheduler and delivers on the
 * main thread. A network failure marks a reload as pending, so reloadIfPending can retry once
 * connectivity returns. Separately, each edited location is validated into a
 * LocationValidationStatus event.
 */
package com.zenvozo.jewelry.impl.upload.delivery

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.jewelry4.DeliveryLocationFormValues
import app.jewelry4.Jewelry
import app.ui.Event
import app.ui.setEvent
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jewelry2.LoadDeliveryLocationsFormValuesUseCase
import logging.Logger

class DeliveryLocationsViewModel(
    private val loadJewelryDeliveryLocationsFormValuesUseCase: LoadDeliveryLocationsFormValuesUseCase,
    private val selectedLocations: ArrayList<Jewelry.DeliveryLocationPrice>
) : ErrorHandlingViewModel() {

    /**
     * Set only by the load error path, when isNetworkError reports true, and cleared by a
     * successful load.
     */
    private var pendingReload: Boolean = false

    private val _formValues = MutableLiveData<DeliveryLocationFormValues>()
    val formValues: LiveData<DeliveryLocationFormValues> = _formValues

    private val _loading = MutableLiveData<Boolean>()
    override val loading: LiveData<Boolean> = _loading

    private val _validationFailed = MutableLiveData<Boolean>()
    val validationFailed: LiveData<Boolean> = _validationFailed

    private val _locationStatus = MutableLiveData<Event<LocationValidationStatus>>()
    val locationStatus: LiveData<Event<LocationValidationStatus>> = _locationStatus

    init {
        loadFormValues()
    }

    /**
     * Reloads only when the device is connected and the last load failed with a network error.
     */
    fun reloadIfPending(connected: Boolean) {
        if (connected && pendingReload) {
            loadFormValues()
        }
    }

    fun onLocationPriceChanged(locationPrice: Jewelry.DeliveryLocationPrice) {
        val status = validateLocation(locationPrice)
        _locationStatus.setEvent(status)
    }

    fun resetLocationStatus(locationPrice: Jewelry.DeliveryLocationPrice) {
        val status = validateLocation(locationPrice)
        // Keeps the per-field required flags but clears both summary flags, so field hints can
        // show without the overall valid or failed indicator.
        _locationStatus.setEvent(status.copy(
            showIsLocationValid = false,
            showValidationFailed = false
        ))
    }

    fun loadFormValues() {
        _loading.value = true

        // Nothing cancels an earlier subscription, so each call starts an independent load.
        disposables.add(
            loadJewelryDeliveryLocationsFormValuesUseCase.invoke()
                .map { formValues ->
                    var result = formValues
                    // Remove currencies already used by selected locations; a location with none left is removed entirely
                    selectedLocations.forEach { location ->
                        val remainingCurrencies = result.locationCurrencyMap[location.deliveryLocationName]?.minus(location.currencyName)
                        // For a map {"UK" to ["GBP","EUR"]}, a selected UK/GBP leaves ["EUR"] and
                        // takes the else branch. Also selecting UK/EUR leaves nothing, so UK is
                        // removed from both shippingFrom and the map. A location name missing from
                        // the map gives null and also lands here.
                        if (remainingCurrencies.isNullOrEmpty()) {
                            result = result.copy(
                                shippingFrom = result.shippingFrom - (location.deliveryLocationName ?: ""),
                                locationCurrencyMap = result.locationCurrencyMap - (location.deliveryLocationName ?: "")
                            )
                        } else {
                            // Locations are folded over result in order, so each one sees the
                            // removals made by earlier ones; null currencies become empty strings.
                            result = result.copy(
                                locationCurrencyMap = result.locationCurrencyMap + ((location.deliveryLocationName ?: "") to remainingCurrencies.map { it ?: "" })
                            )
                        }
                    }
                    result
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ formValues ->
                    _formValues.value = formValues
                    _loading.value = false
                    // Clears a failure flag left by an earlier error, and only when it is set.
                    if (_validationFailed.value == true) {
                        _validationFailed.value = false
                    }
                    pendingReload = false
                }, { error ->
                    _loading.value = false
                    // Errors that are not network errors leave pendingReload false, so
                    // reloadIfPending never retries them.
                    pendingReload = isNetworkError(error)
                    _validationFailed.value = true
                    Logger.d(error)
                })
        )
    }

    /**
     * A null or blank name or currency, or a null price, marks its field as required. For example,
     * name "UK", currency "" and price 10 give showCurrencyIsRequired and showValidationFailed
     * true, and showIsLocationValid false.
     */
    private fun validateLocation(location: Jewelry.DeliveryLocationPrice): LocationValidationStatus {
        val showTargetLocationIsRequired = location.deliveryLocationName.isNullOrBlank()
        val showCurrencyIsRequired = location.currencyName.isNullOrBlank()
        val showPriceIsRequired = location.deliveryLocationPrice == null

        val showValidationFailed = showTargetLocationIsRequired || showCurrencyIsRequired || showPriceIsRequired
        val showIsLocationValid = !showValidationFailed
        return LocationValidationStatus(
            showTargetLocationIsRequired,
            showCurrencyIsRequired,
            showPriceIsRequired,
            showValidationFailed,
            showIsLocationValid
        )
    }

    data class LocationValidationStatus(
        val showTargetLocationIsRequired : Boolean = false,
        val showCurrencyIsRequired : Boolean = false,
        val showPriceIsRequired : Boolean = false,
        val showValidationFailed: Boolean = false,
        val showIsLocationValid: Boolean = false
    )

    class Factory(
        private val loadJewelryDeliveryLocationsFormValuesUseCase: LoadDeliveryLocationsFormValuesUseCase,
        private val selectedLocations: ArrayList<Jewelry.DeliveryLocationPrice>
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * Ignores modelClass and builds this view model for every request, so the cast fails at
         * the call site if another class is asked for.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            DeliveryLocationsViewModel(loadJewelryDeliveryLocationsFormValuesUseCase, selectedLocations) as T
    }
}
