/*
 * Holds profile state as separate writable StateFlows: a loading flag starting false, an empty
 * endorsement list, and member details that stay null until set.
 */
package app.people

import com.zenvozo.people.api.data.models.CompanyAccountInfo
import com.zenvozo.people.api.data.models.Endorsement
import kotlinx.coroutines.flow.MutableStateFlow

class MemberProfileState(
    val isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false),
    val endorsements: MutableStateFlow<List<Endorsement>> = MutableStateFlow(emptyList()),
    val memberDetails: MutableStateFlow<CompanyAccountInfo?> = MutableStateFlow(null)
)
