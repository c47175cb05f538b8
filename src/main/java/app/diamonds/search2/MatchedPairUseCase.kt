package app.diamonds.search2

import com.zenvozo.diamonds.api.data.models.DiamondPair
import io.reactivex.Single

class MatchedPairUseCase(
        private val findDiamondByIdUseCase: FindDiamondByIdUseCase,
        private val matchedPairTransformer: MatchedPairTransformer) {

    /**
     * Both diamonds are looked up with the same access code.
     */
    fun findMatchedPair(diamond1Id: Int, diamond2Id: Int, accessCode: Int): Single<DiamondPair> {
        val single = findDiamondByIdUseCase.findDiamond(diamond1Id, accessCode)
        val single1 = findDiamondByIdUseCase.findDiamond(diamond2Id, accessCode)
        val single2 = Single.zip(single, single1, MatchedPairZipper).map(matchedPairTransformer)
        return single2
    }
}
