/*
 * Stacks a fixed 36 dp gap above the team presence avatars in a column.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.intercom.android.sdk.views.holder.TeamPresenceAvatars
import io.intercom.android.sdk.views.holder.TeamPresenceState

@Suppress("FunctionNaming")
@Composable
internal fun TeammateSheetContent(modifier: Modifier = Modifier, teamPresenceState: TeamPresenceState) {
    // The caller's modifier styles only this column, and the children build their own Modifier
    // chains.
    Column(modifier = modifier) {
        Spacer(modifier = Modifier.height(36.dp))
        // The avatars are drawn from the passed state, below the gap.
        TeamPresenceAvatars(teamPresenceState)
    }
}
