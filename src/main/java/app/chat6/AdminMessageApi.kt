/*
 * Retrofit endpoint that posts a channel text message as the body to the admin message path and
 * returns a Completable.
 */
package app.chat6

import app.chat5.ChannelTextMessage
import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST

interface AdminMessageApi {
    @POST("chat/api/Chat/AdminMessage")
    fun sendAdminMessage(
        @Body adminMessageRequest: ChannelTextMessage,
    ): Completable
}
