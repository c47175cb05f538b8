/*
 * Records a view of the upload diamond main screen. Both user and company IDs are passed through
 * toLongOrZero before being put as longs, and no other fields are sent.
 */
package analytics

import app.analytics4.BaseCountEvent
import util.toLongOrZero
import app.account.CurrentUserInformation
import payload.Country
import payload.PayloadException

class UploadDiamondMainViewEvent(private val currentUserInformation: CurrentUserInformation) : BaseCountEvent() {
    override fun getEventName(): String = "Upload Diamond Main Screen, View"
    @Throws(PayloadException::class)
    override fun buildPayload() = Country().apply {
        putLong("Member ID", currentUserInformation.userId().toLongOrZero())
        putLong("Account ID", currentUserInformation.companyId().toLongOrZero())
    }
}
