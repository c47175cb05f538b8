/*
 * A user profile extended with three flags for admin, muted and banned status within a channel.
 */
package app.channel.model

class MemberInfo(
    firstName: String,
    lastName: String,
    userId: String,
    memberId: String,
    companyName: String,
    imageUrl: String,
    val isAdmin: Boolean,
    val isMuted: Boolean,
    val isBanned: Boolean
) : UserProfile(firstName, lastName, userId, memberId, companyName, imageUrl)
