package livedata

import androidx.lifecycle.MutableLiveData

/** Adds [item] to the list the live data holds (an empty list when it holds none) and sets it anew. */
fun <T> MutableLiveData<ArrayList<T>>.addItem(item: T) {
    value = ArrayList(value.orEmpty()).apply { add(item) }
}

/** Drops the items that match [predicate] and sets the list anew. */
fun <T> MutableLiveData<ArrayList<T>>.removeItems(predicate: (T) -> Boolean) {
    value = ArrayList(value.orEmpty().filterNot(predicate))
}

/** Puts [item] in place of each item that matches [predicate] and sets the list anew. */
fun <T> MutableLiveData<ArrayList<T>>.replaceItem(item: T, predicate: (T) -> Boolean) {
    value = ArrayList(value.orEmpty().map { if (predicate(it)) item else it })
}
