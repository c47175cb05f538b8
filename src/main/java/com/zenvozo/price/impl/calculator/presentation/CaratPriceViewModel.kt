/*
 * Fetches a diamond price for four attributes through the injected use case. The fetch runs on the
 * IO scheduler, and its result is delivered on the main thread into a single-event LiveData. Each
 * call to fetchPrices drops the previous subscription from the inherited disposables before it
 * starts a new one, so only the latest request is tracked. Failures are only logged, so observers
 * of results see nothing when a fetch fails. The nested factory builds the view model from the
 * same use case.
 */
package com.zenvozo.price.impl.calculator.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core.startup.ValueToSingle
import app.ui.SingleEventLiveData
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import com.zenvozo.price.api.data.models.DiamondAttributes
import com.zenvozo.price.api.data.models.DiamondPrice
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

internal class CaratPriceViewModel(private val useCase: ValueToSingle<DiamondPrice, DiamondAttributes>) :
    ErrorHandlingViewModel() {

    private var subscription: Disposable? = null
    private val results: MutableLiveData<DiamondPrice> =
        SingleEventLiveData()

    fun getResults(): MutableLiveData<DiamondPrice> {
        return results
    }

    fun fetchPrices(
        shape: String?,
        color: String?,
        clarity: String?,
        carat: Double?,
    ): MutableLiveData<DiamondPrice> {
        // Only one fetch subscription is kept in disposables at a time, so the previous one is
        // removed before a replacement is created.
        if (this.subscription != null) {
            disposables.remove(subscription!!)
        }

        // All four arguments are force-unwrapped, so callers must pass non-null values or a
        // NullPointerException is thrown before any request starts.
        subscription = useCase
            .fetch(
                DiamondAttributes(
                    shape!!, carat!!, color!!, clarity!!
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { diamondPrice: DiamondPrice? ->
                    results.value = diamondPrice
                }, { throwable: Throwable? ->
                    Timber.d(throwable)
                }
            )
        disposables.add(subscription!!)
        // Returns the same LiveData as getResults, so the caller can observe the price that
        // arrives later.
        return results
    }

    /**
     * Ignores modelClass and always builds a CaratPriceViewModel, which is why the cast is
     * unchecked.
     */
    class ViewModelFactory(private val useCase: ValueToSingle<DiamondPrice, DiamondAttributes>) :
        ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return CaratPriceViewModel(useCase) as T
        }
    }
}
