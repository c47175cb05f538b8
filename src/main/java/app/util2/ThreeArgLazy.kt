package app.util2

/**
 * A thread-safe lazy initializer that accepts three arguments to the [creator].
 *
 *  • similar to Kotlin's built-in [Lazy] delegate
 * • instead of providing a no-arg [creator] upfront, it lets you
 * pass three arguments at call-time when you access [getValue]
 * • the instance is still only created once.
 *
 * Thread-safety is guaranteed by using a [synchronized] block internally.
 *
 */
open class ThreeArgLazy<T : Any, A, B, C>(creator: (A, B, C) -> T) {

	/**
	 * Released after creation; it is only read inside the lock while cachedValue is still null.
	 */
	private var creator: ((A, B, C) -> T)? = creator

	@Volatile
	private var cachedValue: T? = null

	/**
	 * Returns the lazily-created singleton, creating it on first access.
	 *
	 * @param arg1 The first construction parameter
	 * @param arg2 The second construction parameter
	 * @param arg3 The third construction parameter
	 * @return The lazily created instance
	 */
	fun getValue(arg1: A, arg2: B, arg3: C): T {
		// Fast path: if the value has already been created, return it.
		val current = cachedValue
		// Later calls ignore their arguments once a value exists, even if they differ from the
		// first call's.
		if (current != null) {
			return current
		}

		// Slow path: synchronize and check again.
		return synchronized(this) {
			// Double-check in case another thread created the value while we were waiting for the lock.
			cachedValue ?: run {
				// Create the object using the provided creator lambda.
				val created = creator!!(arg1, arg2, arg3)
				// Published before the creator is dropped, so no reader can find both fields null.
				cachedValue = created

				// Set the creator to null; it is not used after initialisation.
				creator = null
				created
			}
		}
	}
}
