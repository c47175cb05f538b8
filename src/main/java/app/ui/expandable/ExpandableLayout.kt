/*
 * Draws a tappable text toggle whose expanded or collapsed state is owned by the caller. The
 * caller passes isExpanded and flips it inside onExpansionStateChanged, since the layout stores no
 * state of its own. The default modifier animates the size change, so a caller-supplied modifier
 * loses that animation unless it adds animateContentSize itself.
 */
package app.ui.expandable

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

import app.ui.typography.AppTheme

import ui.text.AppText

/** ExpandableLayout is a block view component that represents an expandable/collapsed state */
@Composable
fun ExpandableLayout(
  modifier: Modifier = Modifier.fillMaxWidth().animateContentSize(),
  titleExpanded: String,
  subtitle: String = "",
  titleCollapsed: String,
  textStyle: TextStyle = LocalTextStyle.current,
  contentModifier: Modifier = Modifier,
  isExpanded: Boolean = false,
  onExpansionStateChanged: () -> Unit,
  content: @Composable () -> Unit = ExpandableSingletons.lambda1,
) {
  // Shared interaction source so the title toggles show no click indication
  val interactionSource = remember { MutableInteractionSource() }
  Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
    if (isExpanded) {
      Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The default empty subtitle means no subtitle row is drawn.
        if (subtitle.isNotEmpty()) {
          AppText(text = subtitle, style = AppTheme.typography.body)
        }

        // Caller content sits between the subtitle and the expanded title. The default is an empty
        // lambda, so the expanded view can show just the title.
        content.invoke()

        // The expanded title goes last, padded from the content by the medium dimension. A tap on
        // it calls back so the caller can collapse.
        AppText(
          text = titleExpanded,
          modifier =
            Modifier.padding(top = AppTheme.dimensions.medium)
              .clickable(interactionSource = interactionSource, indication = null) {
                onExpansionStateChanged()
              },
          style = textStyle,
        )
      }
    } else {
      // When collapsed, only this title is composed; the subtitle and content are left out
      // entirely.
      AppText(
        text = titleCollapsed,
        modifier =
          Modifier.clickable(interactionSource = interactionSource, indication = null) {
            onExpansionStateChanged()
          },
        style = textStyle,
      )
    }
  }
}
