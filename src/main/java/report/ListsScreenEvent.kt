package report

import app.account.CurrentUserInformation
import app.analytics4.BaseCountEvent
import e40.c_2

class ListsScreenEvent(
    private val event: String,
    private val source: String,
    private val currentUserInformation: CurrentUserInformation
) : BaseCountEvent() {
    override fun name(): String = event

    override fun buildProperties(): c_2 {
        val rootIntent = c_2()
        // Sends the account and member IDs as numbers, plus the given source string.
        rootIntent.F("Account ID", currentUserInformation.companyId().toLong())
        rootIntent.F("Member ID", currentUserInformation.userId().toLong())
        rootIntent.G("Source", source)
        return rootIntent
    }
}
