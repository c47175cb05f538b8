/*
 * Work runs in a main-thread coroutine scope, with network calls switched to IO, plus an Rx bag
 * for company lookups. onPause cancels both, and onResume reloads from scratch. Each change goes
 * through update, which ends in refresh, so after a change the screen shows the list as reloaded
 * from the server. Clicks are routed first by parsed type and then by payload class; any mismatch
 * shows the unknown-notification view.
 */
package notifications3

import android.net.Uri
import androidx.paging.PagingSource
import app.account.CurrentUserInformation
import app.messaging.BuyRequestDiamondsPayload
import app.messaging.BuyRequestMatchesPayload
import app.messaging.DiamondIdsRequest
import app.messaging.FromCompanyPayload
import app.messaging.ListSharingPayload
import app.messaging.MenuSection
import app.messaging.NegotiationMessageAction
import app.messaging.Notification
import app.messaging.NotificationFilter
import app.messaging.PostPayload
import app.negotiation2.NegotiationSection
import app.notifications.NotificationsService
import app.notifications.paging.NotificationsPagingSource
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import json.GsonProvider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import people.search.AccountFetchAction
import timber.log.Timber

/**
 * The notification centre's presenter: loads every page of the list (parsed and read/unread
 * ordered by the paging source), sends the read, unread and delete calls and reloads after each,
 * and tells the view which screen a tapped notification opens. The bulk calls cover every type.
 */
class NotificationsPresenter(
    private val view: NotificationView,
    private val notificationsService: NotificationsService,
    private val accountFetchAction: AccountFetchAction,
    private val currentUserInformation: CurrentUserInformation
) : NotificationActions {

    /**
     * SupervisorJob keeps one failed child from cancelling the scope; onPause cancels only the
     * children, so the scope stays usable for the next refresh.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Holds the company lookups from openMember so that onPause can dispose them; clear, unlike
     * dispose, leaves the bag able to take new ones.
     */
    private val disposables = CompositeDisposable()

    override fun refresh() {
        view.showLoading()
        scope.launch {
            try {
                // The whole list is loaded off the main thread and handed to the view in one call.
                view.showNotifications(withContext(Dispatchers.IO) { loadAll() })
            } catch (e: CancellationException) {
                // Rethrown so that a load cancelled by onPause shows no error; showError and
                // hideLoading are then both skipped.
                throw e
            } catch (e: Exception) {
                Timber.d(e)
                view.showError()
            }
            view.hideLoading()
        }
    }

    /**
     * Drives the paging source by hand, following nextKey from a null first key until none is
     * left; e.g. pages of 20, 20 and 5, with no key after the third, give 45 notifications.
     */
    private suspend fun loadAll(): List<Notification> {
        val source = NotificationsPagingSource(notificationsService, NotificationFilter(), GsonProvider.provideGson())
        val notifications = ArrayList<Notification>()
        var key: NotificationFilter? = null
        do {
            // An Error result throws its throwable into refresh's catch; any other result, such as
            // Invalid, ends the loop and returns what was already loaded.
            when (val page = source.load(PagingSource.LoadParams.Refresh(key, PAGE_SIZE, false))) {
                is PagingSource.LoadResult.Page -> {
                    notifications.addAll(page.data)
                    key = page.nextKey
                }
                is PagingSource.LoadResult.Error -> throw page.throwable
                else -> key = null
            }
        } while (key != null)
        return notifications
    }

    override fun onResume() {
        refresh()
    }

    override fun onPause() {
        scope.coroutineContext.cancelChildren()
        disposables.clear()
    }

    override fun markAsRead(ids: List<Long>) = update { notificationsService.markAsRead(ids) }

    override fun markAsUnread(ids: List<Long>) = update { notificationsService.markAsUnread(ids) }

    override fun markAllAsRead() = update { notificationsService.markAllRead(ALL_TYPES) }

    override fun markAllAsUnread() = update { notificationsService.markAllUnread(ALL_TYPES) }

    override fun deleteNotifications(ids: List<Long>) = update { notificationsService.deleteNotifications(ids) }

    override fun deleteAllNotifications() = update { notificationsService.deleteAllNotifications(ALL_TYPES) }

    /** Sends one change; a non-zero error code or a failed call shows the error. Reloads either way. */
    private fun update(call: suspend () -> api.response.ApiErrors) {
        view.showLoading()
        scope.launch {
            try {
                val errors = withContext(Dispatchers.IO) { call() }
                // A null error code is read as 0, meaning success; e.g. errorCode 3 shows the
                // error, and the list then reloads just as after a success.
                if ((errors.errorCode ?: 0) != 0) view.showError()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.d(e)
                view.showError()
            }
            // Runs after both success and failure, and refresh's own hideLoading clears the
            // loading shown above; a cancelled call skips it.
            refresh()
        }
    }

    override fun onNotificationClick(notification: Notification) {
        val payload = notification.parsedPayload
        when (notification.parsedType) {
            MenuSection.TRADE_CENTER -> if (payload is NegotiationMessageAction) {
                // The seller id is compared as a string with the account id, e.g. accountId "42"
                // and sellerId 42 match, so the user opens the offer as its seller.
                val sellerOffer = currentUserInformation.accountId == payload.sellerId.toString()
                // A new-message action opens the messages tab; every other action opens the terms
                // tab.
                val tab = if (payload.action == NegotiationMessageAction.NEW_MESSAGE_ACTION) NegotiationSection.MESSAGES else NegotiationSection.TERMS
                view.openGartaNix(payload.negotiationId, payload.offerId, sellerOffer, tab)
            } else view.showUnknownNotification()
            MenuSection.SEARCH_MATCH -> if (payload is DiamondIdsRequest) {
                // A fresh search whose filter holds a copy of the payload's diamond ids.
                view.showDiamondSearch(DiamondSearch().apply { filter.diamondIDs = ArrayList(payload.diamondIDs) })
            } else view.showUnknownNotification()
            MenuSection.UPLOAD -> view.openUpload()
            // With no link, or a link without a path segment, the post id is sent instead.
            MenuSection.NEWS -> if (payload is PostPayload) {
                // The link is the article's page (…/<slug>/); the news route takes the slug, as a news deep link's.
                view.openNews(notification.link?.let { Uri.parse(it).lastPathSegment } ?: payload.postId)
            } else view.showUnknownNotification()
            MenuSection.LISTS -> if (payload is ListSharingPayload) view.openLists(payload.listId) else view.showUnknownNotification()
            MenuSection.PRICE_LIST -> view.openPriceList()
            MenuSection.BUY_REQUEST_SELLERS -> view.openBuyRequestSellers()
            // A matches payload opens only its first buy request, and an empty id list counts as
            // an unknown notification; the auto case below follows the same rules.
            MenuSection.BUY_REQUEST_BUYERS -> when (payload) {
                is BuyRequestDiamondsPayload -> view.openBuyRequest(payload.buyRequestId)
                is BuyRequestMatchesPayload -> payload.buyRequestIds.firstOrNull()?.let { view.openBuyRequest(it) } ?: view.showUnknownNotification()
                else -> view.showUnknownNotification()
            }
            MenuSection.BUY_REQUEST_BUYERS_AUTO -> when (payload) {
                is BuyRequestDiamondsPayload -> view.openAutoBuyRequest(payload.buyRequestId)
                is BuyRequestMatchesPayload -> payload.buyRequestIds.firstOrNull()?.let { view.openAutoBuyRequest(it) } ?: view.showUnknownNotification()
                else -> view.showUnknownNotification()
            }
            MenuSection.MEMBER -> if (payload is FromCompanyPayload) openMember(payload) else view.showUnknownNotification()
            else -> view.showUnknownNotification()
        }
    }

    /** A rating or endorsement request opens the answer; any other member notice, the company. */
    private fun openMember(payload: FromCompanyPayload) {
        // The action type must match these strings exactly; any other value, including one with
        // different casing, opens the company.
        when (payload.actionType) {
            "requesting rating" -> view.openMemberRating(payload.fromCompany, payload.fromAccountId.toString(), true)
            "requesting endorsement" -> view.openMemberRating(payload.fromCompany, payload.fromAccountId.toString(), false)
            else -> disposables.add(
                accountFetchAction.fetch(payload.fromAccountId.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        val company = response.data?.companyDetails
                        // A response without data or company details shows the error, as does a
                        // failed fetch.
                        if (company != null) view.showCompanyDetails(company) else view.showError()
                    }, { view.showError() })
            )
        }
    }

    /**
     * ALL_TYPES is built once, when the companion is first used, from each MenuSection's value in
     * declaration order.
     */
    companion object {
        private const val PAGE_SIZE = 20

        /** The notification types the bulk calls cover: all of them. */
        private val ALL_TYPES: List<String> = MenuSection.values().map { it.value }
    }
}
