/*
 * Loads a GIA report for the upload screen. loadReport runs the mapper's fetch on the IO
 * scheduler, delivers on the main thread and turns the outcome into one of two signals, the mapped
 * DiamondItem or a Unit error. loadingState brackets the request, and the subscription goes into
 * the disposables inherited from ErrorHandlingViewModel.
 */
package com.zenvozo.diamonds.impl.upload.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import com.zenvozo.diamonds.api.data.models.DiamondItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import logging.AppLogger
import app.ui.SingleEventLiveData
import app.diamonds.search2.GiaReportMapper

class MainDiamondUploadViewModel(
    private val loadGIADiamondUseCase: GiaReportMapper
) : ErrorHandlingViewModel() {

    private val mutableReport = SingleEventLiveData<DiamondItem>()
    val reportLiveData: LiveData<DiamondItem> = mutableReport

    private val mutableLoadError = SingleEventLiveData<Unit>()
    val errorLiveData: LiveData<Unit> = mutableLoadError

    fun loadReport(reportNumber: String) {
        // Set before subscribing and cleared in both callbacks, so the progress overlay closes on
        // success and failure alike.
        loadingState.postValue(true)
        disposables.add(
            loadGIADiamondUseCase.fetch(reportNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ reportResult ->
                    loadingState.postValue(false)
                    mutableReport.postValue(reportResult)
                }, {
                    loadingState.postValue(false)
                    mutableLoadError.postValue(Unit)
                    AppLogger.error(it)
                })
        )
    }

    class ViewModelFactory(
        private val loadGIADiamondUseCase: GiaReportMapper
    ) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Returns a MainDiamondUploadViewModel whatever modelClass asks for, so it fits only
            // requests for that class.
            @Suppress("UNCHECKED_CAST")
            return MainDiamondUploadViewModel(loadGIADiamondUseCase) as T
        }
    }
}
