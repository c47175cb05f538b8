/*
 * Implements ShareNetworkService by forwarding each call to the ShareApi proxy, except event
 * tracking, which goes to the injected ItemAnalyticService. Paging requests are first flattened
 * into query parameters; the other methods pass their request objects through unchanged as bodies.
 */
package app.sharing.network

import api.response.ErrorResponse
import api.response.SingleResponse
import app.share.ShareNetworkService
import app.share2.ChatChannelRequest
import app.share2.ItemPageEvent
import app.share2.ShareInfo
import app.share2.ShareItemRequest
import app.share2.SharesPageRequest
import app.share2.SimpleShareRequest
import io.reactivex.Single
import app.api2.BaseRetrofitService
import retrofit2.Retrofit
import app.config.BaseUrlProvider

internal class ShareService constructor(
    retrofit: Retrofit,
    baseUrlProvider: BaseUrlProvider,
    private val shareAnalyticNetworkService: ItemAnalyticService
) : BaseRetrofitService<ShareApi>(retrofit, baseUrlProvider), ShareNetworkService {

    override fun trackShareEvent(shareAnalyticEvent: ItemPageEvent): Single<ErrorResponse> =
        shareAnalyticNetworkService.sendItemEvent(shareAnalyticEvent)

    override fun getServiceClass() = ShareApi::class.java

    override fun createShare(shareRequest: ShareItemRequest) = service.createShare(shareRequest)

    override fun fetchSharedContacts(request: SharesPageRequest): Single<SingleResponse<ArrayList<ShareInfo>>> =
        request.run {
            // Each SharesPageRequest field becomes one query parameter under these exact keys,
            // with the page numbers sent as decimal strings; for example, page 2 of size 20 gives
            // PageNumber=2 and PageSize=20.
            val params = hashMapOf(
                "PageNumber" to pageNumber.toString(),
                "PageSize" to pageSize.toString(),
                "OrderBy" to orderBy,
                "Ordering" to ordering,
                "MyContactIds" to myContactId
            )
            service.fetchMobileShares(params)
        }

    override fun shareItem(shareRequest: SimpleShareRequest) = service.createPublicShare(shareRequest)

    override fun shareToChat(chatShareRequest: ChatChannelRequest) = service.createChatShare(chatShareRequest)
}
