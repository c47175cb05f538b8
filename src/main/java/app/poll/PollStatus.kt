package app.poll

/** Whether a poll still takes votes; unknown or missing values read as OPEN. */
enum class PollStatus(val value: String) {
    OPEN("open"),
    CLOSED("closed"),
    REMOVED("removed");

    companion object {
        fun fromValue(value: String?): PollStatus =
            values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: OPEN
    }
}
