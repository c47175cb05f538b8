/*
 * Request for a page of notifications. By default it asks for page 1 with 25 records per page,
 * group 0, the all-types option and no saved search IDs.
 */
package com.zenvozo.diamonds.api.network.request

import com.google.gson.annotations.SerializedName

class PagedNotificationRequest(
    var pageNumber: Int = 1,
    @SerializedName("groupID")
    var groupID: Int = 0,
    var recordsPerPage: Int = 25,
    var notificationTypeOption: String = NOTIFICATION_TYPE_ALL,
    val savedSearchIDs: List<Int> = emptyList(),
) {

    /**
     * Named option strings, of which NOTIFICATION_TYPE_ALL is the default for
     * notificationTypeOption.
     */
    companion object {
        const val NOTIFICATION_TYPE_ALL: String = "All"
        const val NOTIFICATION_TYPE_DAILY: String = "Daily"
        const val NOTIFICATION_TYPE_IMMEDIATELY: String = "Immediately"
        const val NOTIFICATION_TYPE_NO_NOTIFICATION: String = "No Notification"
    }
}
