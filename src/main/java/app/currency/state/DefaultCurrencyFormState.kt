/*
 * Holds a currency form's state as Compose-observable switch and search-text values, plus a
 * replaceable search-criteria object and a fixed filter-state object.
 */
package app.currency.state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class DefaultCurrencyFormState(
    var isPrimarySupplierSwitched: MutableState<Boolean> = mutableStateOf(false),
    var searchField: MutableState<String> = mutableStateOf(""),
    var advancedSearchState: MemberSearchCriteria = MemberSearchCriteria(),
    val dialogStates : SearchFilterState = SearchFilterState(),
)
