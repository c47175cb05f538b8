/*
 * Records a view of the upload history screen. User and company IDs each go through toLongOrZero
 * before being put under the member and account keys.
 */
package analytics

import app.analytics4.BaseCountEvent
import util.toLongOrZero
import app.account.CurrentUserInformation
import payload.Country
import payload.PayloadException

class UploadHistoryViewEvent(private val currentUserInformation: CurrentUserInformation) : BaseCountEvent() {
    override fun getEventName(): String = "Upload History Screen, View"
    @Throws(PayloadException::class)
    override fun buildPayload() = Country().apply {
        putLong("Member ID", currentUserInformation.userId().toLongOrZero())
        putLong("Account ID", currentUserInformation.companyId().toLongOrZero())
    }
}
