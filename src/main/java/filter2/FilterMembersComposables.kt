/*
 * Holds composable lambdas with a RowScope receiver, to be passed wherever a Row-scoped content
 * slot is expected. Each lambda is created once with the object and reused at every call site.
 * Sizes, colours and text styles all come from AppTheme, so restyling happens there rather than
 * here. The two labelled lambdas pair an icon with text inside an inner Row padded vertically by
 * the same theme value.
 */
package filter2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.zenvozo.base.presentation.R
import app.ui.typography.AppTheme
import ui.text.AppText

object FilterMembersComposables {

    /**
     * Adds only horizontal space equal to the theme's toolbar spacing and draws nothing.
     */
    val toolbarLambda: @Composable RowScope.() -> Unit = {
        Spacer(modifier = Modifier.width(AppTheme.dimensions.toolbarSpacing))
    }

    val buttonLambda: @Composable RowScope.() -> Unit = {
        Row(
            modifier = Modifier.padding(vertical = AppTheme.dimensions.buttonVerticalPadding)
        ) {
            // The null content description keeps accessibility services from reading the icon,
            // since the adjacent reset text already names the action.
            Icon(
                imageVector = Icons.Default.Refresh,
                contentDescription = null,
                modifier = Modifier.size(AppTheme.dimensions.resetIconSize),
                tint = AppTheme.colors.resetIconTint
            )
            AppText(
                text = stringResource(R.string.reset),
                style = AppTheme.typography.buttonLabel.copy(color = AppTheme.colors.resetLabel)
            )
        }
    }

    /**
     * Unlike the reset row, this one centres its children vertically, so the icon and text line up
     * on their midlines even though their heights differ.
     */
    val searchButtonLambda: @Composable RowScope.() -> Unit = {
        Row(
            modifier = Modifier.padding(vertical = AppTheme.dimensions.buttonVerticalPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_search_white),
                contentDescription = stringResource(R.string.search),
                modifier = Modifier.size(AppTheme.dimensions.searchIconSize)
            )
            AppText(
                text = stringResource(R.string.search),
                modifier = Modifier.padding(start = AppTheme.dimensions.iconLabelSpacing),
                style = AppTheme.typography.buttonLabel.copy(color = AppTheme.colors.searchLabel)
            )
        }
    }

}
