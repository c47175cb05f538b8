/*
 * True only when isShowTreated is exactly true; null and false both give false.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object IsShowTreatedFlag : (DiamondSelection) -> Boolean {
    override fun invoke(selection: DiamondSelection): Boolean =
        selection.treatment.isShowTreated == true
}
