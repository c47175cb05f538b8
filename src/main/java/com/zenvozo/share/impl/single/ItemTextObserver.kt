/*
 * Shows a loaded description in the found-item group and hides the no-results text; a null
 * description shows as empty.
 */
package com.zenvozo.share.impl.single

import app.ui.setVisibleOrGone
import ui.binding.ShareItemByIdBinding

internal class ItemTextObserver(private val binding: ShareItemByIdBinding) : (String?) -> Unit {
    override fun invoke(p1: String?) {
        binding.tvFoundItemTitle.text = p1 ?: ""
        binding.tvNoResultsFound.setVisibleOrGone(false)
        binding.groupFoundItem.setVisibleOrGone(true)
    }
}
