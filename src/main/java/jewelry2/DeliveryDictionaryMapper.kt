/*
 * Turns the lookups response into delivery form values: distinct location names, currencies per
 * location, currency symbols and term names, each following the items' order field.
 */
package jewelry2

import api.response.SingleResponse
import app.jewelry4.DeliveryLocationFormValues
import app.jewelry4.JewelryLookups

object DeliveryDictionaryMapper : (SingleResponse<JewelryLookups>) -> DeliveryLocationFormValues {

    override fun invoke(response: SingleResponse<JewelryLookups>): DeliveryLocationFormValues {
        val data = response.data

        // Sorts the response's own lists in place, so the caller's data is reordered too.
        if (data.deliveryLocations.size > 1) data.deliveryLocations.sortBy { it.order }
        if (data.deliveryLocationTerms.size > 1) data.deliveryLocationTerms.sortBy { it.order }

        // Example: locations (A,USD), (A,EUR), (B,USD) give shippingFrom [A,B], A -> [USD,EUR] and
        // currencies [USD,EUR]; a repeated currency name keeps its last symbol.
        return DeliveryLocationFormValues(
            shippingFrom = data.deliveryLocations.map { it.name }.distinct(),
            locationCurrencyMap = data.deliveryLocations
                .groupBy { it.name }
                .mapValues { it.value.map { item -> item.currencyName } },
            currencyCurrencySymbolMap = data.deliveryLocations.associate { it.currencyName to it.currencySymbol },
            currencies = data.deliveryLocations.map { it.currencyName }.distinct(),
            deliveryTerms = data.deliveryLocationTerms.map { it.name }
        )
    }
}
