/*
 * Share parameters without a recipient contact, with optional markup values.
 */
package app.share2

class SimpleShareRequest(

    private val itemId: Long,
    private val shareType: String,
    private val showPrices: Boolean,
    private val markupPercent: String? = null,
    private val markupAdditionalAmount: String? = null
)
