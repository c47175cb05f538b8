/*
 * Serializable enum of two trade sort orders, NEWEST_FIRST and LAST_ACTIVITY.
 */
package app.trades

import java.io.Serializable

enum class SortOrder : Serializable {
    NEWEST_FIRST,
    LAST_ACTIVITY
}
