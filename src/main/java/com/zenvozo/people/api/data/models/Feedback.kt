/*
 * Serializable record of one feedback entry, with an optional nested reply. Only commentID is
 * required; every other field defaults to null. The data class derives equals, hashCode and copy
 * from all fourteen constructor properties.
 */
package com.zenvozo.people.api.data.models

import java.io.Serializable
import java.util.Date

data class Feedback(
    val commentID: Int,
    var ratingType: String? = null,
    var comment: String? = null,
    var reason: String? = null,
    val diamondID: Int? = null,
    val description: String? = null,
    val price: Double? = null,
    val date: Date? = null,
    var fromAccountID: Long? = null,
    var aboutAccountID: Long? = null,
    var companyName: String? = null,
    val amountOverDue: Double? = null,
    val daysDue: Int? = null,
    val reply: Reply? = null,
) : Serializable {

    /**
     * Must itself be Serializable because Feedback holds it as a field.
     */
    data class Reply(
        val message: String? = null,
        val accountID: Long? = null,
        val companyName: String? = null,
    ) : Serializable
}
