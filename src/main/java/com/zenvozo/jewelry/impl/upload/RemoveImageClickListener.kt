package com.zenvozo.jewelry.impl.upload

import android.view.View

class RemoveImageClickListener(
    private val fragment: JewelryUploadEditFragment,
    private val viewHolder: JewelryUploadEditFragment.MediaViewHolder
) :
    (View) -> Unit {
    override fun invoke(it: View) {
        // Drops the clicked row before rebuilding media from what remains.
        fragment.imagesAdapter.remove(viewHolder.bindingAdapterPosition)
        // Positions are renumbered from zero, e.g. removing the second of three gives positions 0
        // and 1.
        val media = fragment.imagesAdapter.activeItems.filterIsInstance<JewelryUploadEditFragment.MediaItem>()
            .mapIndexed { index, item ->
                item.media.copy(position = index)
            }
        fragment.jewelryUploadRequest = fragment.jewelryUploadRequest.copy(media = media)
    }
}
