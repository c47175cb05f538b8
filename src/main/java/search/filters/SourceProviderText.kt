/*
 * Joins source providers with ", "; a null list gives an empty string, the same case the filter
 * treats as unset.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

object SourceProviderText : (DiamondSelection) -> (String) {
    override fun invoke(request: DiamondSelection): String {
        return request.sourceProvider?.joinToString() ?: ""
    }
}
