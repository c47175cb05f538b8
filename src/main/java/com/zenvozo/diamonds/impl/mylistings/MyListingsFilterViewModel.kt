/*
 * Backs the my-listings filter screen. On construction it loads the form values once, on the IO
 * scheduler, and sets loadingState around the load. It also keeps the chosen filter keys as an
 * observable set. Every change to the filters stores a fresh copy, so observers always receive a
 * new set.
 */
package com.zenvozo.diamonds.impl.mylistings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.diamonds.repository.FilterFormValues
import app.core.startup.SingleTask

class MyListingsFilterViewModel(
	private val loadMyListingsFormValuesUseCase: SingleTask<FilterFormValues>
): ErrorHandlingViewModel() {

	private val mutableFormValues = MutableLiveData<FilterFormValues>()
	val formValues: LiveData<FilterFormValues> = mutableFormValues

	/**
	 * Starts as an empty set, not null, so the safe-call chains in addFilter and removeFilter run
	 * and filterCount reads 0.
	 */
	private val mutableFilters = MutableLiveData<Set<FilterMyListingsFragment.FilterKey>>(setOf())
	val filters: LiveData<Set<FilterMyListingsFragment.FilterKey>> = mutableFilters

	init {
		loadFormValues()
	}

	val filterCount: Int
		get() = mutableFilters.value?.size ?: 0

	fun addFilter(filter: FilterMyListingsFragment.FilterKey) {
		// Copies into a new HashSet before changing it. Adding a key that is already present still
		// posts a set with the same contents.
		mutableFilters.value = mutableFilters.value?.toHashSet()?.apply { add(filter) }
	}

	fun removeFilter(filter: FilterMyListingsFragment.FilterKey) {
		mutableFilters.value = mutableFilters.value?.toHashSet()?.apply { remove(filter) }
	}

	fun clearFilters() {
		mutableFilters.value = setOf()
	}

	private fun loadFormValues() {
		loadingState.value = true
		// The subscription is kept in the base class's disposables. Results are delivered on the
		// main thread because LiveData.value must be set there.
		disposables.add(loadMyListingsFormValuesUseCase.execute()
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe({
				mutableFormValues.value = it
				loadingState.value = false
			}, {
				// The loading flag is cleared on both paths before the error is passed to the base
				// handler.
				loadingState.value = false
				handleError(it)
			}))
	}

	internal class MyListingsFilterViewModelFactory(
		private val loadMyListingsFormValuesUseCase: SingleTask<FilterFormValues>
	): ViewModelProvider.NewInstanceFactory() {

		override fun <T : ViewModel> create(modelClass: Class<T>): T {
			// modelClass is ignored, and this type is always returned through an unchecked cast.
			return MyListingsFilterViewModel(loadMyListingsFormValuesUseCase) as T
		}
	}
}
