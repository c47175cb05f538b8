package app.price

import app.core.startup.SingleTask
import app.network.api.PriceApiContract
import com.zenvozo.price.api.data.models.Currency2
import io.reactivex.Single
import kotlin.math.max
import kotlin.math.min

class DiamondPricesLoader(
    private val priceService: PriceApiContract,
    private val loadCurrencyAction: SingleTask<Currency2>,
    private val minNumberOfDiamonds: Int = 20
) {

    fun loadPrices(
        diamondsPricesRequest: DiamondPriceQuery
    ): Single<PriceStatistics> = priceService.getCalculatorPrice(
        diamondsPricesRequest.shape,
        diamondsPricesRequest.clarity,
        diamondsPricesRequest.color,
        diamondsPricesRequest.size
    )
        .map { response ->
            val prices = response.data.prices
            // Below minNumberOfDiamonds (default 20) the else branch returns an empty chart with
            // every index at -1 and zero prices.
            if (prices.size >= minNumberOfDiamonds) {
                var min = Double.MAX_VALUE
                // Double.MIN_VALUE is the smallest positive double, not the most negative, so max
                // starts just above zero.
                var max = Double.MIN_VALUE
                val sortedPrices = prices.map {
                    min = min(min, it.pricePerCarat)
                    max = max(max, it.pricePerCarat)
                    it.pricePerCarat
                }
                    .toMutableList()

                val avg = prices.map { it.pricePerCarat }.average()
                // The sorted set drops duplicate per-carat prices, so realSize counts distinct
                // prices rather than diamonds.
                val sortedPricesWithoutDuplicates = sortedPrices.toSortedSet().toMutableList()

                val realSize = sortedPricesWithoutDuplicates.size

                var myPriceIndex = -1
                var avgPriceIndex = -1

                var myPriceNeedToInsert = false
                var avgPriceNeedToInsert = false

                // There are multiple cases
                // 1. There is no your price or
                // avg price in list. In this case need to define proper indexes for insertion
                // and use this indexes before return from this fun
                // 2. One of price is in the list, another no, then need to define proper index for not in list price
                // 3. Both of prices in list. like in case 2 in this case we don't need any indexes to insert

                // Try to find index for your price
                val yourPricePerCarat = diamondsPricesRequest.yourPricePerCaratPrice
                // Blocks the map thread until the currency rate arrives; the rate is fetched again
                // for the exchanged price below.
                val currentRate = loadCurrencyAction.execute().blockingGet().currentCalculationRate
                val yourRateValue = (yourPricePerCarat / currentRate.toDouble())

                // Here we need to clamp this self price to all prices range
                // For example self price can be 880 and sorted prices are like 101 ana 700.
                // we need to get rate 700 in this case because we want to see best our own price
                // comparison in all our diamond prices.
                val myPricePerCarat = max(min(yourRateValue, max), min)
                // Stops one before lastIndex because each step also reads element i + 1; with a
                // single distinct price the loop never runs and both indexes stay -1.
                for (i in 0 until sortedPricesWithoutDuplicates.lastIndex) {
                    if (myPriceIndex == -1 && myPricePerCarat == sortedPricesWithoutDuplicates[i]) {
                        myPriceIndex = i
                    } else if (myPriceIndex == -1 && myPricePerCarat == sortedPricesWithoutDuplicates[i + 1]) {
                        myPriceIndex = i + 1
                    } else if (myPriceIndex == -1
                        && myPricePerCarat < sortedPricesWithoutDuplicates[i + 1]
                        && myPricePerCarat > sortedPricesWithoutDuplicates[i]
                    ) {
                        // Strictly between two neighbours means the price is absent and goes at i
                        // + 1, the slot after the smaller one.
                        myPriceIndex = i + 1
                        myPriceNeedToInsert = true
                    }


                    // Avg is not clamped, but the mean of the prices always lies between min and
                    // max, so it is found or inserted like your price.
                    if (avgPriceIndex == -1) {
                        if (avg == sortedPricesWithoutDuplicates[i]) {
                            avgPriceIndex = i
                        }
                        else if (avg == sortedPricesWithoutDuplicates[i + 1]) {
                            avgPriceIndex = i + 1
                        }
                        // Need to insert
                        else if (avg < sortedPricesWithoutDuplicates[i + 1]
                            && avg > sortedPricesWithoutDuplicates[i]
                        ) {
                            avgPriceIndex = i + 1
                            avgPriceNeedToInsert = true
                        }
                    }

                }

                // Event when we find place in moving may be there is no place, like myPriceIndex
                // position may already the last item in list and this means that we will get error
                // when will try to insert item in place that more than diamonds size on device
                // then we suppose that item should be last and there is no more items
                val prices : MutableList<Double> = sortedPricesWithoutDuplicates

                // T = Need to insert position for your price
                // F = no need to insert
                // if none = no your price

                // Cover case with and if your price also needed to insert
                // in this case need to define position correctly in case if they
                // are on same side from each other like
                // T F or F T. If have different state like
                // T T or F F we don't need any forwarding of your or avg prices
                if (myPriceNeedToInsert && avgPriceNeedToInsert) {
                    // Two possible cases

                    // 1. If your price and avg price position the same
                    // in this case no any forwarding and need just put your price on correct
                    // position.
                    if (myPriceIndex == avgPriceIndex) {
                        // With the same insert slot only your price is added; the avg index then
                        // points at your price's entry.
                        prices.add(myPriceIndex, myPricePerCarat)
                    }
                    // 2. when one of prices position on left to another
                    else if (myPriceIndex < avgPriceIndex) {
                        prices.add(myPriceIndex, myPricePerCarat)
                        // Inserting your price first shifts everything right of it by one, so the
                        // avg slot moves along.
                        avgPriceIndex += 1
                        // min with prices.size keeps the insert index within bounds so add never
                        // throws.
                        prices.add(min(avgPriceIndex, prices.size), avg)
                    } else if (myPriceIndex > avgPriceIndex) {
                        prices.add(avgPriceIndex, avg)
                        // Same shift as above, mirrored: avg went in first on the left, pushing
                        // your slot right.
                        myPriceIndex += 1
                        prices.add(min(myPriceIndex, prices.size), myPricePerCarat)
                    }
                }
                // Also in two cases it may be clear
                // if item is only one price to add
                // in this case only the other price, already in the list
                // at or after the inserted one, needs forwarding
                else if (myPriceNeedToInsert) {
                    prices.add(myPriceIndex, myPricePerCarat)
                    if (avgPriceIndex >= myPriceIndex) avgPriceIndex += 1
                } else if (avgPriceNeedToInsert) {
                    prices.add(avgPriceIndex, avg)
                    if (myPriceIndex >= avgPriceIndex) myPriceIndex += 1
                }

                // The exchanged price is not clamped, unlike yourPrice, so it can fall outside
                // min..max.
                PriceStatistics(
                    totalPrices = prices.map { it.toFloat() }.toFloatArray(),
                    yourPriceIndex = myPriceIndex,
                    yourPricePerCaratPrice = myPricePerCarat,
                    actualYourPricePerCaratPrice = diamondsPricesRequest.yourPricePerCaratPrice / loadCurrencyAction.execute().blockingGet().currentCalculationRate.toDouble(),
                    averagePriceIndex = avgPriceIndex,
                    averagePrice = avg,
                    lowestPrice = min,
                    highestPrice = max,
                    pricesCount = realSize
                )
            } else {
                PriceStatistics(
                    totalPrices = FloatArray(0),
                    yourPriceIndex = -1,
                    yourPricePerCaratPrice = 0.0,
                    actualYourPricePerCaratPrice = diamondsPricesRequest.yourPricePerCaratPrice,
                    averagePriceIndex = -1,
                    averagePrice = 0.0,
                    lowestPrice = 0.0,
                    highestPrice = 0.0,
                    pricesCount = 0
                )
            }
        }
}
