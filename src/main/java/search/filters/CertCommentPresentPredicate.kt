/*
 * Returns true only when certComment is neither null nor an empty string.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object CertCommentPresentPredicate : (DiamondSelection) -> Boolean {
    override fun invoke(it: DiamondSelection) = !it.certComment.isNullOrEmpty()
}
