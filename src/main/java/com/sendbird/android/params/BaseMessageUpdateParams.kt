package com.sendbird.android.params

import app.message.TargetType

/**
 * The fields of a message update that every message kind shares; a null field is left unchanged.
 */
abstract class BaseMessageUpdateParams {
    var data: String? = null
    var customType: String? = null
    var mentionType: TargetType? = null
    /** Sent only with the USERS mention type. */
    var mentionedUserIds: List<String>? = null
}
