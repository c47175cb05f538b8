/*
 * Bundles a delivery-location form's choice lists, with maps from each location to its currency
 * list and from each currency to its symbol.
 */
package app.jewelry4

data class DeliveryLocationFormValues(val shippingFrom: List<String>, val locationCurrencyMap: Map<String, List<String>>,
                                      val currencyCurrencySymbolMap: Map<String, String>, val currencies: List<String>,
                                      val deliveryTerms: List<String>)
