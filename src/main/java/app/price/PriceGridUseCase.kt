/*
 * Builds the color-by-clarity price grid for one size index. It waits for the price sheet init
 * task, loads the sheet for the size, takes the first shape from the loaded filter, then zips the
 * shape list with that shape's size table. The values of the first size group become a map from
 * color to clarity to PriceSummary; if no colors come back, a D–M by IF–I2 grid of empty summaries
 * is used instead. The result pairs the PriceGrid with the loaded filter as a DiamondSearch.
 */
package app.price

import app.core.startup.SingleTask
import app.core.startup.ValueToSingle
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import com.zenvozo.price.api.data.models.DiamondShape
import com.zenvozo.price.api.data.models.PriceGrid
import com.zenvozo.price.api.data.models.PriceGrid.PriceSummary
import com.zenvozo.price.api.data.models.PriceSearchResult.SizeGroupResult
import com.zenvozo.price.api.data.models.SizeTable
import io.reactivex.Single
import price.cache.PriceApi
import java.util.HashMap
import java.util.Locale

class PriceGridUseCase(
    private val initPriceSheetUseCase: SingleTask<Boolean>,
    private val priceRepository: PriceApi,
    private val sizedCategoriesAction: ValueToSingle<SizeTable, DiamondShape>,
    private val shapesUseCase: SingleTask<List<String>>,
) : ValueToSingle<Pair<PriceGrid, DiamondSearch>, Int> {

    override fun fetch(request: Int): Single<Pair<PriceGrid, DiamondSearch>> {
        return executeForSize(request)
    }

    private fun executeForSize(size: Int): Single<Pair<PriceGrid, DiamondSearch>> {
        // The init result is ignored; it only orders the sheet request after init succeeds, and an
        // init error fails the whole Single.
        return initPriceSheetUseCase.execute().flatMap {

            priceRepository.getPriceSheet(size).flatMap { savedSearchFiltersResponse ->
                val loadedFilter = savedSearchFiltersResponse.data.loadedFilter
                // first() throws on an empty shape list, and that failure reaches the subscriber
                // as an error of the Single.
                val shapeString = loadedFilter.filter.shape.shapes.first()
                val shape = DiamondShape.fromString(shapeString)

                // The shape list and the size table are requested together, and the grid is built
                // only when both succeed.
                shapesUseCase.execute().zipWith(
                    sizedCategoriesAction.fetch(shape)
                ) { shapes, sizePairs ->

                    val resultsWithSpecificSize = savedSearchFiltersResponse.data.resultsPerSize[0]

                    // Only the first size group is read; index 0 throws on an empty list and the
                    // cast throws if the entry is another kind of result.
                    val data = resultsWithSpecificSize as SizeGroupResult

                    // run makes the HashMap the receiver, so put and isEmpty below act on it and
                    // it is passed on as colorClarityPrice.
                    val priceArray = HashMap<String, Map<String, PriceSummary>>().run {
                        // Colors keep response order, duplicates included; clarities go into an
                        // insertion-ordered set, so each appears once even when several colors
                        // list it.
                        val colors: MutableList<String> = arrayListOf()
                        val clarity = mutableSetOf<String>()

                        data.values.forEach { tradeValue ->
                            colors.add(tradeValue.color)
                            // Keys are upper-cased with the default locale, e.g. "vs1" becomes
                            // "VS1"; if two keys differ only in case, associate keeps the later
                            // one.
                            val map = tradeValue.values.entries.associate { (clarityKey, clarityValue) ->

                                clarity.add(clarityKey.uppercase(Locale.getDefault()))

                                clarityKey.uppercase(Locale.getDefault()) to PriceSummary(
                                    bestPrice = clarityValue.bestPrice,
                                    bestDiscount = clarityValue.bestDiscount,
                                    averagePrice = clarityValue.averagePrice,
                                    averageDiscount = clarityValue.averageDiscount,
                                    diamondsCount = clarityValue.diamondsCount,
                                    diamondsValue = clarityValue.diamondsValue,
                                )
                            }

                            // A repeated color replaces its earlier map entry but still appears
                            // twice in colors.
                            put(tradeValue.color, map)
                        }
                        val defaultColors = arrayListOf("D", "E", "F", "G", "H", "I", "J", "K", "L", "M")
                        val defaultClarity = setOf("IF", "VVS1", "VVS2", "VS1", "VS2", "SI1", "SI2", "I1", "I2")
                        // The default grid is used only when no color came back: ten colors times
                        // nine clarities of all-null summaries. A color with no clarities still
                        // counts as data.
                        if (isEmpty()) {
                            defaultColors.forEach {
                                put(it, defaultClarity.associateWith {
                                    PriceSummary(
                                        bestPrice = null,
                                        bestDiscount = null,
                                        averagePrice = null,
                                        averageDiscount = null,
                                        diamondsCount = null,
                                        diamondsValue = null,
                                    )
                                })
                            }
                        }

                        // The two axes fall back independently, so colors with no clarity keys
                        // give the real colors against the default clarities.
                        val gridColors = colors.ifEmpty {
                            defaultColors
                        }

                        val gridClarity = clarity.ifEmpty {
                            defaultClarity
                        }

                        val priceGrid = PriceGrid(
                            shape = shape.shape(),
                            isSpecificSize = loadedFilter.filter.size.isSpecificSize,
                            sizeFrom = loadedFilter.filter.size.sizeFrom,
                            sizeTo = loadedFilter.filter.size.sizeTo,
                            sizeGrids = loadedFilter.filter.size.sizeGrids,
                            shapes = shapes,
                            sizedCategories = sizePairs,
                            colors = gridColors,
                            clarities = gridClarity.toList(),
                            colorClarityPrice = this
                        )

                        // The loaded filter travels with the grid, so callers get the search the
                        // sheet was built from.
                        priceGrid to loadedFilter
                    }

                    priceArray
                }
            }
        }
    }
}
