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
import usecase.LoadGIADiamondUseCase

class MainDiamondUploadViewModel(
    private val loadGIADiamondUseCase: LoadGIADiamondUseCase
) : ErrorHandlingViewModel() {

    private val mutableReport = SingleEventLiveData<DiamondItem>()
    val reportLiveData: LiveData<DiamondItem> = mutableReport

    private val mutableLoadError = SingleEventLiveData<Unit>()
    val errorLiveData: LiveData<Unit> = mutableLoadError

    /**
     * Loading is switched on before subscribing and switched off on both success and error, so the
     * progress overlay never stays visible after the request ends.
     */
    fun loadReport(reportNumber: String) {
        loading.p(true)
        disposables.add(
            loadGIADiamondUseCase.load(reportNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ reportResult ->
                    loading.p(false)
                    mutableReport.p(reportResult)
                }, {
                    loading.p(false)
                    // Only a Unit signal is emitted; the error itself goes to the log and is not
                    // shown to the user.
                    mutableLoadError.p(Unit)
                    AppLogger.error(it)
                })
        )
    }

    class ViewModelFactory(
        private val loadGIADiamondUseCase: LoadGIADiamondUseCase
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * Always builds this view model whatever class is requested; the cast is unchecked.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return MainDiamondUploadViewModel(loadGIADiamondUseCase) as T
        }
    }
}
