/*
 * Receives push messages and token refreshes from Firebase Cloud Messaging. Incoming messages go
 * to Intercom when its client recognizes them. Otherwise, a Sendbird payload is shown if its
 * channel type is enabled, and any other message is shown when it yields a non-empty title, body
 * and data string. Each shown message goes through showNotification, which posts a high-priority
 * notification that opens StartActivity with the data and title as extras. On a new token, unless
 * the stored session exists and is logged out, the current token is fetched and sent to the chat
 * SDK, the app server and Intercom, in that order.
 */
package com.zenvozo

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import app.account.AuthDataSource
import userinfo.UserInfoProvider
import io.intercom.android.sdk.push.IntercomPushClient
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.Locale
import logging.AppLogger
import org.json.JSONException
import org.json.JSONObject
import app.sdk.SdkConfig
import app.settings.SettingsProvider
import app.core.FcmRegistrar
import app.core3.ChatSdk
import app.chat5.ChatChannelType

class FireBaseMessagingService : FirebaseMessagingService() {

    /**
     * Holds the server token sync started in syncTokenWithServer. Each new sync replaces it, and
     * onDestroy disposes it.
     */
    private var subscription: Disposable? = null
    /**
     * Set in onCreate. While it is null, isSessionInactive is false and token syncing goes ahead.
     */
    private var session: AuthDataSource? = null
    /**
     * One client both recognizes incoming Intercom pushes and forwards new tokens to Intercom.
     */
    private val intercomPushClient = IntercomPushClient()
    // The set app.chat.di.ChatModule.getChannelTypeSet() gives (ChatModule, of the chat screens, is
    // not in the build yet).
    private val enabledChannelTypes = setOf(ChatChannelType.DEFAULT, ChatChannelType.GROUP, ChatChannelType.SUPER_GROUP).map { it.type() }.toSet()

    /**
     * True only when a session exists and reports logged out. A null session counts as active, so
     * tokens are still synced.
     */
    private val isSessionInactive: Boolean
        get() = session != null && !session!!.isLoggedIn

    override fun onCreate() {
        super.onCreate()
        session = UserInfoProvider.getAuthDataSource(applicationContext)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending server token sync when the service goes away.
        subscription?.dispose()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        AppLogger.debug("New notification: %s", remoteMessage.toString())

        val data = remoteMessage.data
        val notification = remoteMessage.notification

        // Intercom messages are handed off whole and never reach the notification code below.
        if (intercomPushClient.isIntercomPush(data)) {
            intercomPushClient.handlePush(application, data)
        } else {
            try {
                when {
                    data.containsKey("sendbird") -> {
                        // The JSONObject constructor and get/getString throw JSONException on
                        // malformed JSON or a missing push_alert, channel or custom_type key. That
                        // exception is caught and logged below, and nothing is shown.
                        val sendBird = JSONObject(data["sendbird"]!!)
                        val pushAlert = sendBird.get("push_alert") as String
                        val channelType = (sendBird.get("channel") as JSONObject).getString("custom_type")
                            .lowercase(Locale.getDefault())

                        // Messages from channel types outside enabledChannelTypes are dropped
                        // without logging.
                        if (enabledChannelTypes.contains(channelType)) {
                            // The raw sendbird JSON becomes the data extra and push_alert becomes
                            // the title; no body is set.
                            showNotification(
                                this,
                                data["sendbird"],
                                pushAlert,
                                null
                            )
                        }
                    }

                    else -> {
                        // Takes title, body and data from the data map when additional_data is
                        // present. Otherwise it uses the notification part, with the whole data
                        // map serialized to a JSON string as data.
                        val (title: String?, body: String?, data) = when {
                            data.containsKey("additional_data") -> with(remoteMessage) {
                                Triple(
                                    data["title"],
                                    data["body"],
                                    data["additional_data"]
                                )
                            }

                            else -> {
                                // Title and body come from notification title and body in that
                                // order; when either is missing it becomes "", and the emptiness
                                // check below then suppresses the notification.
                                Triple(
                                    notification?.title ?: "",
                                    notification?.body ?: "",
                                    Gson().toJson(remoteMessage.data)
                                )
                            }
                        }

                        // In the additional_data branch, a missing title, body or additional_data
                        // entry is null, and that also suppresses the notification.
                        if (!title.isNullOrEmpty() && !body.isNullOrEmpty() && !data.isNullOrEmpty()) {
                            showNotification(this, data, title, body)
                        }
                    }
                }
            } catch (e: JSONException) {
                // Only JSON failures are caught here; the message is dropped after logging.
                AppLogger.error(e)
            }
        }
    }

    override fun handleIntent(intent: Intent?) {
        AppLogger.debug("handleIntent: %s", intent.toString())
        // The base class dispatches messages and token refreshes; a null intent is ignored.
        if (intent != null) {
            super.handleIntent(intent)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        // A logged-out stored session stops the token from reaching the chat SDK, the server or
        // Intercom.
        if (isSessionInactive) {
            return
        }

        // The token argument is not used; the current token is fetched again and handled
        // asynchronously in handleTokenTask.
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task -> handleTokenTask(task) }
    }

    private fun handleTokenTask(task: Task<String>) {
        // A failed fetch is logged only when it carries an exception, and in either case nothing
        // is registered.
        if (!task.isSuccessful) {
            if (task.exception != null) {
                AppLogger.info("Fetching FCM registration token failed: %s", task.exception?.message)
            }
            return
        }

        val token = task.result

        // Chat SDK registration, server sync and Intercom forwarding all get the same token, in
        // this order.
        with(token) {
            registerToken(this)
            syncTokenWithServer(this)
            forwardTokenToIntercom(this)
        }
    }

    private fun forwardTokenToIntercom(token: String) {
        intercomPushClient.sendTokenToIntercom(application, token)
    }

    private fun registerToken(token: String) {
        // The chat SDK reports errors through TokenErrorLogger, which only logs them.
        ChatSdk.registerPushToken(token, TokenErrorLogger)
    }

    @SuppressLint("CheckResult")
    fun syncTokenWithServer(token: String) {
        // Builds the server subscription from the stored settings, the language store and the
        // Android ID, and runs it on the io scheduler.
        val registrar = FcmRegistrar.getInstance(
                SettingsProvider.getSettingsDataSource(applicationContext),
                SettingsProvider.getLanguageStore(applicationContext),
                SdkConfig.getAndroidId(applicationContext)
            )
            .subscribeToken(token)
            .subscribeOn(Schedulers.io())

        // Errors are logged by ThrowableLogger and then absorbed by the empty error handler, so a
        // failed sync is not retried here.
        subscription = registrar
            .doOnError(ThrowableLogger)
            .subscribe({}, {})
    }

    companion object {

        /**
         * The single channel used for every notification posted from this class.
         */
        private const val CHANNEL_ID = "CHANNEL_ID"

        private fun showNotification(
            context: Context,
            data: String?,
            title: String?,
            body: String?,
        ) {
            // Nothing is posted when the notification service cannot be obtained.
            val manager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return

            val channelName = context.getString(R.string.chanel_name)
            val chanel = NotificationChannel(
                CHANNEL_ID,
                channelName,
                NotificationManager.IMPORTANCE_HIGH
            )

            // Runs before every notification. Creating a channel that already exists does not
            // reset settings the user has changed.
            manager.createNotificationChannel(chanel)

            // FLAG_UPDATE_CURRENT refreshes the extras of a matching pending intent, and
            // FLAG_IMMUTABLE prevents the receiving side from changing the intent.
            val pendingIntentFlag = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT

            val intent = Intent(context, StartActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // The payload and title travel to StartActivity under the keys additional_data and
            // notification_name.
            intent.putExtra("additional_data", data)
            intent.putExtra("notification_name", title)

            // Seconds since epoch serve as both the request code and the notification id
            val id = (Date().time / 1000L % Int.MAX_VALUE).toInt()
            // Two notifications posted within the same second share this id and request code, so
            // the later one replaces the earlier.
            val contentIntent = PendingIntent.getActivity(context, id, intent, pendingIntentFlag)
            val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            val builder = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification_icon)
                .setColor(Color.parseColor("#7469C4"))
                .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.ic_launcher))
                .setContentTitle(title)
                .setContentText(body)
                .setStyle(NotificationCompat.BigTextStyle().bigText(body))
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setNumber(-1)
                .setContentIntent(contentIntent)

            manager.notify(id, builder.build())
        }
    }
}
