/*
 * Stores the picked trade show in the form data, or clears it to null when the pick did not come
 * from the dialog.
 */
package com.zenvozo.diamonds.impl.upload.form

private class TradeShowListener(
    private val fragment: DiamondUploadFragment
) {
    fun applyTradeShow(index: Int, item: String, fromSelectionDialog: Boolean) {
        fragment.formDataOf().tradeShow = if (fromSelectionDialog) item else null
    }
}
