/*
 * Serializable notification record; isRead, parsedType and parsedPayload are mutable, and the last
 * two default to null.
 */
package app.messaging

import java.io.Serializable
import java.util.Date

data class Notification(
    val notificationId: Long,
    val dateCreated: Date?,
    val type: String,
    val message: String,
    val link: String?,
    val payLoad: String,
    var isRead: Boolean,
    var parsedType: MenuSection? = null,
    var parsedPayload: BaseRequest? = null,
) : Serializable
