/*
 * Renders a titled section with a divider, followed by one clickable row per item of an observable
 * list, with alternating row backgrounds. TutorialsSection draws the header and divider, then
 * wraps each item in a full-width padded Box. It hands each item to TutorialItem, passing the
 * title extractor and click callback through unchanged. Because the list is a SnapshotStateList
 * read during composition, changes to it cause the section to recompose.
 */
package app.tutorials.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.typography.AppTheme
import ui.text.AppText

@Composable
fun <T> TutorialsSection(modifier: Modifier = Modifier, titleSection: String, title: (T) -> String, tutorialsResponse: SnapshotStateList<T>, onClick: (T) -> Unit) {

    AppText(
        text = titleSection,
        modifier = Modifier.padding(start = AppTheme.dimensions.sectionStart, top = AppTheme.dimensions.spacing),
        color = AppTheme.colors.text,
        textStyle = AppTheme.typography.body
    )
    Divider(
        modifier = Modifier
            .padding(
                horizontal = AppTheme.dimensions.spacing,
                vertical = AppTheme.dimensions.sectionSpacing
            )
    )

    // The caller's modifier is chained after the fixed width and padding, so it reaches every row
    // Box but never the header or divider. An empty list renders only the header and divider.
    tutorialsResponse.forEachIndexed { index, item ->
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppTheme.dimensions.spacing)
                .then(modifier),
        ) {
            // Even rows use the highlighted background
            TutorialItem(item, title, index % 2 == 0, onClick)
        }
    }
}

@Composable
fun <T> TutorialItem(item: T, title: (T) -> String, isSelected: Boolean, onClick: (T) -> Unit) {

    // isSelected only picks the background colour here. The section derives it from row position
    // rather than from any selection state, so rows 0 and 2 are highlighted and row 1 is not. A
    // click hands the item itself back to onClick.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(AppTheme.dimensions.itemHeight)
            .background(
                if (isSelected) AppTheme.colors.selectedItemBackground else AppTheme.colors.itemBackground
            )
            .clickable { onClick(item) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Titles longer than two lines are cut off, since the row height is fixed by itemHeight.
        AppText(
            title(item),
            modifier = Modifier.padding(
                start = AppTheme.dimensions.itemStart,
            ),
            color = AppTheme.colors.text,
            textStyle = AppTheme.typography.body,
            maxLines = 2
        )

    }
}
