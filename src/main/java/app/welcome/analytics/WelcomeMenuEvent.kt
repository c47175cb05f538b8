/*
 * Lists the five actions of the welcome screen's three-dot menu, each carrying a fixed descriptive
 * event name string.
 */
package app.welcome.analytics

enum class WelcomeMenuEvent(val eventName: String) {

    SUPPORT_INFO_CLICK("Welcome Screen, When the user clicks on 3 dots-Support Info"),
    CLEAR_CACHE("Welcome Screen, When the user clicks on 3 dots-Clear Cache or Data"),
    UNINSTALL("Welcome Screen, When the user clicks on 3 dots-UnInstall"),
    CHECK_FOR_UPDATE("Welcome Screen, When the user clicks on 3 dots-Check for Update"),
    ADD_REVIEW("Welcome Screen, When the user clicks on 3 dots-Add Review")
}
