package com.zenvozo.share.impl.single

import com.zenvozo.base.presentation.widget.TextToggleView.ToggleItem
import ui.binding.ShareItemByIdBinding
import app.ui.setVisibleOrGone

internal class ItemSelectionHandler(
    private val binding: ShareItemByIdBinding,
    private val activity: ShareItemToChatByIdActivity
) :
    (ToggleItem, String?) -> Unit {
    override fun invoke(toggleItem: ToggleItem, tag: String?) {
        // Only these two tags clear the result views; any other tag leaves them as they are.
        if (tag == "Diamond" || tag == "Jewelry") {
            binding.tvNoResultsFound.setVisibleOrGone(false)
            binding.groupFoundItem.setVisibleOrGone(false)
        }
        // The left toggle always means Diamond and any other toggle Jewelry (a JewelryV2 lot), whatever the tag is.
        activity.getViewModel().setShareType(if (toggleItem == ToggleItem.LEFT) "Diamond" else "JewelryV2")
        // Clearing the field also fires its text watcher, so the view model sees an empty lot
        // number.
        binding.etLotNumber.setText("")
    }
}
