/*
 * Holds one notification's delivery settings, with two boolean flags that Gson maps from sendDaily
 * and sendImmediate. The copy constructor copies every field, including the private creation date,
 * which only that constructor can reach.
 */
package com.zenvozo.diamonds.api.data.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

class NotificationSettings : Serializable {
    var diamondSelectionID = 0

    @SerializedName("sendDaily")
    var isSendDaily = false

    @SerializedName("sendImmediate")
    var isSendImmediate = false
    var notificationID = 0
    var notificationType: String? = null
    /**
     * Private with no accessor, so only the copy constructor reads or writes it here.
     */
    private var dateCtreated: Date? = null
    var dateUpdated: Date? = null
    /**
     * Nullable, unlike the two flags above, which default to false.
     */
    var sendNotifications: Boolean? = null
    constructor()
    /**
     * The source must not be null; the copy shares its Date objects because only the references
     * are assigned.
     */
    constructor(notification: NotificationSettings) {
        diamondSelectionID = notification.diamondSelectionID
        isSendDaily = notification.isSendDaily
        isSendImmediate = notification.isSendImmediate
        notificationID = notification.notificationID
        notificationType = notification.notificationType
        dateCtreated = notification.dateCtreated
        dateUpdated = notification.dateUpdated
        sendNotifications = notification.sendNotifications
    }
}
