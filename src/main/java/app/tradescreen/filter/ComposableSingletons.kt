/*
 * Holds composable lambdas as stored values, so each use gets the same lambda instance instead of
 * a new one per call. The spacers take their sizes from AppTheme dimensions, and the two button
 * bodies put ThemedText, plus an icon for clear, in a Row styled from AppTheme. The receiver types
 * limit where each can go: the RowScope lambdas fit row content slots such as button contents, and
 * the LazyItemScope spacer fits lazy list item blocks.
 */
package app.tradescreen.filter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.zenvozo.base.presentation.R
import com.zenvozo.price.impl.R as PriceR
import ui.text.ThemedText
import app.ui.typography.AppTheme

/**
 * Composable lambdas used by the additional filter screen: spacers and the clear and apply button contents.
 */
internal object ComposableSingletons {

    /**
     * Horizontal gap whose width comes from the theme's toolbar spacing, for use inside a row.
     */
    val toolbarSpacer: @Composable RowScope.() -> Unit = {
        Spacer(Modifier.width(AppTheme.dimensions.toolbarSpacing))
    }

    /**
     * Vertical gap for lazy list item content; its height comes from the theme's item spacing.
     */
    val itemSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(AppTheme.dimensions.itemSpacing))
    }

    /**
     * Icon and label are aligned to the top of the row, while the apply button centres its label
     * vertically.
     */
    val clearButton: @Composable RowScope.() -> Unit = {
        Row(
            modifier = Modifier.padding(vertical = AppTheme.dimensions.buttonVerticalPadding),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // A null contentDescription keeps the icon out of accessibility, so the text beside it
            // names the action. Size is applied before the end padding, so the padding comes out
            // of the icon's own width.
            Icon(
                imageVector = m0.a_2.a(k0.a_2.b_2.a),
                contentDescription = null,
                modifier = Modifier
                    .size(AppTheme.dimensions.iconSize)
                    .padding(end = AppTheme.dimensions.iconEndPadding),
                tint = AppTheme.colors.iconTint
            )
            // Copying the button style changes only the color, so the other theme typography
            // settings are kept.
            ThemedText(
                text = stringResource(id = R.string.clear),
                style = AppTheme.typography.button.copy(color = AppTheme.colors.textPrimary),
            )
        }
    }

    val applyButton: @Composable RowScope.() -> Unit = {
        Row(
            modifier = Modifier.padding(vertical = AppTheme.dimensions.buttonVerticalPadding),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label comes from PriceR, not from the R that supplies the clear label.
            ThemedText(
                text = stringResource(id = PriceR.string.apply),
                modifier = Modifier.padding(start = AppTheme.dimensions.textStartPadding),
                style = AppTheme.typography.button.copy(color = AppTheme.colors.textAccent),
            )
        }
    }
}
