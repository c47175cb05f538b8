/*
 * Shows the progress frame only for true, and hides it for false or null.
 */
package com.zenvozo.share.impl.single

import app.ui.setVisibleOrGone
import ui.binding.ShareItemByIdBinding

internal class ProgressObserver(private val binding: ShareItemByIdBinding) : (Boolean?) -> Unit {
    override fun invoke(p1: Boolean?) {
        binding.flProgress.setVisibleOrGone(p1 == true)
    }
}
