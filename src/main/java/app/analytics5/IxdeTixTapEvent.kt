/*
 * A count event with a fixed event name for a tap on the member directory screen. Its payload
 * holds the current user's ids and the tapped target.
 */
package app.analytics5

import app.account.CurrentUserInformation
import app.analytics4.BaseCountEvent
import payload.Country

class IxdeTixTapEvent(
  private val currentUserInformation: CurrentUserInformation,
  private val target: String
) : BaseCountEvent() {

  override fun getEventName(): String = "Member Directory Screen, Tap"

  override fun buildPayload(): Country {
    return Country().apply {
      putLong("Member ID", currentUserInformation.userId().toLong())
      putLong("Account ID", currentUserInformation.companyId().toLong())
      // The target is passed through exactly as the caller gave it.
      putString("Target", target)
    }
  }
}
