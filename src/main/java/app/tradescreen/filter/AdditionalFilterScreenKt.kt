/*
 * Builds the trade screen's additional-filter page as a scrollable list of collapsible sections.
 * Each section is a SelectionField made from a title, a derived "changed" state, a reset lambda
 * and a content composable. Every input reads and writes the mutable holders in
 * viewModel.state.additionalFilters directly. Option lists come from viewModel.state.formValues
 * and fall back to empty lists when it is null. Input clicks raise flags in
 * viewModel.state.dialogStates, and the dialogs drawn at the end read and clear those flags. The
 * size, depth and table checks run again on every composition and store their results in flags
 * that gate the Apply button.
 */
package app.tradescreen.filter

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.zenvozo.base.presentation.R as BaseR
import com.zenvozo.diamonds.api.R as DiamondsR
import com.zenvozo.price.api.data.models.DiamondShape
import com.zenvozo.price.impl.R
import com.zenvozo.price.impl.tradescreen.TradeScreenViewModel
import dialogs.MultipleSelectDialog
import com.zenvozo.base.presentation.compose.components.dialogs.SingleSelectDialog
import app.diamonds.format.FormTitleExtractor
import ui.input.BorderSpec
import ui.input.InputWithEndText
import ui.input.MultipleSelectionInput
import ui.input.SelectionInput
import radiobuttons.RadioButton
import selectors.HorizontalMultipleRangeSelector
import selectors.HorizontalMultipleTextSelector
import selectors.HorizontalSingleTextSelector
import ui.switcher.Switch
import ui.switcher.SwitchColors
import texts.ErrorText
import ui.text.AppText as RapText
import app.account.featureFlags
import userinfo.hasTradeFilterAccess
import app.ui.typography.AppTheme as ZenvoZoTheme
import app.diamonds.search2.TitleToShortMapper
import ui.toolbar.StandardToolbar
import userinfo.currentUserInformation

/**
 * viewModel supplies the form options, the filter state holders, the dialog flags and the save and
 * reset actions. onBack runs from the toolbar back arrow and again right after Apply has saved. By
 * default it does nothing.
 */
@Composable
fun AdditionalFilterScreen(
    viewModel: TradeScreenViewModel,
    onBack: () -> Unit = {},
) {
    // These two localized labels are the only options of the ratio preset selector. The preset
    // handler compares the chosen string against them, so the two strings must differ for each
    // preset to fill its own range.
    val shapesStr = stringResource(R.string.square)
    val rectangular = stringResource(R.string.rectangle)
    // Used by almost every section to turn a formValues list into the display strings offered by
    // selectors and dialogs.
    val mapper = FormTitleExtractor()
    // Holds the title of the one expanded section, or "" when all are collapsed. Because a single
    // string is kept, opening one section closes any other. Example: with "Size" open, tapping the
    // "Shape" header sets this to "Shape" and Size collapses. Tapping "Shape" again sets it back
    // to "".
    var showProgress by remember { mutableStateOf("") }
    // Read once per composition from the current Context. It decides whether the average-price
    // section is added and whether the location picker may open.
    val userAuth = currentUserInformation(LocalContext.current)

    // May be null before the form options arrive. Every use below falls back to an empty option
    // list in that case.
    val formValues = viewModel.state.formValues

    val filters = viewModel.state.additionalFilters
    val dialogState = viewModel.state.dialogStates
    // Track colors for the two switches further down. They are picked from the flag's current
    // value and recomputed on every recomposition, so the track follows the toggle: noBGM drives
    // this one, isGreenStar drives the next.
    val backgroundTintList =
        if (filters.noBGM.value) ZenvoZoTheme.colors.checkedColor else ZenvoZoTheme.colors.uncheckedColor
    val rbTintList =
        if (filters.isGreenStar.value) ZenvoZoTheme.colors.checkedColor else ZenvoZoTheme.colors.uncheckedColor

    val shapeTitle = stringResource(R.string.shape)
    // Always false, so the change state handed to SelectionField for Shape never turns on. The
    // later sections instead derive it from their own filter values.
    val shapeClosed = remember { derivedStateOf { false } }
    // Reset puts back the value returned by DiamondShape.ROUND.shape(). It does not clear the
    // shape, so a shape is still selected after a reset.
    val shapeOnReset = {
        filters.shape2.value = DiamondShape.ROUND.shape()
    }
    val shapeField = SelectionField(
        shapeTitle,
        shapeClosed,
        onReset = shapeOnReset
    ) {
        // Single-choice row over the shape titles. The selected string is written straight into
        // shape2 and read back as the highlighted option.
        HorizontalSingleTextSelector(
            options = mapper.extractTitles(formValues?.shapes ?: listOf()),
            setSize = {
                filters.shape2.value = it
            },
            size = filters.shape2.value
        )
    }

    val sizeTitle = stringResource(R.string.size)
    // Always false, like the Shape section, so Size reports no change state of its own.
    val sizeClosed = remember { derivedStateOf { false } }
    // Reset restores the default grid string, leaves specific-size mode and empties both bounds.
    // It also marks the size as valid so a pending range error no longer disables Apply.
    val sizeOnReset = {
        filters.size2.value = "1.00 - 1.49"
        filters.isSpecificSize.value = false
        filters.sizeFrom2.value = ""
        filters.sizeTo2.value = ""
        filters.isSizeCorrect.value = true
    }
    val sizeField = SelectionField(
        sizeTitle,
        sizeClosed,
        onReset = sizeOnReset
    ) {
        // This list state is shared by the scroll effect below and the grid selector. It is
        // attached to the selector only while the specific-size checkbox is off.
        val listState = rememberLazyListState()
        val firstVisibleIndex = remember { derivedStateOf { listState.firstVisibleItemIndex } }
        // Keeps the selected size grid in view
        LaunchedEffect(filters.size2.value) {
            // indexOf returns -1 when size2 is not among the grid titles, for example while the
            // options are still empty. The guard then skips scrolling. Example: if size2 matches
            // the fourth title, index is 3, and the list animates there unless item 3 is already
            // first visible.
            val index = mapper.extractTitles(formValues?.sizeGrids ?: listOf()).indexOf(filters.size2.value)
            if (index >= 0 && index != firstVisibleIndex.value) {
                listState.animateScrollToItem(index)
            }
        }
        Column {
            Row(
                modifier = Modifier.padding(
                    vertical = ZenvoZoTheme.dimensions.dimLarge,
                    horizontal = ZenvoZoTheme.dimensions.dimMedium
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Unchecking also marks the size as valid, because the typed bounds stop
                // mattering. Checking leaves the flag alone; the validation block below sets it on
                // the same recomposition.
                Checkbox(
                    checked = filters.isSpecificSize.value,
                    onCheckedChange = {
                        filters.isSpecificSize.value = it
                        if (!it) filters.isSizeCorrect.value = true
                    },
                    modifier = Modifier.size(ZenvoZoTheme.dimensions.checkboxSize),
                    colors = CheckboxDefaults.colors(
                        checkedColor = ZenvoZoTheme.colors.checkedColor,
                        checkmarkColor = ZenvoZoTheme.colors.onPrimary
                    )
                )
                RapText(
                    stringResource(R.string.specific_size),
                    modifier = Modifier.padding(start = ZenvoZoTheme.dimensions.dimLarge),
                    style = ZenvoZoTheme.typography.body
                )
            }

            // The checkbox chooses between two free bounds and the preset grid. size2 and the two
            // bounds are stored separately, so switching modes keeps what was entered in each.
            if (filters.isSpecificSize.value) {
                Row(
                    modifier = Modifier.padding(
                        start = ZenvoZoTheme.dimensions.dimMedium,
                        end = ZenvoZoTheme.dimensions.dimMedium,
                        top = ZenvoZoTheme.dimensions.dimSmall,
                        bottom = ZenvoZoTheme.dimensions.dimSmallMedium
                    ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val sizeFrom = filters.sizeFrom2.value
                    // The typed text is stored raw, with no parsing. Only the validation block
                    // further down interprets it as a number.
                    InputWithEndText(
                        modifier = Modifier.weight(1f),
                        onValueChange = {
                            filters.sizeFrom2.value = it
                        },
                        value = sizeFrom,
                        placeholder = stringResource(R.string.from),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        endText = "Ct",
                        singleLine = true
                    )
                    RapText(" \u2014 ")
                    val sizeTo = filters.sizeTo2.value
                    InputWithEndText(
                        modifier = Modifier.weight(1f),
                        onValueChange = {
                            filters.sizeTo2.value = it
                        },
                        value = sizeTo,
                        placeholder = stringResource(R.string.to),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        endText = "Ct",
                        singleLine = true
                    )
                }
            } else {
                // Grid mode. Picking a title writes size2, and that write also triggers the scroll
                // effect above.
                val sizeGrids = formValues?.sizeGrids ?: listOf()
                HorizontalSingleTextSelector(
                    options = mapper.extractTitles(sizeGrids),
                    setSize = { filters.size2.value = it },
                    size = filters.size2.value,
                    listState = listState
                )
            }
            // Validates the specific size range
            if (filters.isSpecificSize.value) {
                // The checks run in a fixed order and only the first failing one shows its
                // message. Too small comes first, then over 200, then From greater than To, then a
                // missing bound. Each branch also writes isSizeCorrect, which feeds the Apply
                // button.
                val sizeFrom = filters.sizeFrom2.value
                val sizeTo = filters.sizeTo2.value
                if ((sizeFrom.isNotEmpty() && ((sizeFrom.toDoubleOrNull() ?: 0.0) < 0.01)) || (sizeTo.isNotEmpty() && (sizeTo.toDoubleOrNull() ?: 0.0) < 0.01)) {
                    filters.isSizeCorrect.value = false
                    ErrorText(
                        Modifier.padding(horizontal = ZenvoZoTheme.dimensions.dimDefault),
                        stringResource(R.string.number_cant_be_less_than_001),
                        ZenvoZoTheme.colors.error,
                        style = ZenvoZoTheme.typography.body
                    )
                } else if ((sizeFrom.isNotEmpty() && (sizeFrom.toDouble() > 200)) || (sizeTo.isNotEmpty() && sizeTo.toDouble() > 200)) {
                    // Reached when either filled bound is above 200. Example: From "1" and To
                    // "250" fails here, while "200" is still accepted.
                    filters.isSizeCorrect.value = false
                    ErrorText(
                        Modifier.padding(horizontal = ZenvoZoTheme.dimensions.dimDefault),
                        stringResource(R.string.must_be_up_to_200),
                        ZenvoZoTheme.colors.error,
                        style = ZenvoZoTheme.typography.body
                    )
                } else if (!sizeFrom.isEmpty() && !sizeTo.isEmpty()) {
                    // Both bounds are filled and lie within 0.01 to 200 at this point. Only a
                    // reversed range fails: From "2", To "1.5" shows the range error, while From
                    // "1", To "1" is valid because equal bounds are allowed.
                    if (sizeFrom.isNotEmpty() && sizeTo.isNotEmpty() && sizeFrom.toDouble() > sizeTo.toDouble()) {
                        filters.isSizeCorrect.value = false
                        ErrorText(
                            Modifier.padding(horizontal = ZenvoZoTheme.dimensions.dimDefault),
                            stringResource(R.string.wrong_size_range),
                            ZenvoZoTheme.colors.error,
                            style = ZenvoZoTheme.typography.body
                        )
                    } else {
                        filters.isSizeCorrect.value = true
                    }
                } else {
                    // Reached when at least one bound is empty while the checkbox is on. Example:
                    // From "1" with an empty To lands here, so a half-filled range keeps Apply
                    // disabled.
                    filters.isSizeCorrect.value = false
                    ErrorText(
                        Modifier.padding(horizontal = ZenvoZoTheme.dimensions.dimDefault),
                        stringResource(R.string.from_and_to_fields_must_have_parametest),
                        ZenvoZoTheme.colors.error,
                        style = ZenvoZoTheme.typography.body
                    )
                }
            }
            Spacer(modifier = Modifier.height(ZenvoZoTheme.dimensions.dimLarge))
        }
    }

    val rapSpecGia = stringResource(R.string.rapspec_gia)
    // The section counts as changed whenever the selection differs from the three-item default.
    // List equality checks content and order. Example: ["A1","A2","A3"] counts as unchanged, while
    // ["A1","A2"] or ["A2","A1","A3"] counts as changed.
    val rapSpecGiaOpen =
        remember { derivedStateOf { filters.rapSpecGia.value != mutableListOf("A1", "A2", "A3") } }
    // Reset writes back the same three-item list that the changed state compares against, so after
    // a reset the state reads unchanged again.
    val rapSpecGiaOnReset = {
        filters.rapSpecGia.value = mutableListOf("A1", "A2", "A3")
    }
    val rapSpecGiaField = SelectionField(
        rapSpecGia,
        rapSpecGiaOpen,
        onReset = rapSpecGiaOnReset
    ) {
        val rapqualities = formValues?.rapQualities ?: listOf()
        val rapq = mapper.extractTitles(rapqualities)
        // The shown options are the quality titles passed through TitleToShortMapper. The selected
        // strings written to rapSpecGia are those mapped options.
        HorizontalMultipleTextSelector(
            options = TitleToShortMapper(formValues?.rapQualities ?: listOf()).invoke(rapq),
            setSizes = {
                filters.rapSpecGia.value = it
            },
            size = filters.rapSpecGia.value
        )
    }

    val finishTitle = stringResource(R.string.finish)
    // True while any of the four finish values is non-empty. The reset below empties all four,
    // which turns it false again.
    val finishOpen =
        remember { derivedStateOf { filters.finish.value.isNotEmpty() || filters.cut.value.isNotEmpty() || filters.polish.value.isNotEmpty() || filters.symmetry.value.isNotEmpty() } }
    val finishOnReset = {
        filters.finish.value = ""
        filters.cut.value = listOf()
        filters.polish.value = listOf()
        filters.symmetry.value = listOf()
    }
    val finishField = SelectionField(
        finishTitle,
        finishOpen,
        onReset = finishOnReset
    ) {
        Column {
            // Finish is a single string and can be unselected through the uncheck icon. Cut,
            // polish and symmetry are lists filled by range selectors.
            HorizontalSingleTextSelector(
                options = mapper.extractTitles(formValues?.finishGroups ?: listOf()),
                setSize = {
                    filters.finish.value = it
                },
                size = filters.finish.value,
                showUncheckIcon = true
            )
            FilterSubtitle(
                title = stringResource(R.string.cut),
            )
            HorizontalMultipleRangeSelector(
                options = mapper.extractTitles(formValues?.cuts ?: listOf()),
                setSizes = {
                    filters.cut.value = it
                },
                size = filters.cut.value
            )
            FilterSubtitle(
                title = stringResource(DiamondsR.string.polish),
            )
            HorizontalMultipleRangeSelector(
                options = mapper.extractTitles(formValues?.polishes ?: listOf()),
                setSizes = {
                    filters.polish.value = it
                },
                size = filters.polish.value
            )
            FilterSubtitle(
                title = stringResource(DiamondsR.string.symmetry),
            )
            HorizontalMultipleRangeSelector(
                options = mapper.extractTitles(formValues?.symmetries ?: listOf()),
                setSizes = {
                    filters.symmetry.value = it
                },
                size = filters.symmetry.value
            )
        }
    }

    val inclusionsTitle = stringResource(R.string.inclusions)
    // True while any of the five inclusion lists has an entry. All five are cleared together by
    // the reset below.
    val inclusionsOpen =
        remember { derivedStateOf { filters.eyeClean.value.isNotEmpty() || filters.milky.value.isNotEmpty() || filters.blackInclusions.value.isNotEmpty() || filters.whiteInclusions.value.isNotEmpty() || filters.openInclusions.value.isNotEmpty() } }
    val inclusionsOnReset = {
        filters.eyeClean.value = listOf()
        filters.milky.value = listOf()
        filters.blackInclusions.value = listOf()
        filters.whiteInclusions.value = listOf()
        filters.openInclusions.value = listOf()
    }
    val inclusionsField = SelectionField(
        inclusionsTitle,
        inclusionsOpen,
        onReset = inclusionsOnReset
    ) {
        Column {
            FilterSubtitle(
                title = stringResource(R.string.eye_clean),
            )
            HorizontalMultipleTextSelector(
                options = mapper.extractTitles(formValues?.eyeClean ?: listOf()),
                setSizes = {
                    filters.eyeClean.value = it
                },
                size = filters.eyeClean.value
            )
            FilterSubtitle(
                title = stringResource(R.string.milky),
            )
            HorizontalMultipleRangeSelector(options = mapper.extractTitles(formValues?.milky ?: listOf()),
                setSizes = { filters.milky.value = it },
                size = filters.milky.value,
                )
            FilterSubtitle(
                title = stringResource(R.string.black),
            )
            // Clicking the input raises the dialog flag for the dialog drawn at the end of this
            // function. Clicking an item removes it with list minus element, which drops its first
            // equal occurrence.
            MultipleSelectionInput(
                onSelectionClick = { dialogState.blackInclusions.value = true },
                onElementClick = { filters.blackInclusions.value = filters.blackInclusions.value - it },
                hint = stringResource(R.string.add_metal),
                items = filters.blackInclusions.value
            )
            FilterSubtitle(
                title = stringResource(R.string.white),
            )
            MultipleSelectionInput(
                onSelectionClick = { dialogState.whiteInclusions.value = true },
                onElementClick = { filters.whiteInclusions.value = filters.whiteInclusions.value - it },
                hint = stringResource(R.string.add_metal),
                items = filters.whiteInclusions.value
            )
            FilterSubtitle(
                title = stringResource(BaseR.string.open)
            )
            MultipleSelectionInput(
                onSelectionClick = { dialogState.openInclusions.value = true },
                onElementClick = { filters.openInclusions.value = filters.openInclusions.value - it },
                hint = stringResource(R.string.add_metal),
                items = filters.openInclusions.value
            )
        }
    }

    val shadeTitle = stringResource(R.string.shade)
    // Three inputs feed this state: the contains toggle, the shade list and the noBGM switch.
    // Reset puts all three back to false or empty.
    val shadeOpen =
        remember { derivedStateOf { filters.isShadeContains.value || filters.shades.value.isNotEmpty() || filters.noBGM.value } }
    val shadeOnReset = {
        filters.isShadeContains.value = false
        filters.shades.value = listOf()
        filters.noBGM.value = false
    }
    val shadeField = SelectionField(
        shadeTitle,
        shadeOpen,
        onReset = shadeOnReset
    ) {
        Column {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Both radio buttons are bound to one boolean, so exactly one of them shows as
                // selected. "Does not contain" is the state when isShadeContains is false, which
                // is also the reset state.
                RadioButton(
                    text = stringResource(R.string.contains_option),
                    value = filters.isShadeContains.value,
                    setValue = { filters.isShadeContains.value = true },
                    paddingValues = PaddingValues(
                        start = ZenvoZoTheme.dimensions.radioStartPadding,
                        end = ZenvoZoTheme.dimensions.dimSmall
                    ),
                    style = ZenvoZoTheme.typography.body
                )
                RadioButton(
                    text = stringResource(R.string.does_not_contain_option),
                    value = !filters.isShadeContains.value,
                    setValue = { filters.isShadeContains.value = false },
                    paddingValues = PaddingValues(
                        start = ZenvoZoTheme.dimensions.radioSecondStartPadding,
                        end = ZenvoZoTheme.dimensions.dimSmall
                    ),
                    style = ZenvoZoTheme.typography.body
                )
            }
            // Multi-select over the shade titles. The chosen list replaces shades as a whole.
            HorizontalMultipleTextSelector(options = mapper.extractTitles(formValues?.uploadShades ?: listOf()),
            setSizes = {
                filters.shades.value = it
            },
            size = filters.shades.value,
            )
            Row(
                modifier = Modifier.padding(vertical = ZenvoZoTheme.dimensions.dimSmall),
                verticalAlignment = Alignment.CenterVertically
            ) {
                FilterSubtitle(
                    title = stringResource(R.string.no_bgm)
                )
                Spacer(modifier = Modifier.weight(1f))
                // The switch is given the noBGM state holder and also an onChanged that writes it.
                // Its track color comes from backgroundTintList, computed at the top of the
                // function.
                Switch(
                    painter = painterResource(R.drawable.ic_crown),
                    modifier = Modifier
                        .padding(end = ZenvoZoTheme.dimensions.dimDefault)
                        .width(ZenvoZoTheme.dimensions.switchWidth),
                    colors = SwitchColors(
                        ZenvoZoTheme.colors.onPrimary,
                        ZenvoZoTheme.colors.onPrimary,
                        ZenvoZoTheme.colors.onPrimary,
                        ZenvoZoTheme.colors.onPrimary
                    ),
                    onChanged = {
                        filters.noBGM.value = it
                    },
                    checkedState = filters.noBGM,
                    checkedTrackColor = backgroundTintList
                )
            }
        }
    }

    val girdleTitle = stringResource(R.string.girdle)
    // Girdle, culet and location follow one pattern: the section counts as changed while its list
    // is non-empty, and reset empties the list.
    val girdleOpen = remember { derivedStateOf { filters.girdle.value.isNotEmpty() } }
    val girdleOnReset = {
        filters.girdle.value = listOf()
    }
    val girdleField = SelectionField(
        girdleTitle,
        girdleOpen,
        onReset = girdleOnReset
    ) {
        HorizontalMultipleRangeSelector(options = mapper.extractTitles(formValues?.girdleSizes ?: listOf()),
            setSizes = {
                filters.girdle.value = it
            },
            size = filters.girdle.value)
    }

    val culetTitle = stringResource(R.string.culet)
    val culetOpen = remember { derivedStateOf { filters.culet.value.isNotEmpty() } }
    val culetOnReset = {
        filters.culet.value = listOf()
    }
    val culetField = SelectionField(
        culetTitle,
        culetOpen,
        onReset = culetOnReset
    ) {
        // Range selector over the culet sizes. The selected list replaces culet as a whole.
        HorizontalMultipleRangeSelector(options = mapper.extractTitles(formValues?.culetSizes ?: listOf()),
        setSizes = { filters.culet.value = it },
            size = filters.culet.value)
    }

    val fluorescenceTitle = stringResource(DiamondsR.string.fluorescence)
    // True while either the intensity list or the color list has an entry. Reset clears both.
    val fluorescenceOpen =
        remember { derivedStateOf { filters.intensity.value.isNotEmpty() || filters.color.value.isNotEmpty() } }
    val fluorescenceOnReset = {
        filters.intensity.value = listOf()
        filters.color.value = listOf()
    }
    val fluorescenceField = SelectionField(
        fluorescenceTitle,
        fluorescenceOpen,
        onReset = fluorescenceOnReset
    ) {
        Column {
            FilterSubtitle(
                title = stringResource(R.string.intensity)
            )
            HorizontalMultipleTextSelector(options = mapper.extractTitles(formValues?.fluorescenceIntensities ?: listOf()),
                setSizes = { filters.intensity.value = it },
                size = filters.intensity.value)
            FilterSubtitle(
                title = stringResource(R.string.color)
            )
            HorizontalMultipleTextSelector(options = mapper.extractTitles(formValues?.fluorescenceColors ?: listOf()),
            setSizes = { filters.color.value = it },
            size = filters.color.value)
        }
    }

    val locationTitle = stringResource(R.string.location)
    val locationOpen = remember { derivedStateOf { filters.locations.value.isNotEmpty() } }
    // Computed once per composition and passed to SelectionField as isPremium. The click handler
    // below checks access again at click time before it opens the location dialog.
    val hasCash = userAuth.hasTradeFilterAccess()
    val locationOnReset = {
        filters.locations.value = listOf()
    }
    val locationField = SelectionField(
        locationTitle,
        locationOpen,
        isPremium = hasCash,
        onReset = locationOnReset
    ) {
        MultipleSelectionInput(
            onSelectionClick = { if (userAuth.hasTradeFilterAccess()) dialogState.location.value = true },
            onElementClick = { filters.locations.value = filters.locations.value - it },
            hint = stringResource(R.string.add_location),
            items = filters.locations.value
        )
    }

    val reportTitle = stringResource(R.string.grading_report)
    // The section counts as changed whenever the report list differs from the one-entry default
    // that the reset restores. Emptying the list therefore also counts as a change.
    val reportOpen = remember { derivedStateOf { filters.gradingReport.value != listOf("GIA") } }
    val reportOnReset = {
        filters.gradingReport.value = listOf("GIA")
    }
    val reportField = SelectionField(
        reportTitle,
        reportOpen,
        onReset = reportOnReset
    ) {
        // Multi-select over the lab titles. The selected list replaces gradingReport as a whole.
        HorizontalMultipleTextSelector(options = mapper.extractTitles(formValues?.labs ?: listOf()),
            setSizes = { filters.gradingReport.value = it },
            size = filters.gradingReport.value)
    }

    val roughTitle = stringResource(R.string.rough_source)
    val roughOpen = remember {
        // True while either rough-source list has entries or the isGreenStar switch is on. Reset
        // clears all three.
        derivedStateOf { filters.roughSource.value.isNotEmpty() || filters.roughSourceProvider.value.isNotEmpty() || filters.isGreenStar.value }
    }
    val roughOnReset = {
        filters.roughSource.value = listOf()
        filters.roughSourceProvider.value = listOf()
        filters.isGreenStar.value = false
    }
    val roughField = SelectionField(
        roughTitle,
        roughOpen,
        onReset = roughOnReset
    ) {
        // This literal must match the provider option text exactly for the exclusive handling
        // below to take effect.
        val anyOption = "Any"
        Column {
            MultipleSelectionInput(
                onSelectionClick = { dialogState.roughSource.value = true },
                onElementClick = { filters.roughSource.value = filters.roughSource.value - it },
                hint = stringResource(R.string.choose),
                items = filters.roughSource.value
            )
            FilterSubtitle(
                title = stringResource(R.string.rough_source_provider),
            )
            // Treats the last element as the newest pick. Examples: ["X","Any"] becomes ["Any"],
            // and ["Any","X"] becomes ["X"]. So choosing Any clears the other providers, and
            // choosing another provider drops Any.
            HorizontalMultipleTextSelector(options = mapper.extractTitles(formValues?.roughSourceProvider ?: listOf()),
            setSizes = {
                // "Any" excludes every other provider
                filters.roughSourceProvider.value =
                    if (it.lastOrNull() == anyOption) listOf(anyOption) else it - anyOption
            },
            size = filters.roughSourceProvider.value)
            Row(
                modifier = Modifier.padding(
                    start = ZenvoZoTheme.dimensions.dimDefault,
                    top = ZenvoZoTheme.dimensions.dimSmallMedium,
                    bottom = ZenvoZoTheme.dimensions.dimSmall
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_greenstar),
                    contentDescription = "Greenstar icon",
                    modifier = Modifier.padding(end = ZenvoZoTheme.dimensions.dimExtraSmall)
                )
                RapText(
                    stringResource(R.string.show_only_green_star_diamonds),
                    style = ZenvoZoTheme.typography.body
                )
                Spacer(modifier = Modifier.weight(1f))
                // Same switch setup as the one in the shade section, bound to isGreenStar. Its
                // track color comes from rbTintList.
                Switch(
                    painter = painterResource(R.drawable.ic_crown),
                    modifier = Modifier
                        .padding(end = ZenvoZoTheme.dimensions.dimDefault)
                        .width(ZenvoZoTheme.dimensions.switchWidth),
                    colors = SwitchColors(
                        ZenvoZoTheme.colors.onPrimary,
                        ZenvoZoTheme.colors.onPrimary,
                        ZenvoZoTheme.colors.onPrimary,
                        ZenvoZoTheme.colors.onPrimary
                    ),
                    onChanged = {
                        filters.isGreenStar.value = it
                    },
                    checkedState = filters.isGreenStar,
                    checkedTrackColor = rbTintList
                )
            }
        }
    }

    val percentageTitle = stringResource(R.string.percentage)
    // True while any of the four percentage inputs has text. Reset empties them and marks both
    // depth and table as valid.
    val percentageOpen = remember {
        derivedStateOf { filters.depthFrom.value.isNotEmpty() || filters.depthTo.value.isNotEmpty() || filters.tableFrom.value.isNotEmpty() || filters.tableTo.value.isNotEmpty() }
    }
    val percentageOnReset = {
        filters.depthFrom.value = ""
        filters.depthTo.value = ""
        filters.tableFrom.value = ""
        filters.tableTo.value = ""
        filters.isTableCorrect.value = true
        filters.isDepthCorrect.value = true
    }
    val percentageField = SelectionField(
        percentageTitle,
        percentageOpen,
        onReset = percentageOnReset
    ) {
        Column(modifier = Modifier.padding(end = ZenvoZoTheme.dimensions.dimDefault)) {
            Row(
                modifier = Modifier.padding(bottom = ZenvoZoTheme.dimensions.dimExtraSmall),
                verticalAlignment = Alignment.CenterVertically
            ) {
                FilterSubtitle(
                    modifier = Modifier.weight(0.8f),
                    title = stringResource(R.string.depth_percent)
                )
                InputWithEndText(
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = ZenvoZoTheme.dimensions.dimExtraSmall),
                    onValueChange = {
                        filters.depthFrom.value = it
                    },
                    value = filters.depthFrom.value,
                    placeholder = stringResource(R.string.from),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    endText = "%"
                )
                InputWithEndText(
                    modifier = Modifier.weight(1f),
                    onValueChange = {
                        filters.depthTo.value = it
                    },
                    value = filters.depthTo.value,
                    placeholder = stringResource(R.string.to),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    endText = "%"
                )
            }

            // Only filled inputs are checked. Text that does not parse becomes Double.MAX_VALUE
            // and so fails the 100 limit. Examples: "55" passes, "101" fails, "abc" fails. On
            // every composition the result is written to isDepthCorrect, which gates the Apply
            // button.
            if ((filters.depthTo.value
                    .isNotEmpty() && (filters.depthTo.value.toDoubleOrNull() ?: Double.MAX_VALUE) > 100) || (filters.depthFrom.value
                    .isNotEmpty() && (filters.depthFrom.value.toDoubleOrNull() ?: Double.MAX_VALUE) > 100)
            ) {
                filters.isDepthCorrect.value = false
                RapText(
                    stringResource(R.string.depth_range_must_be_0_to_100),
                    modifier = Modifier.padding(
                        vertical = ZenvoZoTheme.dimensions.dimExtraSmall,
                        horizontal = ZenvoZoTheme.dimensions.dimDefault
                    ),
                    color = ZenvoZoTheme.colors.error,
                    style = ZenvoZoTheme.typography.body
                )
            } else {
                filters.isDepthCorrect.value = true
            }
            Row(
                modifier = Modifier.padding(bottom = ZenvoZoTheme.dimensions.dimExtraSmall),
                verticalAlignment = Alignment.CenterVertically
            ) {
                FilterSubtitle(
                    modifier = Modifier.weight(0.8f),
                    title = stringResource(R.string.table_percent)
                )
                InputWithEndText(
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = ZenvoZoTheme.dimensions.dimExtraSmall),
                    onValueChange = {
                        filters.tableFrom.value = it
                    },
                    value = filters.tableFrom.value,
                    placeholder = stringResource(R.string.from),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    endText = "%"
                )
                InputWithEndText(
                    modifier = Modifier.weight(1f),
                    onValueChange = {
                        filters.tableTo.value = it
                    },
                    value = filters.tableTo.value,
                    placeholder = stringResource(R.string.to),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    endText = "%"
                )
            }
            // The && operators bind tighter than ||, so this check has the same shape as the depth
            // check: either filled table value above 100, or unparseable, sets isTableCorrect to
            // false.
            if (filters.tableTo.value
                    .isNotEmpty() && ((filters.tableTo.value.toDoubleOrNull() ?: Double.MAX_VALUE) > 100) || (filters.tableFrom.value
                    .isNotEmpty() && (filters.tableFrom.value.toDoubleOrNull() ?: Double.MAX_VALUE) > 100)
            ) {
                filters.isTableCorrect.value = false
                RapText(
                    stringResource(R.string.table_range_must_be_0_to_100),
                    modifier = Modifier.padding(
                        vertical = ZenvoZoTheme.dimensions.dimExtraSmall,
                        horizontal = ZenvoZoTheme.dimensions.dimDefault
                    ),
                    color = ZenvoZoTheme.colors.error,
                    style = ZenvoZoTheme.typography.body
                )
            } else {
                filters.isTableCorrect.value = true
            }
        }
    }

    val ratioTitle = stringResource(R.string.ratio)
    val ratioOpen = remember {
        // True while a bound or a preset label is set. Reset empties all three values.
        derivedStateOf { filters.ratioFrom.value.isNotEmpty() || filters.ratioTo.value.isNotEmpty() || filters.selectedRatio.value.isNotEmpty() }
    }
    val ratioOnReset = {
        filters.ratioFrom.value = ""
        filters.ratioTo.value = ""
        filters.selectedRatio.value = ""
    }
    val ratioField = SelectionField(
        ratioTitle,
        ratioOpen,
        onReset = ratioOnReset
    ) {
        // Preset bounds. Square covers 1.0 to 1.054 and rectangle starts at 1.055 with no upper
        // bound, so at three decimals the two ranges meet without overlap. toString gives "1.0",
        // "1.054" and "1.055" as the text placed in the inputs.
        val squareFrom = 1.0
        val squareTo = 1.054
        val rectangleFrom = 1.055
        Column(modifier = Modifier.padding(horizontal = ZenvoZoTheme.dimensions.dimMedium)) {
            Row(
                modifier = Modifier.padding(vertical = ZenvoZoTheme.dimensions.dimExtraSmall),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Typing a bound does not clear selectedRatio, so a preset label can stay
                // highlighted after its bounds have been edited.
                InputWithEndText(
                    modifier = Modifier.weight(1f),
                    onValueChange = {
                        filters.ratioFrom.value = it
                    },
                    value = filters.ratioFrom.value,
                    placeholder = stringResource(R.string.from),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    endText = ":1.00"
                )
                RapText("   \u2014   ")
                InputWithEndText(
                    modifier = Modifier.weight(1f),
                    onValueChange = {
                        filters.ratioTo.value = it
                    },
                    value = filters.ratioTo.value,
                    placeholder = stringResource(R.string.to),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    endText = ":1.00"
                )
                Spacer(modifier = Modifier.weight(0.5f))
            }
            Row(
                modifier = Modifier.padding(bottom = ZenvoZoTheme.dimensions.dimExtraSmall),
                verticalAlignment = Alignment.CenterVertically
            ) {
                RapText(
                    stringResource(R.string.or_preset_ratio),
                    modifier = Modifier.padding(end = ZenvoZoTheme.dimensions.dimLarge)
                )
                HorizontalSingleTextSelector(options = listOf(shapesStr, rectangular),
                setSize = {
                    filters.selectedRatio.value = it
                    // Presets fill the ratio range for the chosen outline
                    when (it) {
                        shapesStr -> {
                            filters.ratioFrom.value = squareFrom.toString()
                            filters.ratioTo.value = squareTo.toString()
                        }
                        rectangular -> {
                            filters.ratioFrom.value = rectangleFrom.toString()
                            filters.ratioTo.value = ""
                        }
                    }
                },
                size = filters.selectedRatio.value,
                showUncheckIcon = true
                )
            }
        }
    }

    // The list order is the on-screen section order. The average-price section is appended only
    // when its feature flag is on, and availability is always added last.
    val inputAdapters = mutableListOf(
        shapeField,
        sizeField,
        rapSpecGiaField,
        finishField,
        inclusionsField,
        shadeField,
        girdleField,
        culetField,
        fluorescenceField,
        locationField,
        reportField,
        roughField,
        percentageField,
        ratioField
    ).apply {
        // The flag is read on every composition, so the section appears or disappears with the
        // flag's current value.
        if (userAuth.featureFlags.elemTSFilterAveragePrice.isEnabled()) {
            val averagePriceTitle = stringResource(R.string.average_price)
            val averagePriceOpen = remember {
                // The section counts as changed when the type is not "Diamonds" or a price has
                // been chosen. Reset restores exactly that default.
                derivedStateOf { filters.averagePriceType.value != "Diamonds" || filters.averagePrice.value.isNotEmpty() }
            }
            val averagePriceOnReset = {
                filters.averagePriceType.value = "Diamonds"
                filters.averagePrice.value = ""
            }
            add(SelectionField(
                averagePriceTitle,
                averagePriceOpen,
                onReset = averagePriceOnReset
            ) {
                Column {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The literal "Diamonds" and "Data" strings are written to
                        // averagePriceType. The average-price dialog compares against the same
                        // strings to choose its option list.
                        RadioButton(
                            text = "Diamonds",
                            value = filters.averagePriceType.value == "Diamonds",
                            setValue = { filters.averagePriceType.value = "Diamonds" },
                            paddingValues = PaddingValues(
                                start = ZenvoZoTheme.dimensions.radioStartPadding,
                                end = ZenvoZoTheme.dimensions.dimSmall
                            ),
                            style = ZenvoZoTheme.typography.body
                        )
                        RadioButton(
                            text = "Data",
                            value = filters.averagePriceType.value == "Data",
                            setValue = { filters.averagePriceType.value = "Data" },
                            paddingValues = PaddingValues(
                                start = ZenvoZoTheme.dimensions.radioSecondStartPadding,
                                end = ZenvoZoTheme.dimensions.dimSmall
                            ),
                            style = ZenvoZoTheme.typography.body
                        )
                    }
                    // The label shows the chosen price. A click raises the dialog flag, and the
                    // single-select dialog at the end writes the chosen item back here.
                    SelectionInput(
                        modifier = Modifier.padding(
                            horizontal = ZenvoZoTheme.dimensions.dimMedium,
                            vertical = ZenvoZoTheme.dimensions.dimSmall
                        ),
                        label = filters.averagePrice.value,
                        hint = stringResource(R.string.select),
                        contentPadding = PaddingValues(
                            top = ZenvoZoTheme.dimensions.dimMedium,
                            bottom = ZenvoZoTheme.dimensions.inputBottomPadding,
                            start = ZenvoZoTheme.dimensions.dimSmall,
                            end = ZenvoZoTheme.dimensions.inputEndPadding
                        ),
                        backgroundColor = ZenvoZoTheme.colors.surface,
                        onClick = { dialogState.averagePrice.value = true },
                        border = BorderSpec(brush = SolidColor(ZenvoZoTheme.colors.uncheckedColor)),
                        textStyle = ZenvoZoTheme.typography.body
                    )
                }
            })
        }

        val availabilityTitle = stringResource(R.string.availability)
        // Tracks only the two booleans. setSizes below keeps them in step with the availability
        // list, so the list needs no check of its own.
        val availabilityOpeen = remember {
            derivedStateOf { filters.cashPriceOnly.value || filters.onlyAvailableDiamonds.value }
        }
        val availabilityOnReset = {
            filters.availability.value = listOf()
            filters.cashPriceOnly.value = false
            filters.onlyAvailableDiamonds.value = false
        }
        add(SelectionField(
            availabilityTitle,
            availabilityOpeen,
            onReset = availabilityOnReset
        ) {
            val cashPriceOnly = "Cash Price Only"
            val onlyAvailableDiamonds = "Only Available Diamonds"
            // Both booleans are derived from membership in the new list. Example: selecting only
            // "Cash Price Only" sets cashPriceOnly to true and onlyAvailableDiamonds to false, and
            // stores the one-item list.
            HorizontalMultipleTextSelector(options = listOf(cashPriceOnly, onlyAvailableDiamonds),
            setSizes = {
                filters.cashPriceOnly.value = cashPriceOnly in it
                filters.onlyAvailableDiamonds.value = onlyAvailableDiamonds in it
                filters.availability.value = it
            },
            size = filters.availability.value,
            )
        })
    }

    Column {
        // The title shows the count held in selectedFiltersCount. That count is read here and
        // never computed on this screen.
        StandardToolbar(
            Modifier,
            title = stringResource(R.string.additional_filters) + " (${filters.selectedFiltersCount.value})",
            onBackClick = { onBack() },
            actions = {}
        )
        Box(modifier = Modifier.fillMaxSize()) {
            LazyColumn(modifier = Modifier.fillMaxHeight()) {
                // Each field becomes one FilterSection. Expansion is decided by title equality
                // with showProgress, and the reset icon appears while the field's change state is
                // true.
                items(inputAdapters.size) { index ->
                    val field = inputAdapters[index]
                    FilterSection(
                        expanded = showProgress == field.title,
                        title = field.title,
                        showReset = field.isChanged.value,
                        isRequired = false,
                        isPredefined = false,
                        onResetClick = field.onReset,
                        onExpansionChanged = { showProgress = if (showProgress == field.title) "" else field.title },
                        content = field.content
                    )
                }

                // Bottom padding so the last section can scroll clear of the buttons drawn over
                // the list in the same Box.
                item {
                    Spacer(modifier = Modifier.height(80.dp))
                }
            }
            // Reset passes the whole section list to the view model. Apply saves the form and then
            // leaves, and it is enabled only while the size, depth and table flags are all true.
            Buttons(
                onResetButtonClick = {
                    viewModel.invokeActions(inputAdapters)
                },
                onApplyFiltersClick = {
                    viewModel.saveFormToFilter()
                    onBack()
                },
                modifier = Modifier.align(Alignment.BottomCenter),
                isApplyEnabled = filters.isSizeCorrect.value && filters.isDepthCorrect.value && filters.isTableCorrect.value
            )
        }
    }

    // Selection dialogs opened from the filter inputs
    if (dialogState.blackInclusions.value) {
        MultipleSelectDialog(
            stringResource(BaseR.string.black_inclusions),
            listOf(*mapper.extractTitles(formValues?.blackInclusions ?: listOf()).toTypedArray()),
            filters.blackInclusions.value,
            { list -> filters.blackInclusions.value = list },
            { dialogState.blackInclusions.value = false }
        )
    }
    if (dialogState.whiteInclusions.value) {
        MultipleSelectDialog(
            stringResource(BaseR.string.white_inclusions),
            listOf(*mapper.extractTitles(formValues?.whiteInclusions ?: listOf()).toTypedArray()),
            filters.whiteInclusions.value,
            { list -> filters.whiteInclusions.value = list },
            { dialogState.whiteInclusions.value = false }
        )
    }
    if (dialogState.openInclusions.value) {
        MultipleSelectDialog(
            stringResource(BaseR.string.open_inclusions),
            listOf(*mapper.extractTitles(formValues?.openInclusions ?: listOf()).toTypedArray()),
            filters.openInclusions.value,
            { list -> filters.openInclusions.value = list },
            { dialogState.openInclusions.value = false }
        )
    }
    if (dialogState.location.value) {
        // Unlike the other dialogs, the location options come straight from
        // viewModel.state.locationOptions rather than from formValues.
        MultipleSelectDialog(
            stringResource(BaseR.string.add_location),
            listOf(*viewModel.state.locationOptions.toTypedArray()),
            filters.locations.value,
            { list -> filters.locations.value = list },
            { dialogState.location.value = false }
        )
    }
    if (dialogState.roughSource.value) {
        MultipleSelectDialog(
            stringResource(BaseR.string.rough_source),
            listOf(*mapper.extractTitles(formValues?.source ?: listOf()).toTypedArray()),
            filters.roughSource.value,
            { list -> filters.roughSource.value = list },
            { dialogState.roughSource.value = false }
        )
    }
    if (dialogState.averagePrice.value) {
        // The options depend on the current average-price type: "Diamonds" uses
        // tradeScreenUseDiamonds, and any other value uses tradeScreenUseData.
        SingleSelectDialog(
            stringResource(R.string.average_price),
            if (filters.averagePriceType.value == "Diamonds") {
                mapper.extractTitles(formValues?.tradeScreenUseDiamonds ?: listOf())
            } else {
                mapper.extractTitles(formValues?.tradeScreenUseData ?: listOf())
            },
            { item ->
                filters.averagePrice.value = item
                // Picking an item stores it and closes the dialog in the same callback. Dismissing
                // closes the dialog without changing the stored price.
                dialogState.averagePrice.value = false
            },
            { dialogState.averagePrice.value = false }
        )
    }
}
