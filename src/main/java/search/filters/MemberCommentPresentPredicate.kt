/*
 * Returns true only when memberComment is neither null nor an empty string.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object MemberCommentPresentPredicate : (DiamondSelection) -> Boolean {
    override fun invoke(it: DiamondSelection) = !it.memberComment.isNullOrEmpty()
}
