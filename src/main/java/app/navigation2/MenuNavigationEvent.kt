package app.navigation2

import payload.Country

import app.analytics4.BaseCountEvent

/**
 * Menu navigation event.
 * [target] Target of navigation.
 * [state] State of the navigation.
 * */
class MenuNavigationEvent(
    private val target: String,
    private val state: String
) : BaseCountEvent() {

    /**
     * Shared event name; the two payload keys tell the menu actions apart.
     */
    override fun getEventName() = "Menu Navigation"

    /**
     * Target and State are the payload keys analytics reports read.
     */
    override fun buildPayload(): Country = Country().apply {
        put("Target", target)
        put("State", state)
    }
}
