package app.diamonds.search2

import app.diamonds.repository.DiamondsApi
import com.zenvozo.diamonds.api.data.models.DiamondSellerComment
import io.reactivex.Completable

/**
 * Sends a buyer's report that a listing is incorrect: the diamond, the comment and the seller.
 */
class ReportIncorrectListingUseCase(private val diamondsRepository: DiamondsApi) {

    fun execute(listingId: Long, comment: String, userId: Long): Completable =
        diamondsRepository.reportIncorrectListing(DiamondSellerComment(listingId, comment, userId))
}
