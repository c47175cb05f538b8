package app.scheduled

enum class ScheduledStatus(val value: String) {
    PENDING("pending"),
    SENT("sent"),
    FAILED("failed"),
    CANCELED("canceled");

    companion object {
        fun fromValue(value: String): ScheduledStatus {
            // "in_queue" is reported as SENT; unknown values fall back to PENDING.
            if ("in_queue" == value) return SENT
            // Case is ignored, so "SENT" and "sent" both give SENT. An empty string gives PENDING.
            return ScheduledStatus.values().find { it.value.equals(value, ignoreCase = true) } ?: PENDING
        }
    }
}
