/*
 * Shows a full-width modal dialog where the user picks one DiamondSearch from a list and confirms
 * the move. Tapping the bordered header row opens or closes an inline scrollable list. Tapping a
 * row in that list stores it as the selection, and the header then shows it. The Move button is
 * enabled only once a selection exists; it passes that selection to onMoveClick and then calls
 * onDismiss. Cancel, a click outside and the back action only call onDismiss. All UI state is held
 * in remembered holders, so it lasts only while the dialog stays composed.
 */
package tracked.components.singletons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import ui.button.AppButton
import com.zenvozo.base.presentation.R as BaseR
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import com.zenvozo.diamonds.impl.R
import app.scrollbar.verticalScrollbar
import ui.text.AppText
import app.ui.typography.AppTheme

/**
 * Draws one full-width row that shows the group's selectionName, or empty text when that name is
 * null, and hands its own group back to onClick when tapped.
 */
@Composable
fun groupItem(
    group: DiamondSearch,
    onClick: (DiamondSearch) -> Unit,
) {
    // The clickable sits on the full-width row rather than on the text, so taps in the row's
    // padding also select the group.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick(group) }
    ) {
        AppText(
            text = group.filter.selectionName ?: "",
            modifier = Modifier
                .padding(
                    vertical = AppTheme.dimens.itemVerticalPadding,
                    horizontal = AppTheme.dimens.smallPadding
                )
                .weight(4f),
            style = AppTheme.typography.body1
        )
    }
}

@Composable
fun SelectGroupToMoveDialog(
    optionsList: List<DiamondSearch>,
    onMoveClick: (DiamondSearch) -> Unit,
    onDismiss: () -> Unit = {}
) {
    // The LazyColumn and verticalScrollbar share this state, so the scrollbar follows the list's
    // scroll offset.
    val state = rememberLazyListState()
    // The copy is taken on first composition only, because remember has no key. A new optionsList
    // passed while the dialog stays shown is not reflected in the list.
    val groups = remember { mutableStateOf(optionsList.toList()) }

    // Used with indication = null on the Cancel text, so tapping it shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // Stays null until a list row is tapped, and no code here sets it back to null. Once a group
    // is chosen, the Move button stays enabled.
    val selectedItem = remember { mutableStateOf<DiamondSearch?>(null) }
    // Controls whether the list is composed and which arrow icon the header shows.
    val expanded = remember { mutableStateOf(false) }

    // With usePlatformDefaultWidth off, the Surface's fillMaxWidth minus dialogPadding sets the
    // dialog width instead of the platform's default width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(dismissOnClickOutside = true, usePlatformDefaultWidth = false)
    ) {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppTheme.dimens.dialogPadding),
            shape = AppTheme.shapes.dialog
        ) {
            Column(
                modifier = Modifier
                    .padding(horizontal = AppTheme.dimens.contentHorizontalPadding)
            ) {
                // Header
                AppText(
                    text = stringResource(R.string.select_group_to_move),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = AppTheme.dimens.sectionSpacing),
                    style = AppTheme.typography.h6,
                    textAlign = TextAlign.Center
                )

                // Dropdown list with options
                Spacer(modifier = Modifier.padding(AppTheme.dimens.smallPadding))

                // Because of the modifier order, the border is drawn at the outer edge and the
                // click area starts inside the padding.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(BorderStroke(1.dp, AppTheme.colors.border), AppTheme.shapes.input)
                        .padding(AppTheme.dimens.smallPadding)
                        .clickable {
                            // Each tap flips the list between shown and hidden, and the arrow icon
                            // below flips with it.
                            expanded.value = !expanded.value
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    AppText(
                        text = if (selectedItem.value == null) {
                            stringResource(R.string.select)
                        } else {
                            selectedItem.value!!.filter.selectionName ?: ""
                        },
                        modifier = Modifier.weight(1f),
                        style = AppTheme.typography.body2
                    )
                    Icon(
                        imageVector = if (expanded.value) Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown,
                        contentDescription = null,
                        tint = AppTheme.colors.icon
                    )
                }

                // The list leaves composition when collapsed, but its scroll state is remembered
                // above. Reopening it restores the earlier scroll position.
                if (expanded.value) {
                    Spacer(modifier = Modifier.padding(AppTheme.dimens.listSpacing))

                    // The fixed 120.dp height keeps the dialog's size bounded, and longer lists
                    // scroll inside it. An empty optionsList yields an empty bordered box.
                    LazyColumn(
                        modifier = Modifier
                            .height(120.dp)
                            .verticalScrollbar(state, AppTheme.dimens.scrollbarWidth)
                            .border(BorderStroke(1.dp, AppTheme.colors.border), AppTheme.shapes.input),
                        state = state,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Rows are created by index into the snapshot taken on first composition.
                        items(groups.value.size) { index ->
                            val model = groups.value[index]
                            groupItem(model) {
                                // Picking a row only records the selection. The list stays open
                                // until the header is tapped again.
                                selectedItem.value = it
                            }
                        }
                    }
                }
                // Action buttons
                AppButton(
                    text = stringResource(R.string.move),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .fillMaxWidth(),
                    onClick = {
                        onMoveClick(selectedItem.value!!)
                        onDismiss()
                    },
                    enabled = selectedItem.value != null,
                    contentPadding = PaddingValues(vertical = AppTheme.dimens.buttonVerticalPadding),
                    outerPadding = PaddingValues(top = AppTheme.dimens.sectionSpacing)
                )


                // Cancel only dismisses. Move, above, first calls onMoveClick with the selection
                // and then dismisses. Since Move is disabled while selectedItem is null, its
                // non-null assertion runs only after a row has been picked.
                AppText(
                    text = stringResource(BaseR.string.cancel),
                    modifier = Modifier
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null
                        ) { onDismiss() }
                        .padding(
                            top = AppTheme.dimens.buttonVerticalPadding,
                            bottom = AppTheme.dimens.bottomPadding
                        )
                        .align(Alignment.CenterHorizontally),
                    style = AppTheme.typography.link,
                    textAlign = TextAlign.Center,
                    textDecoration = TextDecoration.Underline
                )

            }
        }
    }
}
