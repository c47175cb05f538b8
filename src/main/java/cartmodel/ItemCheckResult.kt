package cartmodel

/**
 * One entry of the check-items answer: the cart item's item id and whether it is still active.
 */
data class ItemCheckResult(
    val id: Int,
    val active: Boolean
)
