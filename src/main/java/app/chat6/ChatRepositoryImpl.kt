/*
 * Chat repository that passes message sending to an injected ChatMessageSender and calls ChatApi
 * for channel URL updates and access tokens. The token response is kept in a volatile field.
 * getChatToken defers to fetchChatToken at subscription time, and fetchChatToken, holding the
 * instance lock, either returns the cached response or fetches a new one with a blocking call.
 * Detaching the context clears the cache, so the next subscription fetches again.
 */
package app.chat6

import android.content.Context
import app.chat5.AuthToken
import app.chat5.ChannelRef
import app.listeners2.ContextListener
import api.response.SingleResponse
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleSource
import app.api2.BaseRetrofitService
import retrofit2.Retrofit
import timber.log.Timber
import app.config.BaseUrlProvider

class ChatRepositoryImpl(
    retrofit: Retrofit,
    baseUrlProvider: BaseUrlProvider,
    private val newChatService: ChatMessageSender
) : BaseRetrofitService<ChatApi>(retrofit, baseUrlProvider),
    ChatRepository,
    ContextListener {

    override fun getServiceClass(): Class<ChatApi> = ChatApi::class.java

    @Volatile
    private var cachedToken: SingleResponse<AuthToken>? = null

    override fun sendMessage(
        channelUrl: String,
        message: String
    ): Completable {
        return newChatService.sendMessage(channelUrl, message)
    }

    // The token is fetched once and reused until invalidated or the context is detached.
    private fun fetchChatToken(forceRefresh: Boolean): SingleSource<SingleResponse<AuthToken>> {
        Timber.d("Acquiring lock in %s", Thread.currentThread().name)
        synchronized(this) {
            Timber.d("Acquired lock in %s", Thread.currentThread().name)
            return if (cachedToken == null || forceRefresh) {
                // blockingGet runs the request on the subscribing thread while the lock is held,
                // so concurrent subscribers wait and then reuse the stored token rather than each
                // sending a request. If the request fails, the error leaves through defer as an
                // error of the returned Single, and the cached value stays unchanged.
                cachedToken = service.getAccessToken().blockingGet()
                Timber.d("Released lock in %s", Thread.currentThread().name)
                Single.just(cachedToken)
            } else {
                Single.just(cachedToken)
            }
        }
    }

    /**
     * Because of defer, each subscriber checks the cache again when it subscribes; with invalidate
     * set to true, every subscription fetches a new token.
     */
    override fun getChatToken(invalidate: Boolean): Single<SingleResponse<AuthToken>> =
        Single.defer { fetchChatToken(invalidate) }

    override fun updateChannelUrl(
        offerId: String,
        buyerId: String
    ): Single<SingleResponse<ChannelRef>> {
        return service.updateChannelUrl(offerId, buyerId)
    }

    companion object {
        private var instance: ChatRepositoryImpl? = null

        fun provide(retrofit: Retrofit, baseUrlProvider: BaseUrlProvider, newChatService: ChatMessageSender): ChatRepositoryImpl {
            // Later calls return the first instance and ignore all their arguments, including
            // newChatService.
            if (instance == null) {
                instance = ChatRepositoryImpl(retrofit, baseUrlProvider, newChatService)
            }

            return instance!!
        }
    }

    override fun onContextAttached(context: Context) = Unit

    override fun onContextDetached(context: Context) {
        // After this, the next getChatToken call goes to the server even when invalidate is false.
        cachedToken = null
    }
}
