/*
 * Invite holding account id, member id and a role string; ROLE_EDITOR gives the editor value.
 */
package app.lists

class ListInvite(
    private val accountId: Long,
    private val memberId: Long,
    private val role: String
) {
    companion object {
        const val ROLE_EDITOR: String = "Editor"
    }
}
