/*
 * Pairs the data of two diamond responses, first argument first; errors on the responses are not
 * carried into the pair.
 */
package app.diamonds.search2

import api.response.SingleResponse
import com.zenvozo.diamonds.api.data.models.Diamond
import com.zenvozo.diamonds.api.data.models.DiamondPair

object MatchedPairZipper : (SingleResponse<Diamond>, SingleResponse<Diamond>) -> DiamondPair {
    override fun invoke(diamondBaseResponse: SingleResponse<Diamond>, diamondBaseResponse2: SingleResponse<Diamond>): DiamondPair {
        return DiamondPair(diamondBaseResponse.data, diamondBaseResponse2.data)
    }
}
