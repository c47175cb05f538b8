/*
 * Shows the no-results text and hides the found-item group on each signal, the reverse of
 * ItemTextObserver.
 */
package com.zenvozo.share.impl.single

import app.ui.setVisibleOrGone
import ui.binding.ShareItemByIdBinding

internal class NoResultsObserver(private val binding: ShareItemByIdBinding) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        binding.tvNoResultsFound.setVisibleOrGone(true)
        binding.groupFoundItem.setVisibleOrGone(false)
    }
}
