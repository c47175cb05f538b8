package app.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Replaces the first element in the list that satisfies the given condition.
 * If no such element is found, a new element is added to the beginning of the list.
 *
 * @param item The new item to replace the matching element with.
 * @param predicate The condition to find the matching element.
 *
 * Example usage:
 * ```
 * val myList = MutableLiveData(arrayListOf(1, 2, 3, 4, 5))
 * myList.upsert(99) { it > 3 }
 * // Resulting list: [1, 2, 3, 99, 5]
 * ```
 */
fun <T> MutableLiveData<ArrayList<T>>.upsert(item: T, predicate: (T) -> Boolean) {
    val currentList = value ?: arrayListOf()
    val index = currentList.indexOfFirst(predicate)
    if (index == -1) currentList.add(0, item) else currentList[index] = item
    postValue(currentList)
}

/**
 * Observes events in a liveData and applies the provided function to each unhandled event.
 *
 * @param owner The LifecycleOwner to use for binding the observer to the liveData.
 * @param observer The function to apply to each unhandled event.
 */
fun <T> LiveData<Event<T>>.observeEvents(owner: LifecycleOwner, observer: (T) -> Unit) {
    observe(owner, EventObserver { event ->
        event?.let(observer)
    })
}


/**
 * Observes changes in the liveData and applies the provided function to each non-null value.
 *
 * @param owner The LifecycleOwner to use for binding the observer to the liveData.
 * @param observer The function to apply to each non-null value.
 */
fun <T> LiveData<T>.observeNonNull(owner: LifecycleOwner, observer: (T) -> Unit) {
    val _function: (T) -> Unit = { value ->
        value?.let(observer)
    }
    observe(owner, _function)
}


/**
 * Observes changes in the liveData and applies the provided function to each non-null value.
 *
 * @param owner The LifecycleOwner to use for binding the observer to the liveData.
 * @param observer The function to apply to each non-null value.
 */
fun <T> MutableLiveData<T>.observeChanges(owner: LifecycleOwner, observer: (T) -> Unit) {
    val _function: (T) -> Unit = { value ->
        value?.let(observer)
    }
    observe(owner, _function)
}


/**
 * Appends a list of elements to the end of the current list value or creates a new list
 * if the current value is null. Posts the updated list to the liveData.
 *
 * @param values Elements to be appended to the current list.
 */
fun <T> MutableLiveData<ArrayList<T>>.appendAll(values: List<T>) {
    val currentList = value ?: arrayListOf()
    currentList.addAll(values)
    postValue(currentList)
}

/**
 * Adds an element to the beginning of the current list value or creates a new list
 * if the current value is null. Posts the updated list to the liveData.
 *
 * @param value Element to be added to the beginning of the current list.
 */
fun <T> MutableLiveData<ArrayList<T>>.prepend(value: T) {
    val currentList = this.value ?: arrayListOf()
    currentList.add(0, value)
    postValue(currentList)
}

/**
 * Removes the first occurrence of an element in the current list that satisfies the given predicate.
 *
 * @param predicate The predicate used to find the element to be removed.
 */
fun <T> MutableLiveData<ArrayList<T>>.removeFirstMatch(predicate: (T) -> Boolean) {
    val currentList = value ?: arrayListOf()
    val itemIndex = currentList.indexOfFirst(predicate)
    if (itemIndex >= 0) {
        currentList.removeAt(itemIndex)
        postValue(currentList)
    }
}

/**
 * Retrieves the value from the liveData; if the value is null, returns the provided default value.
 *
 * @param default The default value to return if the liveData's value is null.
 */
fun <T> LiveData<T>.valueOrDefault(default: T): T {
    return value ?: default
}
