package com.sendbird.android.params

import app.message.AppleCriticalAlertOptions
import app.message.MessageMetaArray
import app.message.SuppressionMode
import app.message.TargetType

/** What a scheduled message is created with; [scheduledAt] is when the server sends it. */
abstract class ScheduledBaseMessageCreateParams {
    var scheduledAt: Long = 0L
    var data: String? = null
    var customType: String? = null
    var mentionType: TargetType = TargetType.USERS
    var mentionedUserIds: List<String>? = null
    var pushNotificationDeliveryOption: SuppressionMode? = null
    var metaArrays: List<MessageMetaArray>? = null
    var appleCriticalAlertOptions: AppleCriticalAlertOptions? = null
}
