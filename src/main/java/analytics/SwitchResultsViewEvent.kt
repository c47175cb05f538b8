/*
 * Records a switch of the search results layout, with account and member IDs and a display label
 * for the chosen ItemLayoutStyle.
 */
package analytics

import app.analytics4.BaseCountEvent
import app.diamond.list.ItemLayoutStyle
import app.account.CurrentUserInformation
import payload.Country
import payload.PayloadException

internal class SwitchResultsViewEvent(
    private val viewType: ItemLayoutStyle,
    private val currentUserInformation: CurrentUserInformation,
) : BaseCountEvent() {

    override fun getEventName(): String =
        "Diamond Search Results, Switch Results View"

    @Throws(PayloadException::class)
    override fun buildPayload() = Country().apply {
        putLong("Account ID", currentUserInformation.companyId())
        putLong("Member ID", currentUserInformation.userId())
        // This when is used as a value with no else, so it must cover every ItemLayoutStyle
        // constant and stops compiling if one is added. For example, IMAGE_LIST sends "Gallery
        // List" while GALLERY sends "Gallery View".
        putString("View Type", when (viewType) {
            ItemLayoutStyle.DEFAULT -> "Default"
            ItemLayoutStyle.COMPACT -> "Compact"
            ItemLayoutStyle.GALLERY -> "Gallery View"
            ItemLayoutStyle.IMAGE_LIST -> "Gallery List"
        })
    }
}
