/*
 * True when certComment or memberComment holds a non-empty value; a null comment counts as unset.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

object CommentFilter: (DiamondSelection) -> (Boolean) {
    override fun invoke(request: DiamondSelection) =
        (request.certComment?.isNotEmpty() == true) ||
                (request.memberComment?.isNotEmpty() == true)
}
