/*
 * True when the rapQualities collection holds at least one entry.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object HasRapQualities : (DiamondSelection) -> Boolean {
    override fun invoke(selection: DiamondSelection): Boolean =
        selection.rapQualities.isNotEmpty()
}
