/*
 * Builds a count event named by the caller. Its payload carries the current user's member and
 * account IDs as Long values.
 */
package analytics.events

import android.content.Context
import app.analytics4.BaseCountEvent
import payload.Country
import userinfo.UserInfoProvider
import app.account.CurrentUserInformation

/**
 * JvmOverloads gives Java callers a constructor without currentUserInformation. That value then
 * comes from UserInfoProvider for the given context.
 */
class BuyerEvent @JvmOverloads constructor(
    eventName: String,
    private val context: Context,
    private val currentUserInformation: CurrentUserInformation = UserInfoProvider.provideCurrentUserInformation(
        context
    )
) : BaseCountEvent() {

    private val name: String = eventName

    override fun getEventName() = name

    override fun buildPayload() = Country().apply {
        put("Buyer Member ID", currentUserInformation.userId().toLong())
        put("Buyer Account ID", currentUserInformation.companyId().toLong())
    }
}
