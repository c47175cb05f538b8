/*
 * Returns the raw flexible-delivery boolean, boxed as Any, for the location filter.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object LocationsFlexibleDeliveryRawValue : (DiamondSelection) -> Any {
    override fun invoke(selection: DiamondSelection): Any = selection.location.flexibleDelivery
}
