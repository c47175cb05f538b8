/*
 * Analytics count event for playing a tutorial video from the dashboard. Its payload holds member
 * ID and account ID, both converted with toLongOrZero, and the video title, in a new Country on
 * each call.
 */
package app.tutorial.events

import payload.Country
import app.account.CurrentUserInformation
import app.analytics4.BaseCountEvent
import util.toLongOrZero

class VideoClickEvent(
    val videoTitle: String,
    private val currentUserInformation: CurrentUserInformation
) : BaseCountEvent() {

    override fun getEventName() = "Dashboard Screen, Tutorials, Play"

    override fun buildPayload(): Country {
        return Country().apply {
            put("Member ID", currentUserInformation.userId().toLongOrZero())
            put("Account ID", currentUserInformation.companyId().toLongOrZero())
            put("Video Title", videoTitle)
        }
    }
}
