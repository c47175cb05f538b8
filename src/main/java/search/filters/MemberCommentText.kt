/*
 * Yields memberComment for display, with null replaced by an empty string.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object MemberCommentText : (DiamondSelection) -> String {
    override fun invoke(it: DiamondSelection) = it.memberComment.orEmpty()
}
