/*
 * Sends a chat message by wrapping the channel URL and text in a ChannelTextMessage and posting it
 * through the admin message endpoint. getServiceClass names AdminMessageApi to the base class,
 * whose service property makes the call, and provide hands out one shared instance.
 */
package app.chat6

import app.chat5.ChannelTextMessage
import io.reactivex.Completable
import app.api2.BaseAdminMessageService
import retrofit2.Retrofit
import app.config.BaseUrlProvider

class AdminMessageService(
    retrofit: Retrofit,
    baseUrlProvider: BaseUrlProvider
) : BaseAdminMessageService<AdminMessageApi>(retrofit, baseUrlProvider), ChatMessageSender {

    override fun getServiceClass(): Class<AdminMessageApi> = AdminMessageApi::class.java

    override fun sendMessage(channelUrl: String, message: String): Completable {
        return service.sendAdminMessage(
            ChannelTextMessage(
                channelUrls = channelUrl,
                message = message
            )
        )
    }

    companion object {
        private var instance: AdminMessageService? = null

        fun provide(
            retrofit: Retrofit,
            baseUrlProvider: BaseUrlProvider
        ): AdminMessageService {
            // Later calls ignore the retrofit and base URL provider they pass and get back the
            // first instance built.
            if (instance == null) {
                instance = AdminMessageService(retrofit, baseUrlProvider)
            }
            return instance!!
        }
    }

}
