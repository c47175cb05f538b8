/*
 * Draws an expandable favorites section. It has a header that toggles expansion. When open, it
 * shows a four-column grid of favorite tiles, padded out with one add cell and blank cells. When
 * the list is empty, it shows a hint box instead. Every cell is a square a quarter of the screen
 * width wide, so grid heights are computed from the screen width rather than measured. A long
 * press toggles each tile's isElementSelected state, and a selected tile shows a delete button
 * that hands the item's destination and title back through onDeleteClick, while expansion state
 * and the list itself stay with the caller.
 */
package app.favoritemenu

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Badge
import androidx.compose.material.BadgedBox
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zenvozo.dashboard.R
import com.zenvozo.dashboard.more.TitleArrowSection
import app.storage.StorageFactory
import app.navigation2.FavoriteMenuEvents
import report.AnalyticsEvent
import ui.text.AppText
import app.ui.typography.AppTheme
import userinfo.UserInfoProvider

/**
 * Blank cell for grid slots after the add cell; it has no click handling and only fills space so
 * the row keeps its layout.
 */
@Composable
fun EmptyItem(showDivider: Boolean) {
    // A quarter of the screen width, so four cells fill one grid row; on a 360dp-wide screen each
    // cell is 90dp square.
    val itemWidth = LocalConfiguration.current.screenWidthDp.dp / 4
    Column(
        modifier = Modifier
            .background(AppTheme.colors.primary)
    ) {
        // First-row cells pass true, so a band of the column's primary background shows above the
        // cell, matching the first-row tiles.
        if (showDivider) {
            Spacer(
                modifier = Modifier
                    .height(AppTheme.dimensions.large)
            )
        }
        Box(
            modifier = Modifier
                .size(itemWidth)
                .background(AppTheme.colors.onPrimary),
            contentAlignment = Alignment.Center,
        ) {

        }
    }
}

/**
 * Cell placed in the slot right after the last favorite; the section wires onClick to
 * onAddButtonClick.
 */
@Composable
fun EmptyItemWithPlus(showDivider: Boolean, onClick: () -> Unit) {
    val itemWidth = LocalConfiguration.current.screenWidthDp.dp / 4
    Column(
        modifier = Modifier
            .background(AppTheme.colors.primary)
    ) {
        if (showDivider) {
            Spacer(
                modifier = Modifier
                    .height(AppTheme.dimensions.large)
            )
        }
        Box(
            modifier = Modifier
                .size(itemWidth)
                .clickable { onClick() }
                .background(AppTheme.colors.onPrimary),
            contentAlignment = Alignment.Center,
        ) {
            // A primary-colored circle holding a plus tinted onPrimary, reversing the colors of
            // the cell around it.
            Box(
                modifier = Modifier
                    .size(AppTheme.dimensions.icon)
                    .clip(CircleShape)
                    .background(AppTheme.colors.primary)
                    .align(Alignment.Center)
            ) {
                Icon(
                    imageVector = Icons.Filled.Add,
                    contentDescription = null,
                    modifier = Modifier
                        .size(AppTheme.dimensions.addIcon)
                        .align(Alignment.Center),
                    tint = AppTheme.colors.onPrimary,
                )
            }
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun FavouriteMenuItem(
    element: FavoriteMenuItem,
    onDeleteClick: (Pair<MenuDestination, String>) -> Unit
) {
    val context = LocalContext.current
    // Looked up on each composition and attached to the analytics event sent on a plain tap.
    val analytics = UserInfoProvider.provideCurrentUserInformation(context)
    // Same quarter-width size as the placeholder cells, so tiles and placeholders line up in the
    // grid.
    val itemWidth = LocalConfiguration.current.screenWidthDp.dp / 4
    ConstraintLayout(
        modifier = Modifier
            .size(itemWidth)
    ) {
        // contentRef anchors the tile body; deleteRef is the delete button drawn over it while the
        // tile is selected.
        val (deleteRef, contentRef) = createRefs()
        // Reading isElementSelected here makes the tile recompose when it flips; a selected tile
        // gets a 2dp primary border, an unselected one a 1dp border in the border color.
        val borderWidth = if (element.isElementSelected.value) 2.dp else 1.dp
        val borderColor = if (element.isElementSelected.value) {
            AppTheme.colors.primary
        } else {
            AppTheme.colors.border
        }

        // A plain tap first reports the favorite-button analytics event, then runs the item's own
        // onClick.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .border(borderWidth, borderColor, RectangleShape)
                // Long press toggles the selection, which shows the delete button
                .combinedClickable(
                    onLongClick = {
                        element.isElementSelected.value = !element.isElementSelected.value
                    },
                    onClick = {
                        StorageFactory.openSession(context).reportEvent(
                            AnalyticsEvent(FavoriteMenuEvents.favoriteButtonClick, analytics)
                        )
                        element.onClick()
                    }
                )
                .indication(MutableInteractionSource(), ripple())
                .constrainAs(contentRef) {}
                .background(AppTheme.colors.surface)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = AppTheme.dimensions.medium),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The icon row and the title below each take weight 1f, splitting the tile's
                // height between them.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .padding(top = AppTheme.dimensions.small)
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The badge shows when the count is above zero, and always for
                        // BUY_NOW_CART; a null count is treated as 0, so a cart with no count
                        // shows a badge reading 0.
                        BadgedBox(
                            badge = {
                                if ((element.notificationsCount.value ?: 0) > 0 || element.menuItem == MenuDestination.BUY_NOW_CART) {
                                    Badge(
                                        modifier = Modifier
                                            .padding(top = AppTheme.dimensions.small),
                                        backgroundColor = AppTheme.colors.primary
                                    ) {
                                        AppText(
                                            text = (element.notificationsCount.value ?: 0).toString(),
                                            color = AppTheme.colors.onPrimary,
                                        )
                                    }
                                }
                            },
                        ) {
                            Icon(
                                painter = painterResource(id = element.icon),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(AppTheme.dimensions.icon),
                                tint = AppTheme.colors.text,
                            )
                        }
                        // When the item has warnings, a small attention icon is added to the right
                        // of the main icon, separated by a medium gap.
                        if (element.hasWarnings.value) {
                            Spacer(modifier = Modifier.width(AppTheme.dimensions.medium))
                            Icon(
                                painter = painterResource(id = R.drawable.ic_attention_16dp_red),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(AppTheme.dimensions.iconSmall),
                                tint = AppTheme.colors.error,
                            )
                        }
                    }
                }
                // The title is centered and capped at two lines within its half of the tile.
                AppText(
                    modifier = Modifier
                        .weight(1f)
                        .padding(
                            start = AppTheme.dimensions.extraSmall,
                            end = AppTheme.dimensions.extraSmall,
                            bottom = AppTheme.dimensions.small
                        ),
                    text = element.title,
                    color = AppTheme.colors.text,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.caption,
                    maxLines = 2
                )
            }
        }

        // The delete button exists only while selected. Tapping it passes the destination and
        // title to onDeleteClick, and nothing here resets isElementSelected afterwards.
        if (element.isElementSelected.value) {
            Box(
                modifier = Modifier
                    .padding(top = AppTheme.dimensions.small)
                    .clip(CircleShape)
                    .border(2.dp, AppTheme.colors.primary, CircleShape)
                    .background(Color.White)
                    .constrainAs(deleteRef) {
                        // Linking both start and end to the tile's end centers the button on the
                        // tile's right edge. Linking top and bottom to the tile centers it
                        // vertically, so it overlaps the border.
                        start.linkTo(contentRef.end)
                        end.linkTo(contentRef.end)
                        top.linkTo(contentRef.top)
                        bottom.linkTo(contentRef.bottom)
                    }
                    .size(AppTheme.dimensions.deleteButton)
                    .clickable { onDeleteClick(Pair(element.menuItem, element.title)) }
            ) {
                Icon(
                    imageVector = Icons.Outlined.Close,
                    contentDescription = null,
                    modifier = Modifier
                        .size(AppTheme.dimensions.iconSmall)
                        .align(Alignment.Center),
                    tint = AppTheme.colors.primary,
                )
            }
        }
    }
}

@Composable
fun MyFavoriteMenuSection(
    listOfMenus: List<FavoriteMenuItem>,
    isExpanded: Boolean,
    onSectionExpansion: (Boolean) -> Unit,
    onDeleteClick: (Pair<MenuDestination, String>) -> Unit,
    onAddButtonClick: () -> Unit,
) {
    // Two rows take half the screen width plus the medium dimension, one row a quarter plus
    // medium; at 360dp that is 180dp or 90dp before adding medium.
    val half = LocalConfiguration.current.screenWidthDp.dp / 2
    val rowHeight = half + AppTheme.dimensions.medium
    val quarter = LocalConfiguration.current.screenWidthDp.dp / 4
    val rowHeightSingle = quarter + AppTheme.dimensions.medium
    // Tapping the open header reports false so the caller can collapse the section.
    if (isExpanded) {
        TitleArrowSection(
            contentPadding = PaddingValues(
                start = AppTheme.dimensions.large,
                top = AppTheme.dimensions.large,
                end = AppTheme.dimensions.large
            ),
            title = stringResource(R.string.favorite_menu),
            isOpen = true,
            onSectionClick = { onSectionExpansion(false) }
        )
        if (listOfMenus.isNotEmpty()) {

            // Three or fewer favorites fit in one row together with the add cell, so the grid gets
            // single-row height; four or more need two rows.
            LazyVerticalGrid(
                columns = GridCells.Fixed(4),
                modifier = Modifier
                    .height(if (listOfMenus.size <= 3) rowHeightSingle else rowHeight)
            ) {
                // One or two full rows; cells past the list are placeholders
                items(
                    if (listOfMenus.size >= 4) 8 else 4,
                ) { index ->
                    if (index < listOfMenus.size) {
                        val item = listOfMenus[index]
                        // First-row tiles sit on the primary background under a large top spacer;
                        // second-row tiles sit on onPrimary with no spacer.
                        Column(
                            modifier = Modifier
                                .background(if (index < 4) AppTheme.colors.primary else AppTheme.colors.onPrimary)
                        ) {
                            if (index < 4)
                                Spacer(
                                    modifier = Modifier.height(AppTheme.dimensions.large)
                                )

                            FavouriteMenuItem(item) { onDeleteClick(it) }
                        }
                    } else {
                        // Example: with 5 favorites there are 8 slots, indices 0 to 4 are tiles, 5
                        // is the add cell and 6 to 7 are blank. With 3 favorites there are 4 slots
                        // and index 3 is the add cell. With 8 or more, every slot is a tile, no
                        // add cell appears, and favorites past index 7 are not shown.
                        if (listOfMenus.size < 8) {
                            if (index == listOfMenus.size)
                                // index < 4 gives the placeholder the first-row top band only when
                                // it falls in the first row.
                                EmptyItemWithPlus(index < 4) { onAddButtonClick() }
                            else
                                EmptyItem(index < 4)
                        }
                    }
                }

            }
        } else {
            // For an empty list, a large spacer plus a box of rowHeightSingle minus large gives
            // the hint the same total height as a single grid row.
            Column(
                modifier = Modifier
                    .background(AppTheme.colors.primary)
            ) {

                Spacer(modifier = Modifier.height(AppTheme.dimensions.large))
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(rowHeightSingle - AppTheme.dimensions.large)
                        .background(AppTheme.colors.onPrimary)
                ) {
                    AppText(
                        modifier = Modifier.align(Alignment.Center),
                        text = stringResource(R.string.to_add_a_favorite_long_tap),
                        style = AppTheme.typography.body,
                        maxLines = 2
                    )
                }
            }
        }

    } else {
        // The collapsed state shows only the header, with TitleArrowSection's default padding;
        // tapping it reports true to expand.
        TitleArrowSection(
            title = stringResource(R.string.favorite_menu),
            isOpen = false,
            onSectionClick = { onSectionExpansion(true) }
        )
    }
    // Drawn in both the expanded and collapsed states, closing off the section below its content.
    Divider(
        modifier = Modifier.fillMaxWidth(),
        color = AppTheme.colors.divider,
        thickness = 0.5.dp
    )
}
