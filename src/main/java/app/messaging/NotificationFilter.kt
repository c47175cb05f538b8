/*
 * Defaults ask for page 1 of 20 items sorted by "Date" descending, with empty type and read-status
 * lists.
 */
package app.messaging

import java.io.Serializable
import java.util.ArrayList

class NotificationFilter : Serializable {
    var types: List<String> = ArrayList()
    var readStatuses: List<String> = ArrayList()
    var sortBy: String = "Date"
    var pageNumber: Int = 1
    var numberPerPage: Int = 20
    var sortAsc: Boolean = false
}
