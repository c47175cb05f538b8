package app.ui

import androidx.lifecycle.MutableLiveData

/**
 * Set and post Event objects to LiveData.
 */
fun <T> MutableLiveData<Event<T>>.setEvent(eventValue: T) {
    value = Event(eventValue)
}

fun <T> MutableLiveData<Event<T>>.postEvent(eventValue: T) {
    postValue(Event(eventValue))
}
