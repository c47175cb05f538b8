/*
 * A list of MemberInfo entries with a flag telling whether more remain.
 */
package app.channel.model

class MemberPage(
    val members: List<MemberInfo>,
    val hasMore: Boolean
)
