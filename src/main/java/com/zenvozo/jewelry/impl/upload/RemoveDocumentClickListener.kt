/*
 * On click, removes the document row at the holder's current adapter position and rebuilds the
 * fragment's upload request without that document.
 */
package com.zenvozo.jewelry.impl.upload

import android.view.View

class RemoveDocumentClickListener(
    private val fragment: JewelryUploadEditFragment,
    private val viewHolder: JewelryUploadEditFragment.DocumentViewHolder,
    private val item: JewelryUploadEditFragment.DocumentItem,
) : (View) -> Unit {
    override fun invoke(parameter: View) {
        fragment.documentAdapter.removeItem(viewHolder.bindingAdapterPosition)
        val uploadRequest = fragment.jewelryUploadRequest
        // A null document list stays null, and minus drops only the first entry equal to the item.
        val newDocuments = uploadRequest.documents?.minus(item.document)?.toMutableList()
        fragment.jewelryUploadRequest = uploadRequest.copy(documents = newDocuments)
    }
}
