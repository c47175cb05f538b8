/*
 * Enables the load-item button only for true, so a null value leaves it disabled.
 */
package com.zenvozo.share.impl.single

import app.ui.setEnabledState
import ui.binding.ShareItemByIdBinding

internal class LoadButtonObserver(private val binding: ShareItemByIdBinding) : (Boolean?) -> Unit {
    override fun invoke(p1: Boolean?) {
        binding.tvLoadItem.setEnabledState(p1 == true)
    }
}
