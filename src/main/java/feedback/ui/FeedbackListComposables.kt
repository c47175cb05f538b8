/*
 * Holds reusable Compose content for a feedback list screen: an add icon, an empty-state block, a
 * reply icon and a delete icon. Each piece is kept as a private lambda and exposed only through a
 * getter, so callers place it inside their own layouts. The empty state has a LazyItemScope
 * receiver, so it can only be invoked from within a lazy list item. Sizes, spacing, colors and
 * text style come from the theme's dimensions, colors and typography.
 */
package feedback.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.ui.typography.AppTheme as ZenvoZoTheme
import com.zenvozo.people.R
import ui.text.AppText as RapText

object FeedbackListComposables {

    /**
     * Color.Unspecified applies no tint, so the vector keeps its own colors instead of taking the
     * ambient content color.
     */
    private var addButtonContent: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Add,
            contentDescription = stringResource(R.string.add),
            tint = Color.Unspecified,
        )
    }
    
    /**
     * fillParentMaxWidth exists only on LazyItemScope, which is why this lambda needs that
     * receiver.
     */
    private var emptyStateContent: @Composable LazyItemScope.() -> Unit = {
        Box(modifier = Modifier.fillParentMaxWidth(), contentAlignment = Alignment.TopStart){
            // The inner box applies the theme's screen padding and centers its content inside the
            // full-width outer box.
            Box(
                modifier = Modifier
                    .fillParentMaxWidth()
                    .padding(ZenvoZoTheme.dimensions.screenPadding),
                contentAlignment = Alignment.Center
            ) {
                // The bottom padding of spaceLarge shifts the column slightly above the true
                // vertical center.
                Column(
                    modifier = Modifier.Companion
                        .align(Alignment.Companion.Center)
                        .padding(bottom = ZenvoZoTheme.dimensions.spaceLarge),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Companion.CenterHorizontally
                ) {
                    // The illustration is drawn at the theme's large icon size and centered
                    // horizontally above the message.
                    Image(
                        painter = painterResource(id = R.drawable.ic_feedback_128dp),
                        contentDescription = "Feedback",
                        modifier = Modifier.Companion
                            .size(ZenvoZoTheme.dimensions.iconSizeLarge)
                            .align(Alignment.Companion.CenterHorizontally)
                    )
                    // This spacer separates the illustration from the message by the theme's
                    // medium spacing.
                    Spacer(modifier = Modifier.Companion.height(ZenvoZoTheme.dimensions.spaceMedium))
                    
                    // The message is capped at three lines and centered to match the illustration
                    // above it.
                    RapText(
                        text = stringResource(R.string.there_is_no_feedback_from_other_members),
                        style = ZenvoZoTheme.typography.bodyMedium,
                        maxLines = 3,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }

    }
    
    /**
     * The reply icon is sized with iconSizeSmall and tinted with the theme's primary color.
     */
    private var replyIconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_reply_blue_32dp),
            contentDescription = "Reply",
            modifier = Modifier.size(ZenvoZoTheme.dimensions.iconSizeSmall),
            tint = ZenvoZoTheme.colors.primary
        )
    }
    
    /**
     * With no size modifier, the delete icon takes Icon's default size and is tinted with the
     * theme's error color.
     */
    private var deleteIconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_delete),
            contentDescription = "delete_reply",
            tint = ZenvoZoTheme.colors.error
        )
    }
    
    /**
     * The backing vars are private and never reassigned here, so each getter always returns the
     * same lambda instance.
     */
    fun getAddButtonContent(): @Composable () -> Unit = addButtonContent
    fun getEmptyStateContent(): @Composable LazyItemScope.() -> Unit = emptyStateContent
    fun getReplyIconContent(): @Composable () -> Unit = replyIconContent
    fun getDeleteIconContent(): @Composable () -> Unit = deleteIconContent
}
