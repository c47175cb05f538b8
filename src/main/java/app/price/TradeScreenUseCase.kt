/*
 * Builds the price grid for one diamond search. The price-sheet initialisation must succeed first,
 * then the shape list and the size categories for the search's first shape are zipped. Inside the
 * zip, the repository's price details are fetched with a blocking call and folded into a
 * color-to-clarity map of summaries. Fixed default colors and clarities fill any empty part, so
 * the grid's color list, clarity list and map are never empty.
 */
package app.price

import app.core.startup.SingleTask
import app.core.startup.ValueToSingle
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import com.zenvozo.price.api.data.models.DiamondShape
import com.zenvozo.price.api.data.models.PriceGrid
import com.zenvozo.price.api.data.models.SizeTable
import io.reactivex.Single
import java.util.Locale
import price.cache.PriceApi

class TradeScreenUseCase(
    private val initPriceSheetUseCase: SingleTask<Boolean>,
    private val priceRepository: PriceApi,
    private val sizedCategoriesAction: ValueToSingle<SizeTable, DiamondShape>,
    private val shapesUseCase: SingleTask<List<String>>
) : ValueToSingle<PriceGrid, DiamondSearch> {

    override fun fetch(request: DiamondSearch): Single<PriceGrid> {

        // This runs when fetch is called, before any subscription, and first() throws if the
        // search holds no shape.
        val shape = DiamondShape.fromString(request.filter.shape.shapes.first())
        val blockingInit = initPriceSheetUseCase.execute()

        // The Boolean from initialisation is ignored; flatMap only orders the work, and an
        // initialisation error ends the chain.
        return blockingInit.flatMap {

            val shapesTask = shapesUseCase.execute()
            val sizedCategoriesTask = sizedCategoriesAction.fetch(shape)
            // The zip function blocks on the price details, so any failure there becomes this
            // Single's error.
            return@flatMap shapesTask.zipWith(sizedCategoriesTask) { shapes, sizePairs ->

                priceRepository.getPriceDetails(request)
                    .map {

                        // Only the first per-size result is read, and an empty list throws here.
                        val resultsPerSize = it.data.resultsPerSize[0]

                        // A HashMap keeps no order, so order comes from the color and clarity
                        // lists.
                        val priceGridMap = hashMapOf<String, Map<String, PriceGrid.PriceSummary>>()
                        val colorList = mutableListOf<String>()
                        // The set keeps first-seen order and drops clarities repeated across
                        // colors; colorList keeps duplicates, while a repeated color overwrites
                        // its earlier map entry.
                        val clarityList = mutableSetOf<String>()

                        resultsPerSize.values.forEach { priceSummary ->
                            colorList.add(priceSummary.color)
                            val priceMap = priceSummary.values
                            val priceSummaryMap =
                                mutableMapOf<String, PriceGrid.PriceSummary>()
                            priceMap.forEach { (claritySummaryKey, priceSummaryValue) ->
                                priceSummaryMap[claritySummaryKey.uppercase(Locale.getDefault())] =
                                    PriceGrid.PriceSummary(
                                        bestPrice = priceSummaryValue.bestPrice,
                                        bestDiscount = priceSummaryValue.bestDiscount,
                                        averagePrice = priceSummaryValue.averagePrice,
                                        averageDiscount = priceSummaryValue.averageDiscount,
                                        diamondsCount = priceSummaryValue.diamondsCount,
                                        diamondsValue = priceSummaryValue.diamondsValue
                                    )
                                // This uses the same uppercased key as the map, so each clarity
                                // matches its entries; vvs1 becomes VVS1.
                                clarityList.add(claritySummaryKey.uppercase(Locale.getDefault()))
                            }
                            priceGridMap[priceSummary.color] = priceSummaryMap
                        }
                        var defaultColors = arrayListOf("D", "E", "F", "G", "H", "I", "J", "K", "L", "M")
                        var defaultClarity = mutableSetOf("IF","VVS1", "VVS2", "VS1", "VS2", "SI1", "SI2", "I1", "I2")
                        // This applies only when no color came back. Colors with no clarity values
                        // leave empty inner maps here, and then only the clarity list is defaulted
                        // below.
                        if (priceGridMap.isEmpty()) {
                            defaultColors.forEach { color ->
                                val defaultClarityMap =
                                    mutableMapOf<String, PriceGrid.PriceSummary>()
                                defaultClarity.forEach { clarity ->
                                    defaultClarityMap[clarity] =
                                        PriceGrid.PriceSummary(null, null, null, null, null, null)
                                }
                                priceGridMap[color] = defaultClarityMap
                            }
                        }

                        if (colorList.isEmpty()){
                            colorList.addAll(defaultColors)
                        }
                        if (clarityList.isEmpty()){
                            clarityList.addAll(defaultClarity)
                        }

                        return@map PriceGrid(
                            shape = shape.shape(),
                            isSpecificSize = request.filter.size.isSpecificSize,
                            sizeFrom = request.filter.size.sizeFrom,
                            sizeTo = request.filter.size.sizeTo,
                            sizeGrids = request.filter.size.sizeGrids,
                            shapes = shapes,
                            sizedCategories = sizePairs,
                            colors = colorList,
                            clarities = clarityList.toMutableList(),
                            colorClarityPrice = priceGridMap
                        )
                    }.blockingGet()
            }
        }
    }
}
