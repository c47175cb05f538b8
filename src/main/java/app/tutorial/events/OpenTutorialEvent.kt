/*
 * Analytics count event for opening a tutorial. It has a fixed event name and a payload of member
 * ID and account ID, both converted with toLong, plus the tutorial name. Each buildPayload call
 * creates a fresh Country.
 */
package app.tutorial.events

import payload.Country
import app.account.CurrentUserInformation
import app.analytics4.BaseCountEvent

class OpenTutorialEvent(
    val tutorialName: String,
    val currentUserInformation: CurrentUserInformation
) : BaseCountEvent() {
    override fun getEventName(): String {
        return "Nimbus App Tutorials, Open Tutorial"
    }

    override fun buildPayload(): Country {
        val country = Country()
        country.put("Member ID", currentUserInformation.userId().toLong())
        country.put("Account ID", currentUserInformation.companyId().toLong())
        country.put("Tutorial Name", tutorialName)
        return country
    }
}
