package com.zenvozo.notifications.impl.presentation.deprecated

import userinfo.UserInfoProvider
import adapter.KeyComparator
import adapter.KeyedSortedAdapter
import adapter.WaitViewHolder
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import app.buyrequest2.BuyRequestActivitySpec
import app.buyrequest2.BuyRequestListSpec
import com.zenvozo.base.presentation.BaseFragment
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import com.zenvozo.notifications.impl.R
import notifications2.FragmentNotificationsBinding
import com.zenvozo.notifications.impl.presentation.DeleteNotificationsConfirmationDialogFragment
import com.zenvozo.people.api.data.models.CompanyDetails
import app.notification.NotificationOpenEvent
import feedback3.AccountFeedback
import app.messaging.Notification
import app.result.Holder
import app.negotiation2.NegotiationSection
import app.network.di.NetworkModule
import app.people2.PeopleModule
import notifications3.NotificationActions
import notifications3.NotificationView
import notifications3.NotificationsPresenter
import app.notifications.NotificationsService
import app.sdk.SdkConfig
import people.search.AccountFetchAction
import app.storage.StorageFactory
import negotiation.TradeOfferSpec
import app.ui.BackPressHandler
import app.ui.setVisibleOrGone
import app.ui.viewBinding

/**
 * Notification list with a multi-select mode. Selection state lives only in selectionMode and
 * selectedIds, keyed by notificationId.
 */
class NotificationsFragment : BaseFragment(), NotificationView, NotificationViewHolder.NotificationActionListener,
    NotificationViewHolder.NotificationSelectionListener, BackPressHandler {

    private val binding: FragmentNotificationsBinding by viewBinding(FragmentNotificationsBinding::inflate)

    private lateinit var presenter: NotificationActions
    private lateinit var notificationsAdapter: KeyedSortedAdapter<Notification>

    private var selectionMode = false
    /**
     * Non-empty only while selectionMode is true. exitSelectionMode clears both, and deselecting
     * the last id calls it.
     */
    private val selectedIds: MutableSet<Long> = HashSet()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val notificationsRemote: NotificationsService = NetworkModule.createApiService(requireContext())
        val accountFetchAction: AccountFetchAction = PeopleModule.provideDiamondsUseCase(requireContext())

        presenter = NotificationsPresenter(
            view = this,
            notificationsService = notificationsRemote,
            accountFetchAction = accountFetchAction,
            currentUserInformation = UserInfoProvider.provideCurrentUserInformation(requireContext())
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout {
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so the list is reloaded each time the view is rebuilt.
        presenter.refresh()
        binding.toolbarLeftButton.setOnClickListener { requireActivity().onBackPressed() }
        binding.tvCancel.setOnClickListener {
            if (isSelectionEnabled()) {
                exitSelectionMode()
            }
        }
        binding.swipeRefreshLayout.setOnRefreshListener {
            presenter.refresh()
        }

        notificationsAdapter = KeyedSortedAdapter(ArrayList(), { parent, viewType ->
            when (viewType) {
                0 -> {
                    NotificationViewHolder(
                        layoutInflater,
                        parent,
                        onViewHolderClickListener = { pairs, item ->
                            StorageFactory.openSession(context).trackEvent(
                                NotificationOpenEvent(
                                    item.type,
                                    UserInfoProvider.provideCurrentUserInformation(requireContext())
                                )
                            )
                            presenter.onNotificationClick(item)
                        },
                        onNotificationSelected = this,
                        notificationSelectionListener = this,
                        isSelectionAble = true
                    )
                }
                else -> {
                    WaitViewHolder(layoutInflater, parent)
                }
            }
        }, object : KeyComparator<Notification> {
            // Items are keyed by notificationId as text, so notifications with equal ids share one
            // key.
            override fun key(item: Notification): String {
                return item.notificationId.toString()
            }

            // Every pair compares equal, so this comparator imposes no order between items.
            override fun compare(target: Notification, subject: Notification): Int {
                return 0
            }
        }, { it?.let {
            0
        } ?: 1
        })

        binding.notificationsList.adapter = notificationsAdapter
        // The view starts in the all-items toolbar. Entering selection mode swaps every button
        // handler through showSelectedToolbar.
        showSelectAllToolbar()

        // Bound to viewLifecycleOwner, so results arrive only while the view exists. The dialog
        // answers only when confirmed: with the ids to delete, or with none when all are to go.
        // Either way selection mode is exited afterwards.
        parentFragmentManager.setFragmentResultListener(
            "DeleteNotificationsConfirmationDialogFragment_REQUEST_KEY",
            viewLifecycleOwner
        ) { _, bundle ->
            val ids = bundle.getSerializable(
                "notifications to delete key"
            ) as ArrayList<Long>?
            if (!ids.isNullOrEmpty()) {
                presenter.deleteNotifications(ids)
            } else {
                presenter.deleteAllNotifications()
            }
            exitSelectionMode()
        }
    }

    /**
     * In selection mode, back only leaves selection mode and returns false. Otherwise it returns
     * true.
     */
    override fun onBackPressed(): Boolean {
        if (isSelectionEnabled()) {
            exitSelectionMode()
            return false
        }
        return true
    }

    override fun showLoading() {
    }

    override fun showNotifications(notifications: List<Notification>) {
        notificationsAdapter.setItems(notifications)
        notificationsAdapter.setHasFooter(false)
    }

    override fun hideLoading() {
        // Only stops the swipe-refresh spinner, which covers pull-to-refresh and the initial
        // refresh.
        binding.swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Differs from openAutoBuyRequest only in selectedTab, 2 here and 1 there.
     */
    override fun openBuyRequest(id: Int) {
        val context = requireContext()
        SdkConfig.appConfig.navigateWithSpec(
            "Buy Request Activity Buyer",
            context,
            Holder(BuyRequestActivitySpec(id, initialTabIndex = 2))
        )
    }

    override fun openAutoBuyRequest(id: Int) {
        val context = requireContext()
        SdkConfig.appConfig.navigateWithSpec(
            "Buy Request Activity Buyer",
            context,
            Holder(BuyRequestActivitySpec(id, initialTabIndex = 1))
        )
    }

    override fun openBuyRequestSellers() {
        val context = requireContext()
        SdkConfig.appConfig.navigateWithSpec(
            "BUY_REQUESTS",
            context,
            Holder(BuyRequestListSpec(BuyRequestListSpec.Companion.BuyRequestListType.ACTIVE_REQUESTS))
        )
    }

    override fun openUpload() {
        val context = requireContext()
        SdkConfig.appConfig.navigate("upload_history", context)
    }

    override fun openNews(uri: String) {
        val context = requireContext()
        SdkConfig.appConfig.navigateWithSpec("to_news_route", context, Holder(uri))
    }

    override fun openPriceList() {
        val context = requireContext()
        SdkConfig.appConfig.navigate("PRICE_LIST_ROUTE", context)
    }

    override fun openLists(listId: String) {
        val context = requireContext()
        SdkConfig.appConfig.navigateWithSpec("discussing_list", context, Holder(listId))
    }

    override fun showDiamondSearch(diamondsSearch: DiamondSearch) {
        val context = requireContext()
        SdkConfig.appConfig.navigateWithSpec("diamond search results", context, Holder(diamondsSearch))
    }

    override fun showCompanyDetails(companyDetails: CompanyDetails) {
        val context = requireContext()
        SdkConfig.appConfig.navigateWithSpec("company_details_by_id", context, Holder(companyDetails.accountID))
    }

    override fun openMemberRating(fromCompany: String, fromAccountId: String, isProposal: Boolean) {
        val context = requireContext()
        SdkConfig.appConfig.navigateWithSpec(
            "DEEP_LINK_ROUTE",
            context,
            Holder(AccountFeedback(fromAccountId, fromCompany, isProposal))
        )
    }

    override fun showUnknownNotification() {
        showMessage(getString(R.string.system_notification_not_supported_message))
    }

    override fun openGartaNix(
        negotiationId: Long,
        offerId: Long,
        sellerOffer: Boolean,
        initialTab: NegotiationSection
    ) {
        val context = requireContext()
        SdkConfig.appConfig.navigateWithSpec(
            "OFFER_WITH_INITIAL_TAB_ROUTE",
            context,
            Holder(
                TradeOfferSpec(
                    0L,
                    offerId,
                    sellerOffer,
                    initialTab
                )
            )
        )
    }

    override fun isSelectionEnabled(): Boolean = selectionMode

    override fun isSelected(notification: Notification): Boolean = selectedIds.contains(notification.notificationId)

    /**
     * Selecting always turns selection mode on. The full rebind is posted to the list so it runs
     * after the current callback, letting every row re-read isSelected.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun selectNotification(notification: Notification) {
        selectionMode = true
        selectedIds.add(notification.notificationId)
        showSelectionMode()
        binding.notificationsList.post {
            @Suppress("NotifyDataSetChanged")
            notificationsAdapter.notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun deselectNotification(notification: Notification) {
        selectedIds.remove(notification.notificationId)
        if (selectedIds.isEmpty()) {
            exitSelectionMode()
        }
        binding.notificationsList.post {
            notificationsAdapter.notifyDataSetChanged()
        }
    }

    private fun showSelectionMode() {
        selectionMode = true
        binding.toolbarLeftButton.setVisibleOrGone(false)
        binding.tvCancel.setVisibleOrGone(true)
        showSelectedToolbar()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun exitSelectionMode() {
        selectionMode = false
        selectedIds.clear()
        binding.notificationsList.post {
            notificationsAdapter.notifyDataSetChanged()
        }
        binding.toolbarLeftButton.setVisibleOrGone(true)
        binding.tvCancel.setVisibleOrGone(false)
        showSelectAllToolbar()

    }

    override fun showError() {
        Toast.makeText(context, R.string.unknown_error, Toast.LENGTH_LONG).show()
    }

    /**
     * The dialog gets its own copy of the ids. Deletion happens only when its result reaches the
     * listener set in onViewCreated.
     */
    private fun showDeleteSelectedConfirmation(ids: List<Long>) {
        val dialog = DeleteNotificationsConfirmationDialogFragment.newInstanceWithIds(ArrayList(ids))
        dialog.show(parentFragmentManager, "")
    }

    private fun showDeleteAllConfirmation() {
        val dialog = DeleteNotificationsConfirmationDialogFragment.newInstance()
        dialog.show(parentFragmentManager, "")
    }

    /**
     * Click handlers are replaced on every mode switch, so each button's action depends on which
     * toolbar was shown last.
     */
    private fun showSelectAllToolbar() {
        binding.markAsReadButton.text = getString(R.string.mark_all_as_read)
        binding.markAsReadButton.setOnClickListener {
            presenter.markAllAsRead()
        }
        binding.markAsUnreadButton.text = getString(R.string.mark_all_as_unread)
        binding.markAsUnreadButton.setOnClickListener {
            presenter.markAllAsUnread()
        }
        binding.deleteButton.text = getString(R.string.delete_all)
        binding.deleteButton.setOnClickListener {
            showDeleteAllConfirmation()
        }
    }

    /**
     * Each handler copies selectedIds before exitSelectionMode clears them.
     */
    private fun showSelectedToolbar() {
        binding.markAsReadButton.text = getString(R.string.mark_as_read)
        binding.markAsReadButton.setOnClickListener {
            presenter.markAsRead(ArrayList(selectedIds))
            exitSelectionMode()
        }
        binding.markAsUnreadButton.text = getString(R.string.mark_as_unread)
        binding.markAsUnreadButton.setOnClickListener {
            presenter.markAsUnread(ArrayList(selectedIds))
            exitSelectionMode()
        }
        binding.deleteButton.text = getString(R.string.delete)
        // Selection mode stays on here. The fragment result listener exits it once the dialog
        // answers.
        binding.deleteButton.setOnClickListener {
            showDeleteSelectedConfirmation(ArrayList(selectedIds))
        }
    }

    companion object
}
