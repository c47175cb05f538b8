/*
 * Enables the share frame only for true, so false or null keeps it disabled.
 */
package com.zenvozo.share.impl.single

import app.ui.setEnabledState
import ui.binding.ShareItemByIdBinding

internal class ShareFrameObserver(private val binding: ShareItemByIdBinding) : (Boolean?) -> Unit {
    override fun invoke(p1: Boolean?) {
        binding.flShare.setEnabledState(p1 == true)
    }
}
