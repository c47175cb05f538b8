package app.message

/**
 * PENDING, FAILED, CANCELED and NONE are not server-accepted states; only SUCCEEDED and SCHEDULED
 * are.
 */
enum class SendStatus(val value: String) {
    NONE("none"),
    PENDING("pending"),
    FAILED("failed"),
    SUCCEEDED("succeeded"),
    CANCELED("canceled"),
    SCHEDULED("scheduled");

    // True for the statuses that a message can only have once the server has accepted it.
    internal val isFromServer
        get() = setOf(SendStatus.SUCCEEDED, SendStatus.SCHEDULED).contains(this)

    /**
     * Matching ignores case, so "Pending" and "PENDING" both map to PENDING.
     */
    companion object {
        // Unknown values fall back to NONE.
        fun fromValue(value: String): SendStatus =
            values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: NONE
    }
}
