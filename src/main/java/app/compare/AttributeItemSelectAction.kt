/*
 * Row-select callback that ignores the element text and passes the grid title at the tapped index
 * to the view model's compare ids.
 */
package app.compare

import app.diamonds.format.CompareParametersConfigurator
import com.zenvozo.diamonds.impl.compare.CompareListViewModel

internal class AttributeItemSelectAction(
    private val configurator: CompareParametersConfigurator,
    private val viewModel: CompareListViewModel,
) : (String, Int) -> Unit {

    override fun invoke(element: String, index: Int) {
        viewModel.addCompareId(configurator.getGridTitles()[index])
    }
}
