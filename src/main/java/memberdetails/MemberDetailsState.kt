/*
 * Holds the member details screen's loading flag, optional error, company details and channel URL,
 * and its defaults describe an idle, empty screen.
 */
package memberdetails

import api.response.UiText
import com.zenvozo.people.api.data.models.FullCompanyDetails
import java.io.Serializable

data class MemberDetailsState(
    val isLoading: Boolean = false,
    val error: UiText? = null,
    val generalCompanyDetails: FullCompanyDetails? = null,
    val channelUrl: String? = null,
) : Serializable
