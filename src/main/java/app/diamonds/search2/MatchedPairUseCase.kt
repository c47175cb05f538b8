/*
 * Builds a diamond pair by looking up both ids with the same access code, zipping the two
 * responses in argument order and passing the pair through the result mapper; either lookup
 * failing fails the whole pair.
 */
package app.diamonds.search2

import com.zenvozo.diamonds.api.data.models.DiamondPair
import api.response.SingleResponse
import com.zenvozo.diamonds.api.data.models.Diamond
import io.reactivex.Single
import io.reactivex.functions.BiFunction

class MatchedPairUseCase(
        private val findDiamondByIdUseCase: BaseDiamondByIdUseCase,
        private val matchedPairTransformer: DiamondResultMapper) {

    fun findMatchedPair(diamond1Id: Int, diamond2Id: Int, accessCode: Int): Single<DiamondPair> {
        val single = findDiamondByIdUseCase.findDiamond(diamond1Id, accessCode)
        val single1 = findDiamondByIdUseCase.findDiamond(diamond2Id, accessCode)
        val single2 = Single.zip(single, single1, BiFunction(MatchedPairZipper)).map(matchedPairTransformer)
        return single2
    }
}
