package selectors

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/*
 * The filter screens' text selectors (options, the selection and its setter): the built
 * app.buynow.selectors ones under the names and parameters those screens call.
 */

@Composable
fun HorizontalSingleTextSelector(
    options: List<String>,
    setSize: (String) -> Unit,
    size: String,
    modifier: Modifier = Modifier,
    listState: LazyListState? = null,
    showUncheckIcon: Boolean = false
) = app.buynow.selectors.HorizontalSingleTextSelector(
    modifier = modifier, items = options, onItemStateChanged = setSize, selectedItemParameter = size, allowDeselect = showUncheckIcon
)

@Composable
fun HorizontalMultipleTextSelector(options: List<String>, setSizes: (List<String>) -> Unit, size: List<String>, modifier: Modifier = Modifier) =
    app.buynow.selectors.HorizontalMultipleTextSelector(
        modifier = modifier, items = options, onItemSelectionChanged = setSizes, selectedItemsParameter = size
    )

@Composable
fun HorizontalMultipleRangeSelector(options: List<String>, setSizes: (List<String>) -> Unit, size: List<String>, modifier: Modifier = Modifier) =
    app.buynow.selectors.HorizontalMultipleRangeSelector(modifier = modifier, items = options, onRangeChanged = setSizes, selectedItems = size)
