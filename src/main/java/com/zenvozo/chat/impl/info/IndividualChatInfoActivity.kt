/*
 * Shows the details of a one-to-one chat channel: the other member's photo, name and company, a
 * media entry with a count, and the connection status. The channel URL arrives as an intent extra
 * and goes into the ChatInfoViewModel factory in createViewModel; onCreate then binds the views to
 * the view model's LiveData streams. A network callback is registered in onCreate and removed in
 * onDestroy along with any pending retryRunnable. A regained network triggers retryLoad, and a
 * lost one schedules a check one second later. The overflow menu offers archiving, which calls
 * deleteChannel; the exit event then returns a result and finishes.
 */
package com.zenvozo.chat.impl.info

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.channel.model.SingleMemberChannel
import com.zenvozo.base.presentation.dialog.CancellableBottomDialogFragment
import com.zenvozo.chat.impl.R
import com.zenvozo.chat.impl.info.media.ChatMediaActivity
import chat.binding.ActivityIndividualChatInfoBinding
import app.chat.di.ChatModule
import app.base.mvvm.BaseMvvmActivity
import network.hasInternetCapability
import app.ui.EventObserver
import app.ui.loadImage
import app.ui.loadResourceImage
import app.ui.setEnabledAndAlpha
import app.ui.setVisibleOrGone
import com.zenvozo.chat.impl.messages.AdvancedChatActivity

class IndividualChatInfoActivity : BaseMvvmActivity<ChatInfoViewModel>(),
    CancellableBottomDialogFragment.OnItemSelectedListener {

    /**
     * Receives the choice from the bottom dialog opened by moreIcon; only ARCHIVE_CHAT_OPTION_ID
     * (100) does anything, and any other id is ignored.
     */
    override fun onItemSelected(itemId: Int) {
        when (itemId) {
            ARCHIVE_CHAT_OPTION_ID -> viewModel.deleteChannel()
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityIndividualChatInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // connectivityManager is lateinit and set here; networkCallback, retryRunnable and
        // onDestroy all read it, so they depend on onCreate having reached this line.
        connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager.registerNetworkCallback(NetworkRequest.Builder().build(), networkCallback)
        // With no internet at start, the retry indicator is hidden at once instead of waiting for
        // a network callback.
        if (!connectivityManager.hasInternetCapability()) {
            viewModel.hideRetryIndicator()
        }

        binding.toolbarLeftButton.setOnClickListener {
            finish()
        }

        binding.moreIcon.setOnClickListener {
            CancellableBottomDialogFragment.show(
                arrayListOf(
                    CancellableBottomDialogFragment.DialogItem(
                        getString(R.string.archive_chat),
                        ARCHIVE_CHAT_OPTION_ID,
                        drawableLeft = R.drawable.ic_archived_chats
                    )
                ), supportFragmentManager
            )
        }

        viewModel.currentChannelLive.observe(this) { chatRoom ->
            val singleMemberChannel = chatRoom?.groupChannelCustomData as SingleMemberChannel
            // TextUtils.isEmpty treats null like an empty string, so a missing profile URL shows
            // the default message icon rather than the placeholder-backed remote load.
            if (!TextUtils.isEmpty(chatRoom.getOppositeProfileUrl()))
                binding.memberLogo.loadImage(chatRoom.getOppositeProfileUrl(), R.drawable.account_noimg)
            else
                binding.memberLogo.loadResourceImage(R.drawable.icn_message_default)
            binding.memberNameText.text = singleMemberChannel.channelMember.fullName
            binding.companyNameText.text = singleMemberChannel.channelMember.companyName

            // A frozen channel hides the archive menu entirely.
            binding.moreIcon.setVisibleOrGone(!chatRoom.groupChannel.isFrozen)
        }

        viewModel.exitEventLive.observe(this, EventObserver {
            Toast.makeText(this, getString(R.string.chat_archived), Toast.LENGTH_LONG).show()
            // A caller that started this screen for a result gets RESULT_OK with
            // INDIVIDUAL_CHANNEL_ARCHIVED_EXTRA_KEY set to true.
            setResult(Activity.RESULT_OK, Intent().putExtra(INDIVIDUAL_CHANNEL_ARCHIVED_EXTRA_KEY, true))
            finish()
        })

        viewModel.unreadCountLive.observe(this) { filesCount ->
            binding.mediaText.setEnabledAndAlpha(filesCount > 0)
            binding.mediaArrowRight.setEnabledAndAlpha(filesCount > 0)
            binding.mediaText.text =
                getString(R.string.media_with_placeholder, if (filesCount > 50) "50+" else filesCount.toString())
            // Tapping the media text opens ChatMediaActivity for channelUrl once a positive count
            // has been observed.
            if (filesCount > 0) {
                binding.mediaText.setOnClickListener {
                    startActivity(ChatMediaActivity.createIntent(this, viewModel.channelUrl))
                }
            }
        }


        viewModel.channelLoadingLive.observe(this) {
            // it == true maps both false and null to false, so a null value also shows the
            // no-connection view.
            val isInternetAvailable = it == true
            binding.noInternetConnection.setVisibleOrGone(!isInternetAvailable)
            // The connecting status needs both this value and retryingLive to be true; the
            // retryingLive observer below recomputes the same view from a live connectivity check
            // instead.
            binding.connectingStatus.setVisibleOrGone(isInternetAvailable && viewModel.retryingLive.value == true)
        }

        viewModel.retryingLive.observe(this) { retrying ->
            binding.connectingStatus.setVisibleOrGone(retrying == true && connectivityManager.hasInternetCapability())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the callback and any pending retryRunnable stops both from reaching the view
        // model after the activity is gone.
        connectivityManager.unregisterNetworkCallback(networkCallback)
        mainHandler.removeCallbacks(retryRunnable)
    }

    override fun createViewModel(savedInstanceState: Bundle?): ChatInfoViewModel {
        // A missing extra falls back to an empty string rather than null.
        val channel = intent.getStringExtra(CHANNEL_URL_EXTRA_KEY) ?: ""
        // ViewModelProvider hands back the existing ChatInfoViewModel across configuration
        // changes, so the factory is used only on first creation.
        return ViewModelProvider(
            this,
            ChatInfoViewModel.Factory(
                chatRepository = ChatModule.provideChatRepository(this),
                findGroupChannelByUrlUseCase = ChatModule.createMessageLoader(this),
                createIndividualChatUseCase = ChatModule.createUserDataSource(
                    this,
                    AdvancedChatActivity.ChatUserKey
                ),
                channelChangeListenerUseCase = ChatModule.createChatSyncer(this),
                loadGroupChannelCountsUseCase = ChatModule.createMessageSendRetryer(this),
                channelUrl = channel
            )
        ).get(ChatInfoViewModel::class.java)
    }

    private lateinit var connectivityManager: ConnectivityManager
    /**
     * Posts retryRunnable to the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    // Runs shortly after the network was lost.
    private val retryRunnable = Runnable {
        // Dismisses only if the internet is still missing after the delay, so a brief drop
        // followed by a quick reconnect leaves the indicator alone.
        if (!connectivityManager.hasInternetCapability()) {
            viewModel.dismissRetryIndicator()
        }
    }

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            viewModel.retryLoad()
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            // Each loss posts another copy after 1000 ms; removeCallbacks in onDestroy clears
            // every pending one.
            mainHandler.postDelayed(retryRunnable, 1_000L)
        }

        override fun onUnavailable() {
            super.onUnavailable()
            viewModel.hideRetryIndicator()
        }
    }


    companion object {
        const val CHANNEL_URL_EXTRA_KEY = "channel_url_extra_key"
        const val INDIVIDUAL_CHANNEL_ARCHIVED_EXTRA_KEY = "individual_channel_archived_extra_key"
        private const val ARCHIVE_CHAT_OPTION_ID = 100

        /**
         * The channel URL stored here under CHANNEL_URL_EXTRA_KEY is what createViewModel reads
         * back.
         */
        fun createIntent(context: Context, channelUrl: String): Intent {
            return Intent(context, IndividualChatInfoActivity::class.java)
                .putExtra(CHANNEL_URL_EXTRA_KEY, channelUrl)
        }
    }
}
