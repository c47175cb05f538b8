/*
 * Keeps on/off flags for five search filters as Compose state, all off by default.
 */
package app.currency.state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Composables that read a flag's value recompose when it changes.
 */
class SearchFilterState(
    var isCompanyTypeActive: MutableState<Boolean> = mutableStateOf(false),
    var isCountryActive: MutableState<Boolean> = mutableStateOf(false),
    var isStateActive: MutableState<Boolean> = mutableStateOf(false),
    var isRatingActive: MutableState<Boolean> = mutableStateOf(false),
    var isDiamondListedActive: MutableState<Boolean> = mutableStateOf(false),
)
