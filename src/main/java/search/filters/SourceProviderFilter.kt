/*
 * True only when sourceProvider is non-null and holds at least one entry.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

object SourceProviderFilter: (DiamondSelection) -> (Boolean) {
    override fun invoke(request: DiamondSelection) =
        !request.sourceProvider.isNullOrEmpty()
}
