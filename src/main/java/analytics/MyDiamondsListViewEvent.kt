/*
 * Records a view of the user's diamond list, sending only the company ID, which is first run
 * through toLongOrZero before it is put as a long.
 */
package analytics

import app.analytics4.BaseCountEvent
import util.toLongOrZero
import app.account.CurrentUserInformation
import payload.Country
import payload.PayloadException

internal class MyDiamondsListViewEvent(
    private val currentUserInformation: CurrentUserInformation
) : BaseCountEvent() {
    override fun getEventName(): String = "My Diamonds List View"
    @Throws(PayloadException::class)
    override fun buildPayload() = Country().apply {
        putLong("Account ID", currentUserInformation.companyId().toLongOrZero())
    }
}
