/*
 * Shows a screen for naming the current search filter and saving it, either as a new filter or
 * over the one already loaded. The screen reads shared flags and the loaded search from the view
 * model's filter state, and keeps the typed name in local state. Save passes that name to
 * viewModel.saveFilter and then raises showSavedDialog. In the dialog that follows, confirming
 * leaves through onBackPress, while the other callback only clears the flag. isNewFilter and
 * isOverwrite are always set as opposites, by the launch effect and by the checkbox.
 */
package com.zenvozo.price.impl.save_filter

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.zenvozo.price.impl.R
import dialogs.SomethingWasDoneDialog
import savefilter.ui.SaveFilterSingletons
import ui.input.UserInputText
import ui.text.AppText as RapText
import ui.toolbar.StandardToolbar
import app.ui.typography.AppTheme as ZenvoZoTheme
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.ui.graphics.Color
import ui.button.AppButton as RapButtonWithIcon
import ui.input.BorderSpec

@Composable
internal fun SaveFilterScreen(viewModel: SaveFilterViewModel, onBackPress: () -> Unit) {
    // filterState holds Compose states, so reading their .value during composition redraws the
    // screen whenever the view model or a callback changes them.
    val filterState = viewModel.getFilterState()

    val savedMessage = R.string.filter_was_saved
    // remember has no keys, so the name is seeded once from the loaded filter's selectionName. If
    // the search state, filter or name is null, it starts as an empty string. Later changes to
    // searchState don't reset it, and edits stay local until Save.
    var filterType by remember {
        mutableStateOf(
            filterState.searchState.value?.filter?.selectionName.orEmpty()
        )
    }
    // The dialog message is formatted with the current local name. The trailing lambda sets the
    // flag to false, which removes the dialog without navigating away.
    if (filterState.showSavedDialog.value) {
        SomethingWasDoneDialog(
            text = stringResource(savedMessage, filterType),
            onConfirm = { onBackPress() },
            showCancel = true,
        ) {
            filterState.showSavedDialog.value = false
        }
    }
    // A loaded filter name starts the screen in overwrite mode, otherwise as a new filter
    LaunchedEffect(key1 = Unit) {
        // Keyed on Unit, this runs once when the screen enters composition, not on each keystroke.
        // A seeded name such as "Weekly" gives isNewFilter false and isOverwrite true, and an
        // empty seed gives the reverse.
        filterState.isNewFilter.value = filterType.isEmpty()
        filterState.isOverwrite.value = !filterType.isEmpty()
    }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The back arrow calls the same onBackPress as the Cancel button, so nothing is saved when
        // it is used.
        StandardToolbar(
            modifier = Modifier
                .align(Alignment.CenterHorizontally),
            title = stringResource(id = R.string.trade_screen_save_filter),
            onBackClick = onBackPress,
            actions = SaveFilterSingletons.toolbarContent
        )
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            Image(
                imageVector = ImageVector.vectorResource(R.drawable.ic_save_filter),
                contentDescription = "Save Filter",
                modifier = Modifier
                    .padding(
                        top = ZenvoZoTheme.dimensions.iconTopPadding
                    )
                    .align(Alignment.CenterHorizontally)
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The label follows isOverwrite, so ticking or clearing the checkbox swaps the
                // text between the loaded-filter wording and the prompt to type a name.
                RapText(
                    text = stringResource(
                        id = if (filterState.isOverwrite.value)
                            R.string.current_loaded_filter
                        else
                            R.string.type_a_name_to_save_filter
                    ),
                    modifier = Modifier.padding(
                        start = ZenvoZoTheme.dimensions.horizontalPadding,
                        bottom = ZenvoZoTheme.dimensions.verticalPadding
                    ),
                    style = ZenvoZoTheme.typography.subtitle
                )
                // Typing only updates the local filterType. The view model sees the name only when
                // Save is pressed.
                UserInputText(
                    border = BorderSpec(brush = SolidColor(ZenvoZoTheme.colors.border)),
                    containerModifier = Modifier.fillMaxWidth(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = ZenvoZoTheme.dimensions.horizontalPadding),
                    onValueChange = {
                        filterType = it
                    },
                    value = filterType,
                    placeholder = stringResource(R.string.type_a_filter_name_to_save),
                    contentPadding = PaddingValues(
                        start = ZenvoZoTheme.dimensions.innerPadding,
                        top = ZenvoZoTheme.dimensions.innerPadding,
                        end = ZenvoZoTheme.dimensions.fieldEndPadding,
                        bottom = ZenvoZoTheme.dimensions.innerPadding
                    ),
                    textColor = ZenvoZoTheme.colors.textPrimary,
                    cursorColor = ZenvoZoTheme.colors.primary,
                    backgroundColor = ZenvoZoTheme.colors.background,
                    singleLine = true,
                )

                // This test reads the loaded search state, not the text field. The overwrite
                // option therefore stays visible even if the user clears or changes the typed
                // name, and it never appears when no named filter is loaded.
                if (!filterState.searchState.value?.filter?.selectionName.isNullOrEmpty()) {
                    Row {
                        // Each toggle writes both flags so they stay opposite. Checked means
                        // overwrite true and new false, and unchecked means the reverse.
                        Checkbox(
                            checked = filterState.isOverwrite.value,
                            onCheckedChange = {
                                filterState.isOverwrite.value = it
                                filterState.isNewFilter.value = !it
                            },
                            modifier = Modifier.padding(start = ZenvoZoTheme.dimensions.checkboxPadding),
                            enabled = true,
                            colors = CheckboxDefaults.colors(
                                checkedColor = ZenvoZoTheme.colors.primary,
                                uncheckedColor = ZenvoZoTheme.colors.border,
                                checkmarkColor = Color.LightGray,
                            ),
                        )
                        Text(
                            text = stringResource(R.string.overwrite_loaded_filter),
                            modifier = Modifier.padding(top = ZenvoZoTheme.dimensions.textTopPadding),
                            color = ZenvoZoTheme.colors.textPrimary,
                            style = ZenvoZoTheme.typography.body
                        )
                    }
                }
            }
            // The spacer has no size, but it still counts as one more child of the SpaceBetween
            // column. That adds a gap slot and pushes the button row to the bottom.
            Spacer(modifier = Modifier)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = ZenvoZoTheme.dimensions.innerPadding,
                        vertical = ZenvoZoTheme.dimensions.verticalPadding
                    ),
                verticalAlignment = Alignment.Bottom
            ) {
                // The two buttons split the row evenly with weight 0.5 each. The end padding on
                // Cancel forms the gap between them.
                RapButtonWithIcon(
                    text = stringResource(R.string.cancel),
                    iconRes = R.drawable.ic_blue_cross_cancel,
                    onClick = onBackPress,
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(0.5f)
                        .height(44.dp)
                        .padding(end = ZenvoZoTheme.dimensions.verticalPadding),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = colorResource(R.color.white_f0),
                        contentColor = colorResource(R.color.blue_light)
                    ),
                    contentColor = colorResource(R.color.mine_shaft)
                )
                // Save is disabled while the name is empty, so saveFilter never receives an empty
                // string from here. The overwrite-or-new choice is not passed in this call; it is
                // held only in the filterState flags. The dialog flag is raised right after
                // saveFilter returns.
                RapButtonWithIcon(
                    text = stringResource(R.string.save),
                    iconRes = R.drawable.ic_save_32,
                    onClick = {
                        viewModel.saveFilter(filterType)
                        filterState.showSavedDialog.value = true
                    },
                    enabled = filterType.isNotEmpty(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(0.5f)
                        .height(44.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = colorResource(R.color.blue_light),
                        contentColor = colorResource(R.color.white)
                    ),
                    contentColor = colorResource(R.color.white)
                )
            }
        }
    }
}
