/*
 * On click, removes the image row and rebuilds the upload request's media list from the remaining
 * adapter items.
 */
package com.zenvozo.jewelry.impl.upload

import android.view.View

class RemoveImageClickListener(
    private val fragment: JewelryUploadEditFragment,
    private val viewHolder: JewelryUploadEditFragment.MediaViewHolder
) :
    (View) -> Unit {
    override fun invoke(it: View) {
        fragment.imagesAdapter.removeItem(viewHolder.bindingAdapterPosition)
        // Entries that are not media items are skipped, and the rest are renumbered from zero in
        // adapter order, so removing the second of three images leaves orders 0 and 1.
        val media = fragment.imagesAdapter.items.filterIsInstance<JewelryUploadEditFragment.MediaItem>()
            .mapIndexed { index, item ->
                item.media.copy(mediaOrder = index)
            }
        fragment.jewelryUploadRequest = fragment.jewelryUploadRequest.copy(media = media.toMutableList())
    }
}
