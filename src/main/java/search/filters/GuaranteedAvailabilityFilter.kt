/*
 * Active exactly when the showOnly isGuaranteedAvailable flag is set; no other field is read.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

object GuaranteedAvailabilityFilter: (DiamondSelection) -> (Boolean) {
    override fun invoke(request: DiamondSelection) = request.showOnly.isGuaranteedAvailable
}
