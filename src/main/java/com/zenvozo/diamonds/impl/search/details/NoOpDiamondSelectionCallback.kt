/*
 * Offers a second diamond-and-flag callback whose call has no effect, shaped like
 * NoOpDiamondCallback.
 */
package com.zenvozo.diamonds.impl.search.details

import com.zenvozo.diamonds.api.data.models.Diamond

object NoOpDiamondSelectionCallback : (Diamond, Boolean) -> Unit {

    override fun invoke(p1: Diamond, p2: Boolean) {
        // intentionally empty
    }

}
