/*
 * Delivers a finished image result to its target with no animation, passing the result's own
 * drawable to the success or error callback. The factory keeps no state and creates a new
 * transition for each request.
 */
package app.imageload

import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult

/** Immediately sets the drawable on the target. */
class ImmediateTransition(
    private val target: DrawableTarget,
    private val result: ImageResult
) : Transition {

    override fun transition() {
        when (result) {
            is SuccessResult -> target.onSuccess(result.drawable)
            is ErrorResult -> target.onError(result.drawable)
        }
    }

    class ImmediateTransitionFactory : Transition.TransitionFactory {
        override fun create(target: DrawableTarget, result: ImageResult): Transition {
            return ImmediateTransition(target, result)
        }

        /**
         * Every instance compares equal because the factory holds no configuration; hashCode comes
         * from the class, so it matches that rule.
         */
        override fun equals(other: Any?): Boolean {
            return other is ImmediateTransitionFactory
        }

        override fun hashCode(): Int {
            return ImmediateTransitionFactory::class.java.hashCode()
        }
    }
}
