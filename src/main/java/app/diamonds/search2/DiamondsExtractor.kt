/*
 * Unwraps the diamond list from a page response; the response's errors are not carried into the
 * result.
 */
package app.diamonds.search2

import api.response.SingleResponse
import com.zenvozo.diamonds.api.data.models.Diamond
import com.zenvozo.diamonds.api.network.request.DiamondPage

object DiamondsExtractor : (SingleResponse<DiamondPage>) -> List<Diamond> {
    override fun invoke(response: SingleResponse<DiamondPage>): List<Diamond> {
        return response.data.diamonds
    }
}
