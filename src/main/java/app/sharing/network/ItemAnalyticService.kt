/*
 * Retrofit-backed wrapper around ItemAnalyticApi that sends item page events.
 */
package app.sharing.network

import api.response.ErrorResponse
import app.share2.ItemPageEvent
import io.reactivex.Single
import app.api2.BaseApiRepository
import retrofit2.Retrofit
import app.config.BaseUrlProvider

internal class ItemAnalyticService constructor(
    retrofit: Retrofit,
    baseUrlProvider: BaseUrlProvider
) : BaseApiRepository<ItemAnalyticApi>(retrofit, baseUrlProvider) {

    /**
     * The path id is read from the event itself, so one event supplies both the URL and the body.
     */
    fun sendItemEvent(shareAnalyticEvent: ItemPageEvent): Single<ErrorResponse> =
        service.postItemEvent(shareAnalyticEvent.itemId, shareAnalyticEvent)

    override fun getServiceClass() = ItemAnalyticApi::class.java
}
