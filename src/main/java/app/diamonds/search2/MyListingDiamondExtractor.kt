/*
 * Turns a page response into a single-diamond response holding the page's first diamond and its
 * errors.
 */
package app.diamonds.search2

import api.response.SingleResponse
import com.zenvozo.diamonds.api.data.models.Diamond
import com.zenvozo.diamonds.api.network.request.DiamondPage

object MyListingDiamondExtractor : (SingleResponse<DiamondPage>) -> SingleResponse<Diamond> {

    override fun invoke(myListingResponseBaseResponse: SingleResponse<DiamondPage>): SingleResponse<Diamond> {
        val response = SingleResponse<Diamond>()

        val diamonds = myListingResponseBaseResponse.data.diamonds
        // With an empty page the data is left as a new SingleResponse has it, while errors are
        // still copied.
        if (diamonds.isNotEmpty()) {
            response.data = diamonds[0]
        }
        response.errors = myListingResponseBaseResponse.errors
        return response
    }
}
