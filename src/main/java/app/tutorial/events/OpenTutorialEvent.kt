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

    override fun toCountry(): Country {
        val country = Country()
        // These keys match the ones in VideoClickEvent. Here the ids are converted with toLong
        // rather than toLongOrZero.
        country.addLong("Member ID", currentUserInformation.userId().toLong())
        country.addLong("Account ID", currentUserInformation.companyId().toLong())
        country.addString("Tutorial Name", tutorialName)
        return country
    }
}
