/*
 * Hands a diamond to the fragment's activity listener through onResult, and does nothing when
 * there is no listener.
 */
package com.zenvozo.diamonds.impl.search.details

import com.zenvozo.diamonds.api.data.models.Diamond

class DiamondForwarder(private val fragment: DiamondDetailsFragment) : (Diamond) -> Unit {

    override fun invoke(p1: Diamond) {
        DiamondDetailsFragment.getActivityListener(fragment)
            ?.onResult(p1)
    }

}
