package notifications3

import app.messaging.Notification
import app.negotiation2.NegotiationSection
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import com.zenvozo.people.api.data.models.CompanyDetails

/**
 * The notification centre's screen as its presenter drives it: the list, loading and errors, and
 * the screen each kind of notification opens.
 */
interface NotificationView {
    fun showLoading()
    fun hideLoading()
    fun showNotifications(notifications: List<Notification>)
    fun showError()
    fun showUnknownNotification()
    fun openBuyRequest(id: Int)
    fun openAutoBuyRequest(id: Int)
    fun openBuyRequestSellers()
    fun openUpload()
    fun openNews(uri: String)
    fun openPriceList()
    fun openLists(listId: String)
    fun showDiamondSearch(diamondsSearch: DiamondSearch)
    fun showCompanyDetails(companyDetails: CompanyDetails)
    fun openMemberRating(fromCompany: String, fromAccountId: String, isProposal: Boolean)
    fun openGartaNix(negotiationId: Long, offerId: Long, sellerOffer: Boolean, initialTab: NegotiationSection)
}
