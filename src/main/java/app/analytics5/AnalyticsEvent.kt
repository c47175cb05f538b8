/*
 * A count event whose name the caller supplies; its payload carries the current user's id and
 * company id, each converted to a long.
 */
package app.analytics5

import app.account.CurrentUserInformation
import app.analytics4.BaseCountEvent
import payload.Country

class AnalyticsEvent(
  private val currentUserInformation: CurrentUserInformation,
  private val eventName: String
) : BaseCountEvent() {

  override fun getEventName(): String = eventName

  override fun buildPayload(): Country {
    return Country().apply {
      // Member ID comes from userId() and Account ID comes from companyId().
      putLong("Member ID", currentUserInformation.userId().toLong())
      putLong("Account ID", currentUserInformation.companyId().toLong())
    }
  }
}
