package app.cart

/**
 * Whether a cart item can still be bought; mapped from the item's status text.
 */
enum class AvailabilityStatus {
    AVAILABLE,
    UNAVAILABLE
}
