/*
 * Yields certComment for display, with null turned into an empty string.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object CertCommentText : (DiamondSelection) -> String {
    override fun invoke(it: DiamondSelection) = it.certComment.orEmpty()
}
