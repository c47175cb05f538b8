/*
 * Holds the add-endorsements form as separate mutable state flows so the screen can observe each
 * field; error is a plain var, so changing it emits nothing.
 */
package endorsement.ui

import api.response.UiText
import kotlinx.coroutines.flow.MutableStateFlow

class AddEndorsementsState(
    val sendEndorsementState: MutableStateFlow<Boolean> = MutableStateFlow(false),
    var error: UiText? = null,
    val isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false),
    val endorsements: MutableStateFlow<List<String>> = MutableStateFlow(emptyList()),
    val endorsementsListRequest: MutableStateFlow<ArrayList<String>> = MutableStateFlow(arrayListOf()),
    val companyName: MutableStateFlow<String> = MutableStateFlow("")
)
