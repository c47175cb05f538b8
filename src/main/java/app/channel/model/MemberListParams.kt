/*
 * Query values for one page of a chat room's members, filtered by nickname; the page size defaults
 * to 20.
 */
package app.channel.model

import app.chat5.ChatRoom

class MemberListParams(
    val groupChannel: ChatRoom,
    val nicknameContains: String,
    val pageNumber: Int,
    val isMuted: Boolean = false,
    val isBanned: Boolean = false,
    val numbersPerPage: Int = 20,
    val handlerId: String = ""
) {
    companion object
}
