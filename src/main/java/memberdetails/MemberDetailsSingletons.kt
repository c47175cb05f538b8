/*
 * Keeps three fixed composable icon slots that resolve their drawable and content description from
 * resources each time they are composed. The feedback and endorsement icons take the theme's
 * iconTint, and the cancel icon keeps its own colors.
 */
package memberdetails

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.typography.AppTheme as ZenvoZoTheme
import com.zenvozo.people.R

object MemberDetailsSingletons {
    
    /**
     * Colors are read from ZenvoZoTheme when the lambda runs, so it must be composed inside that
     * theme to get the themed tint.
     */
    val feedbackIconSlot: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_feedback_22dp),
            contentDescription = stringResource(id = R.string.request_feedback),
            colorFilter = ColorFilter.tint(ZenvoZoTheme.colors.iconTint),
        )
    }
    
    /**
     * Like the feedback slot, the tint is read when composed, so this needs an enclosing
     * ZenvoZoTheme.
     */
    val endorsementIconSlot: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_check_circle_22dp),
            contentDescription = stringResource(id = R.string.request_endorsement),
            colorFilter = ColorFilter.tint(ZenvoZoTheme.colors.iconTint),
        )
    }
    
    /**
     * Without a colorFilter the drawable is drawn in its own colors, so the theme does not affect
     * it.
     */
    val cancelIconSlot: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_close_nobel_32),
            contentDescription = stringResource(id = R.string.cancel),
        )
    }
}
