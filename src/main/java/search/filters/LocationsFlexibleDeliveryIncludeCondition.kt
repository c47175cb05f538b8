/*
 * Includes the location filter only when flexible delivery is switched on.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object LocationsFlexibleDeliveryIncludeCondition: (DiamondSelection) -> Boolean {
    override fun invoke(selection: DiamondSelection): Boolean = selection.location.flexibleDelivery
}
