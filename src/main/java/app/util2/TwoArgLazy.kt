package app.util2

/**
 * A thread-safe lazy initializer that accepts two arguments to the [creator].
 *
 * This class is similar to Kotlin's built-in [Lazy] delegate, but instead of
 * providing a no-arg [creator] upfront, it lets you pass two arguments at
 * call-time when you access [getValue]. The instance is still only created once.
 *
 * Thread-safety is guaranteed by synchronizing on this instance, and
 * the cached value is exposed through a `@Volatile` field to avoid
 * synchronization on subsequent reads.
 */
open class TwoArgLazy<T : Any, A, B>(creator: (A, B) -> T) {

	/**
	 * Nulled after the first successful build so the lambda and anything it captures can be
	 * collected; a null here means the value already exists.
	 */
	private var creator: ((A, B) -> T)? = creator

	/**
	 * Volatile makes a value written under the lock visible to the lock-free read in getValue.
	 */
	@Volatile
	private var cachedValue: T? = null

	/**
	 * Returns the lazily-created singleton, creating it on first access.
	 *
	 * Pass the two required construction parameters here. If called from multiple
	 * threads simultaneously, only the first thread will execute [creator]; all
	 * others will wait and receive the same instance.
	 */
	fun getValue(arg1: A, arg2: B): T {
		// 1. Fast path – `cachedValue` is `@Volatile`, so **if** another thread
		//    has already initialised it, we are guaranteed to observe the object
		//    here without needing to acquire a lock.
		val current = cachedValue
		// Arguments passed after the first creation are ignored; every caller gets the first
		// instance.
		if (current != null) return current

		// 2. Slow path – different threads converge here while the instance is
		//    being built. We enter a **blocking** synchronized section with a
		//    double-check pattern.
		return synchronized(this) {
			// 2a. Re-check inside the lock – the winner of the initialisation
			//     race has already published the value, so non-winners simply
			//     return it.
			cachedValue ?: run {
				// 2b. We are the winner. Create the object and publish it.
				val created = creator!!(arg1, arg2)
				// Assigned only after the creator returns, so a throwing creator leaves the value
				// unset and a later call retries with its own arguments.
				cachedValue = created

				// 2c. Drop the lambda reference; it is not used after initialisation.
				creator = null
				created
			}
		}
	}
}
