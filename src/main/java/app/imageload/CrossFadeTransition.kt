/*
 * Turns a finished image result into a drawable for a target, either by cross-fading from the
 * target's current drawable or by setting it directly. The factory decides per result: only
 * successful loads not served from the memory cache get a CrossFadeTransition, and everything else
 * goes through the shared immediate factory. The transition then wraps both drawables in a
 * TransitionResult and passes it to the target's success or error callback.
 */
package app.imageload

import app.imageload.drawable.TransitionResult
import app.imageload.result.ErrorResult
import app.imageload.result.ImageResult
import app.imageload.result.SuccessResult
import app.imageload.source.DataSource

class CrossFadeTransition(
    private val target: DrawableTarget,
    private val result: ImageResult,
    /** The duration of the transition animation in milliseconds. */
    val durationMillis: Int,
    /** Return true to use the drawable's bounds width/height. Otherwise, use [Drawable.getIntrinsicWidth]/[Drawable.getIntrinsicHeight]. */
    val preferExactIntrinsicSize: Boolean
) : Transition {

    init {
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun transition() {
        // fadeStart is false only for a sampled SuccessResult; errors and unsampled successes fade
        // out the start drawable.
        val drawable = TransitionResult(
            start = target.drawable,
            end = result.drawable,
            isPlaceholderCached = result.request.isPlaceholderCached,
            durationMillis = durationMillis,
            fadeStart = result !is SuccessResult || !result.isSampled,
            preferExactIntrinsicSize = preferExactIntrinsicSize
        )
        // A result that is neither success nor error reaches no callback.
        when (result) {
            is SuccessResult -> target.onSuccess(drawable)
            is ErrorResult -> target.onError(drawable)
        }
    }

    /**
     * Creates new instances of [CrossFadeTransition].
     *
     * @param durationMillis The duration of the transition animation in milliseconds.
     * @param preferExactIntrinsicSize Return true to use the drawable's bounds width/height.
     *  Otherwise, use [Drawable.getIntrinsicWidth]/[Drawable.getIntrinsicHeight].
     */
    class CrossFadeFactory(
        private val durationMillis: Int = 100,
        private val preferExactIntrinsicSize: Boolean = false
    ) : Transition.TransitionFactory {

        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun create(target: DrawableTarget, result: ImageResult): Transition {
            // Failed loads skip the animation and are delivered at once.
            if (result !is SuccessResult) {
                return TransitionFactory.IMMEDIATE.create(target, result)
            }
            // Memory cache hits are treated as instant, so they are shown without a fade.
            if (result.dataSource == DataSource.MEMORY_CACHE) {
                return TransitionFactory.IMMEDIATE.create(target, result)
            }
            return CrossFadeTransition(
                target,
                result,
                durationMillis,
                preferExactIntrinsicSize
            )
        }

        /**
         * Two factories with the same duration and size flag compare equal, so they can stand in
         * for each other.
         */
        override fun equals(other: Any?) = this === other || other is CrossFadeFactory &&
                durationMillis == other.durationMillis &&
                preferExactIntrinsicSize == other.preferExactIntrinsicSize

        /**
         * With the defaults, 100 and false, this gives 31 * 100 + 1237 = 4337.
         */
        override fun hashCode() = 31 * durationMillis + preferExactIntrinsicSize.hashCode()
    }
}
