/*
 * A user's identity, company and image fields, plus a derived full name.
 */
package app.channel.model

import java.util.Locale

open class UserProfile(
    val firstName: String,
    val lastName: String,
    val userId: String,
    val memberId: String,
    val companyName: String,
    val imageUrl: String
) {
    /**
     * Joins firstName and lastName with one space, so an empty lastName leaves a trailing space.
     */
    val fullName: String
        get() = String.format(Locale.getDefault(), "%s %s", firstName, lastName)
}
