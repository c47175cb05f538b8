package app.diamonds.search2

import api.response.SingleResponse
import app.diamonds.repository.DiamondsApi
import com.zenvozo.diamonds.api.data.models.Diamond
import io.reactivex.Single

/**
 * Looks a diamond up by its id (the details of the back end); FindDiamondByIdUseCase extends it
 * with the media lookup and the fall-back to the user's own listing. An access code of 0 is sent
 * as none.
 */
open class BaseDiamondByIdUseCase(private val diamondsRepository: DiamondsApi) {

    open fun findDiamond(diamondId: Int, accessCode: Int): Single<SingleResponse<Diamond>> =
        diamondsRepository.getDiamond(diamondId, if (accessCode != 0) accessCode else null)
}
