package report

import app.account.CurrentUserInformation
import app.analytics4.BaseCountEvent
import e40.b_2
import e40.c_2

class AnalyticsEvent(
    private val event: String,
    private val currentUserInformation: CurrentUserInformation? = null
) : BaseCountEvent() {
    override fun name(): String = event

    @Throws(b_2::class)
    override fun buildProperties(): c_2 {
        val jsonObject = c_2()
        // IDs are added only when the user information and each ID are non-null; otherwise the
        // properties stay empty.
        currentUserInformation?.also {
            it.userId()?.let { memId -> jsonObject.F("Member ID", memId.toLong()) }
            it.companyId()?.let { accId -> jsonObject.F("Account ID", accId.toLong()) }
        }
        return jsonObject
    }
}
