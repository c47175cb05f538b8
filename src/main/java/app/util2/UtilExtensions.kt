package app.util2

import android.os.Handler
import android.os.Looper
import com.zenvozo.core.utils.NumberUtils
import payload.Country
import io.reactivex.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

fun <R> (() -> R).withDelay(delayInMillis: Long) {
	Handler(Looper.getMainLooper()).postDelayed({ this() }, delayInMillis)
}

fun <T> MutableList<T>.toggleElement(element: T): MutableList<T> {
	if (!contains(element)) {
		add(element)
	} else {
		remove(element)
	}
	return this
}

// Blocks on the Single and resumes with its value, or with null if it fails.
suspend fun <T : Any> Single<T>.awaitSingle(): T? = suspendCoroutine { continuation ->
	try {
		// blockingGet blocks the calling thread, so this suspend function does not free its thread
		// while the Single runs.
		continuation.resume(blockingGet())
	} catch (e: Exception) {
		continuation.resume(null)
	}
}

/**
 * Treats the literal text "null" like a missing value, as does dashIfBlank; blank whitespace is
 * kept.
 */
fun String?.dashIfBlankOrEqual(value: String): String = if (isNullOrEmpty() || this == "null" || this == value) "-" else this

fun debounce(
		waitMs: Long,
		coroutineScope: CoroutineScope,
		destinationFunction: () -> Unit
): () -> Unit {
	var debounceJob: Job? = null
	// Each call cancels the pending job, so destinationFunction runs once, waitMs after the last
	// call in a burst.
	return {
		debounceJob?.cancel()
		debounceJob = coroutineScope.launch {
			delay(waitMs)
			destinationFunction()
		}
	}
}

fun String?.orDefault(default: String): String = if (this.isNullOrEmpty()) default else this

fun String?.orDash() = orDefault("-")

fun Number?.formatOrDash(formatter: Number.() -> String): String = formatOr(formatter, "-")

fun Number?.formatOr(formatter: Number.() -> String, default: String): String = this?.let { it.formatter() } ?: default

/**
 * Returns null when the value is missing or null, otherwise the value as text.
 */
fun Country.readOptional(name: String): String? = if (isNull(name)) null else getString(name)

fun Number?.formatUsd(): String {
	val amount = NumberUtils.formatWholeNumber(this?.toDouble()) ?: ""
	// A null receiver, or a null from the formatter, prints just "$".
	return "\$%s".format(amount)
}

fun Number?.orDefault(default: String) = this ?: default

fun <T : Number> T?.orDefault(default: T): T = this ?: default

fun String?.orDefaultIfNull(default: String): String = this ?: default

fun String?.orDashIfNull(): String = this ?: orDefaultIfNull("-")

/**
 * Runs block up to numberOfRetries + 1 times: with 2, two attempts whose failures are logged, then
 * a final one whose exception propagates.
 */
suspend fun <T> retry(numberOfRetries: Int, delayBetweenRetries: Long = 100, block: suspend () -> T): T {
	repeat(numberOfRetries) {
		try {
			return block()
		} catch (e: Exception) {
			Timber.d(e)
			delay(delayBetweenRetries)
		}
	}
	return block()
}

fun String?.dashIfBlank() = if (isNullOrEmpty() || this == "null") "-" else this

fun Number?.toStringOrEmpty(default: String = ""): String = this?.let { "$this" } ?: default

fun Int.incrementIf(other: Boolean): Int = if (other) this + 1 else this

// Number of true values among the receiver and [other].
fun Boolean.countTrueWith(other: Boolean): Int = if (this && other) 2 else if (!this && !other) 0 else 1

fun Double?.orZero() = this ?: 0.0

fun Int?.orZero() = this ?: 0

fun Long?.orZero() = this ?: 0L

/** The text, or the default when it is null or empty. */
fun String?.stringOr(default: String): String = if (isNullOrEmpty()) default else this

/** Null for an empty string, so a join of non-empty parts leaves it out. */
fun String?.ensureNonEmptyAbsent(): String? = if (isNullOrEmpty()) null else this
