/*
 * Wraps the fragment's onDiamondLoaded handler as a function value and forwards each loaded
 * diamond to it.
 */
package com.zenvozo.diamonds.impl.search.details

import com.zenvozo.diamonds.api.data.models.Diamond

class DiamondLoadedReference(private val receiver: DiamondDetailsFragment) : (Diamond) -> Unit {

    override fun invoke(p1: Diamond) {
        DiamondDetailsFragment.onDiamondLoaded(receiver, p1)
    }

}
