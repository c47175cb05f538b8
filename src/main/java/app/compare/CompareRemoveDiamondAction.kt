/*
 * Remove callback that ignores its Diamond argument and toggles the diamond captured at
 * construction through the view model.
 */
package app.compare

import com.zenvozo.diamonds.api.data.models.Diamond
import com.zenvozo.diamonds.impl.compare.CompareListViewModel

internal class CompareRemoveDiamondAction(
    private val viewModel: CompareListViewModel,
    private val diamond: Diamond,
) : (Diamond) -> Unit {

    override fun invoke(item: Diamond) {
        viewModel.toggleDiamond(diamond)
    }
}
