package selectors

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/*
 * The filter screens' text selectors (options, the selection and its setter): the built
 * app.buynow.selectors ones under the names and parameters those screens call. Their grid gets a
 * row's height, as the filter screens list them in a lazy column.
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
    modifier = modifier.height(88.dp), items = options, onItemStateChanged = setSize, selectedItemParameter = size, allowDeselect = showUncheckIcon
)

@Composable
fun HorizontalMultipleTextSelector(options: List<String>, setSizes: (List<String>) -> Unit, size: List<String>, modifier: Modifier = Modifier) =
    app.buynow.selectors.HorizontalMultipleTextSelector(
        modifier = modifier.height(88.dp), items = options, onItemSelectionChanged = setSizes, selectedItemsParameter = size
    )

@Composable
fun HorizontalMultipleRangeSelector(options: List<String>, setSizes: (List<String>) -> Unit, size: List<String>, modifier: Modifier = Modifier) =
    app.buynow.selectors.HorizontalMultipleRangeSelector(modifier = modifier.height(88.dp), items = options, onRangeChanged = setSizes, selectedItems = size)
