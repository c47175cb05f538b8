/*
 * Suspend lookup of an account's jewelry count, implemented by JewelryCountClient.
 */
package api.ixdetix

import api.response.SingleResponse
import com.zenvozo.people.api.data.models.AccountListingJewelryResponse

interface JewelryCountRepository {
    suspend fun getJewelryCount(accountId: String?): SingleResponse<AccountListingJewelryResponse>
}
