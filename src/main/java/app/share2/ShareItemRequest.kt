/*
 * Parameters for sharing an item with a buyer contact; the my-contact ids, seller comment and
 * markup values are optional and default to null.
 */
package app.share2

class ShareItemRequest(
    private val itemId: Long,
    private val shareType: String,
    private val buyerContactId: String,
    private val showPrices: Boolean,
    private val myContactAccountId: Long? = null,
    private val myContactContactId: Long? = null,
    private val sellerComment: String? = null,
    private val markupPercent: String? = null,
    private val markupAdditionalAmount: String? = null
)
