/*
 * Builds a PriceList for one shape and size by combining three asynchronous sources: the price
 * source's color table, the size categories for the shape, and the date of the last price sheet
 * update. Single.zip emits only after all three succeed, and fails if any one of them fails. The
 * outer keys of the price map become a sorted size list. The inner keys of one row become a second
 * list.
 */
package app.price

import app.core.startup.SingleTask
import app.core.startup.ValueToSingle
import com.zenvozo.price.api.data.models.DiamondShape
import com.zenvozo.price.api.data.models.PriceList
import com.zenvozo.price.api.data.models.ShapeSize
import com.zenvozo.price.api.data.models.SizeTable
import price.cache.PriceSource
import io.reactivex.Single
import java.util.Date

class LoadPriceSheetUseCase(
    private val priceRepository: PriceSource,
    private val loadSizeCategoriesUseCase: ValueToSingle<SizeTable, DiamondShape>,
    private val loadLastPriceSheetUpdatingUseCase: SingleTask<Date>
) : ValueToSingle<PriceList, ShapeSize> {

    /**
     * Fixed list of two shape strings, returned the same way whatever shape is requested.
     */
    private val supportedShapes: List<String> =
        listOf(DiamondShape.ROUND.shape(), DiamondShape.PEAR.shape())

    override fun fetch(request: ShapeSize): Single<PriceList> {
        // singleOrError fails unless the readiness stream emits exactly one item and completes.
        // Only then is the color table requested, using the first value of the size pair.
        // firstOrError keeps just its first emission.
        val priceListSingle = priceRepository.observeReady()
            .singleOrError()
            .flatMap {
                priceRepository.getColorTable(request.shape, request.size.first).firstOrError()
            }
        // The request's shape string is parsed into a DiamondShape before the size categories are
        // loaded.
        val sizeCategoriesSingle = loadSizeCategoriesUseCase.fetch(
            DiamondShape.fromString(request.shape)
        )
        val lastUpdateDateSingle = loadLastPriceSheetUpdatingUseCase.execute()

        return Single.zip(
            priceListSingle,
            sizeCategoriesSingle,
            lastUpdateDateSingle,
            { priceList, sizedCategories, lastUpdateDate ->
                val sizes = ArrayList(priceList.keys)
                val colors = ArrayList<String>()
                // Colors are taken from the row of the first size key, before sorting
                if (sizes.isNotEmpty()) {
                    // The not-null assertion cannot fail here, because the key is taken from the
                    // map's own key set.
                    colors.addAll(priceList[sizes[0]]!!.keys)
                }
                sizes.sort()
                PriceList(
                    shapes = supportedShapes,
                    sizedCategories = sizedCategories,
                    colors = sizes,
                    clarities = colors,
                    colorClarityPrice = priceList,
                    lastPriceListDate = lastUpdateDate
                )
            }
        )
    }
}
