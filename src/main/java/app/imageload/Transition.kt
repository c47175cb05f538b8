package app.imageload

import coil.request.ImageResult

interface Transition {
    /** Animate our [Target]. */
    fun transition()

    /**
     * Chooses a Transition per result, so one factory may return different transition types.
     */
    interface TransitionFactory {

        /** Create a [Transition] for [target]. */
        fun create(target: DrawableTarget, result: ImageResult): Transition

        // A shared default; its equality is by type, so it compares equal to fresh instances.
        companion object {
            /** An implementation of [TransitionFactory] that immediately sets the drawable on its [Target]. */
            @JvmField
            val IMMEDIATE: TransitionFactory = ImmediateTransition.ImmediateTransitionFactory()
        }
    }

}
