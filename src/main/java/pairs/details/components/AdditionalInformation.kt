/*
 * Renders a collapsible panel that compares two diamonds of a pair side by side, one attribute per
 * row. AdditionalInformation draws a tappable header that flips a remembered expanded flag, and
 * while the flag is set ExpandedSection lays out one AdditionalInfoRow per attribute, giving each
 * the value for diamondA and for diamondB. Rows whose CommentType is not NONE turn their value
 * cells into tap targets that report the type and whether the first or second diamond was tapped.
 * Most such rows pass the tap to the caller's onToggle, but the tracer row opens the diamond's
 * link in BrowserActivity through openTracerLink.
 */
package pairs.details.components

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import com.zenvozo.base.presentation.BrowserActivity
import com.zenvozo.core.utils.CollectionUtils2
import com.zenvozo.core.utils.NumberUtils
import com.zenvozo.diamonds.api.data.models.Diamond
import com.zenvozo.diamonds.api.data.models.DiamondPair
import com.zenvozo.diamonds.impl.R
import app.diamonds.format.DiamondFormatter
import app.ui.typography.AppTheme
import app.util2.dashIfBlank
import util.formatRatio
import ui.text.AppText
import java.util.Locale

/**
 * Entry point for the panel; onToggle is not called when the section expands or collapses, only
 * when a tappable value cell in an expanded row is tapped, and it defaults to a no-op.
 */
@Composable
fun AdditionalInformation(
    matchedPair: DiamondPair,
    onToggle: (CommentType, Boolean) -> Unit = { _, _ -> },
) {
    // Starts expanded and is held with remember rather than rememberSaveable, so it goes back to
    // expanded whenever the composition is recreated, for example after a configuration change.
    var isExpanded by remember { mutableStateOf(true) }
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // Padding comes before clickable in the modifier chain, so the padded margin around the
        // header is outside the tap target and only the inner area toggles the section.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = AppTheme.dimens.verticalPadding,
                    start = AppTheme.dimens.horizontalPadding,
                    end = AppTheme.dimens.endPadding,
                    bottom = AppTheme.dimens.verticalPadding
                )
                .clickable { isExpanded = !isExpanded }
                .background(AppTheme.colors.background),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Row {
                Image(
                    painter = painterResource(R.drawable.ic_info_black),
                    contentDescription = "Additional Information",
                    alignment = Alignment.CenterStart
                )

                AppText(
                    text = stringResource(R.string.additional_information),
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(start = AppTheme.dimens.iconTextSpacing),
                    style = AppTheme.typography.title
                )
            }
            // The arrow shows the current state: up while expanded, down while collapsed.
            Image(
                painter = painterResource(if (isExpanded) R.drawable.ic_arrow_up_blue else R.drawable.ic_arrow_down_blue),
                contentDescription = "collapsed and expanded section",
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .size(AppTheme.dimens.iconSize)
                    .padding(end = AppTheme.dimens.endPadding)
            )
        }
        // When collapsed, ExpandedSection is removed from the composition entirely rather than
        // hidden, so none of its rows are composed.
        if (isExpanded) {
            ExpandedSection(matchedPair = matchedPair, onClick = onToggle)
        }
    }
}

/**
 * Builds the comparison table. Each row passes the matching field of diamondA and diamondB, some
 * through formatters, and only rows given a CommentType can report taps through onClick.
 */
@Composable
fun ExpandedSection(matchedPair: DiamondPair, onClick: (CommentType, Boolean) -> Unit) {
    // Read here during composition because the tracer row's tap lambda runs later, outside
    // composition, where LocalContext cannot be read.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
            .padding(
                start = AppTheme.dimens.horizontalPadding,
                end = AppTheme.dimens.horizontalPadding,
                bottom = AppTheme.dimens.bottomPadding
            )
    ) {
        // Column header row with fixed labels and no comment type, so neither cell is tappable;
        // the Divider below separates it from the data rows.
        AdditionalInfoRow(
            labelRes = R.string.item,
            valueA = "Diamond #1",
            valueB = "Diamond #2",
            emphasize = false,
            altTint = false
        )

        Divider()

        // Lot row and the rows after it alternate altTint between false and the default true,
        // which stripes the table's backgrounds.
        AdditionalInfoRow(
            labelRes = R.string.lot,
            valueA = matchedPair.diamondA.diamondID.toString(),
            valueB = matchedPair.diamondB.diamondID.toString(),
            emphasize = false,
            altTint = false
        )

        AdditionalInfoRow(
            labelRes = R.string.shape,
            valueA = matchedPair.diamondA.shape,
            valueB = matchedPair.diamondB.shape,
            emphasize = false
        )

        AdditionalInfoRow(
            labelRes = R.string.size,
            valueA = DiamondFormatter.formatSize(matchedPair.diamondA.size),
            valueB = DiamondFormatter.formatSize(matchedPair.diamondB.size),
            emphasize = false,
            altTint = false
        )

        AdditionalInfoRow(
            labelRes = R.string.color,
            valueA = matchedPair.diamondA.color,
            valueB = matchedPair.diamondB.color,
            emphasize = false
        )

        AdditionalInfoRow(
            labelRes = R.string.clarity,
            valueA = matchedPair.diamondA.clarity,
            valueB = matchedPair.diamondB.clarity,
            emphasize = false,
            altTint = false
        )

        AdditionalInfoRow(
            labelRes = R.string.depth,
            valueA = DiamondFormatter.depth(matchedPair.diamondA),
            valueB = DiamondFormatter.depth(matchedPair.diamondB),
            emphasize = false
        )

        AdditionalInfoRow(
            labelRes = R.string.table,
            valueA = DiamondFormatter.table(matchedPair.diamondA),
            valueB = DiamondFormatter.table(matchedPair.diamondB),
            emphasize = false,
            altTint = false
        )

        AdditionalInfoRow(
            labelRes = R.string.measurement_dot,
            valueA = DiamondFormatter.measurement(matchedPair.diamondA),
            valueB = DiamondFormatter.measurement(matchedPair.diamondB),
            emphasize = false
        )

        // A diamond with no culet passes null here, and the row renders that null through
        // dashIfBlank like any other missing value.
        AdditionalInfoRow(
            labelRes = R.string.culet,
            valueA = matchedPair.diamondA.culet?.size,
            valueB = matchedPair.diamondB.culet?.size,
            emphasize = false,
            altTint = false
        )

        // First tappable row: a tap on a non-empty girdle value calls onClick with GIRDLE and true
        // for diamondA or false for diamondB.
        AdditionalInfoRow(
            labelRes = R.string.girdle,
            valueA = DiamondFormatter.girdle(matchedPair.diamondA),
            valueB = DiamondFormatter.girdle(matchedPair.diamondB),
            emphasize = false,
            commentType = CommentType.GIRDLE,
            onSelect = onClick
        )

        AdditionalInfoRow(
            labelRes = R.string.crown,
            valueA = DiamondFormatter.crown(matchedPair.diamondA),
            valueB = DiamondFormatter.crown(matchedPair.diamondB),
            emphasize = false,
            altTint = false
        )

        AdditionalInfoRow(
            labelRes = R.string.pavilion,
            valueA = DiamondFormatter.pavilion(matchedPair.diamondA),
            valueB = DiamondFormatter.pavilion(matchedPair.diamondB),
            emphasize = false
        )

        AdditionalInfoRow(
            labelRes = R.string.inscription,
            valueA = matchedPair.diamondA.laserInscription,
            valueB = matchedPair.diamondB.laserInscription,
            emphasize = false,
            altTint = false
        )

        AdditionalInfoRow(
            labelRes = R.string.star_length_short,
            valueA = NumberUtils.formatUpToTwoDecimals(matchedPair.diamondA.starLength),
            valueB = NumberUtils.formatUpToTwoDecimals(matchedPair.diamondB.starLength),
            emphasize = false
        )

        AdditionalInfoRow(
            labelRes = R.string.ratio,
            valueA = formatRatio(matchedPair.diamondA.measurements.ratio),
            valueB = formatRatio(matchedPair.diamondB.measurements.ratio),
            emphasize = false,
            altTint = false
        )

        // Uses the defaults emphasize = false and altTint = true, so the cells keep the label
        // colour on the highlighted background while still being tappable.
        AdditionalInfoRow(
            labelRes = R.string.inclusions_short,
            valueA = matchedPair.diamondA.inclusionsFull,
            valueB = matchedPair.diamondB.inclusionsFull,
            commentType = CommentType.INCLUSION,
            onSelect = onClick
        )

        AdditionalInfoRow(
            labelRes = R.string.shade,
            valueA = matchedPair.diamondA.shade,
            valueB = matchedPair.diamondB.shade,
            emphasize = false,
            altTint = false
        )

        AdditionalInfoRow(
            labelRes = R.string.treatment_dot,
            valueA = DiamondFormatter.treatment(matchedPair.diamondA),
            valueB = DiamondFormatter.treatment(matchedPair.diamondB),
            emphasize = false
        )

        AdditionalInfoRow(
            labelRes = R.string.brand,
            valueA = matchedPair.diamondA.brand,
            valueB = matchedPair.diamondB.brand,
            emphasize = false,
            altTint = false
        )

        // The literal "-" is passed as the default, and AdditionalInfoRow treats a "-" value as
        // missing, so such a cell is neither tappable nor emphasized.
        AdditionalInfoRow(
            labelRes = R.string.key_to_symbols_short,
            valueA = CollectionUtils2.joinStringsOrDefault(matchedPair.diamondA.keyToSymbols, "-"),
            valueB = CollectionUtils2.joinStringsOrDefault(matchedPair.diamondB.keyToSymbols, "-"),
            commentType = CommentType.KEY_TO_SYMBOLS,
            onSelect = onClick
        )

        // altTint is false and emphasize is left at its default of false; the row is tappable
        // through SUPPLIER_COMMENT.
        AdditionalInfoRow(
            labelRes = R.string.supplier_comment_short,
            valueA = matchedPair.diamondA.memberComment,
            valueB = matchedPair.diamondB.memberComment,
            altTint = false,
            commentType = CommentType.SUPPLIER_COMMENT,
            onSelect = onClick
        )

        // Report comment row keeps both defaults, so it is highlighted and tappable through
        // REGULAR_COMMENT.
        AdditionalInfoRow(
            labelRes = R.string.report_comment_short,
            valueA = matchedPair.diamondA.comment,
            valueB = matchedPair.diamondB.comment,
            commentType = CommentType.REGULAR_COMMENT,
            onSelect = onClick
        )

        AdditionalInfoRow(
            labelRes = R.string.rough_source,
            valueA = matchedPair.diamondA.sourceOrigin,
            valueB = matchedPair.diamondB.sourceOrigin,
            emphasize = false,
            altTint = false
        )

        // Shows a "(link)" label instead of the URL, or "-" when there is no link. With emphasize
        // set, a present link is drawn in the accent colour and underlined, while "-" stays plain
        // and untappable. The tap lambda ignores the comment type and opens the browser itself, so
        // the caller's onToggle never receives TRACR_LINK.
        AdditionalInfoRow(
            labelRes = R.string.tracer_id,
            valueA = if (!matchedPair.diamondA.tracrLink.isNullOrEmpty()) {
                "(${stringResource(R.string.link)})"
            } else {
                "-"
            },
            valueB = if (!matchedPair.diamondB.tracrLink.isNullOrEmpty()) {
                "(${stringResource(R.string.link)})"
            } else {
                "-"
            },
            commentType = CommentType.TRACR_LINK,
            emphasize = true,
            // isFirst tells whether the first or the second diamond's link was tapped
            onSelect = { _, isFirst ->
                openTracerLink(
                    context = context,
                    diamond = if (isFirst) {
                        matchedPair.diamondA
                    } else {
                        matchedPair.diamondB
                    }
                )
            }
        )

        // A missing crystal type becomes an empty string rather than null; since the row has no
        // comment type, the value only affects what is displayed.
        AdditionalInfoRow(
            labelRes = R.string.crystal_type,
            valueA = if (!matchedPair.diamondA.diamondType.isNullOrEmpty()) {
                matchedPair.diamondA.diamondType
            } else {
                ""
            },
            valueB = if (!matchedPair.diamondB.diamondType.isNullOrEmpty()) {
                matchedPair.diamondB.diamondType
            } else {
                ""
            },
            emphasize = false,
            altTint = false
        )
    }
}

/**
 * One table row split into three equal-weight columns: the label, then the diamondA value and the
 * diamondB value. A value cell is tappable only when commentType is not NONE and the value is
 * neither null, empty nor the literal "-". The same value test controls emphasis: accent colour
 * and underline when emphasize is set, and the label colour otherwise.
 */
@Composable
fun AdditionalInfoRow(
    labelRes: Int,
    valueA: String?,
    valueB: String?,
    emphasize: Boolean = false,
    altTint: Boolean = true,
    commentType: CommentType = CommentType.NONE,
    onSelect: (CommentType, Boolean) -> Unit = { _, _ -> },
) {
    // altTint defaults to true, so a row is highlighted unless the caller passes false.
    val backgroundColor = if (altTint) {
        AppTheme.colors.highlightBackground
    } else {
        AppTheme.colors.background
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
    ) {
        // The label is looked up from the resource id on every composition, so labelRes must be a
        // valid string resource.
        AppText(
            text = stringResource(labelRes),
            modifier = Modifier.weight(1f),
            color = AppTheme.colors.label,
            style = AppTheme.typography.body,
            textAlign = TextAlign.Start
        )
        // Value cells react to taps only for rows with a comment type and a real value
        AppText(
            text = valueA.dashIfBlank(),
            modifier = Modifier
                .weight(1f)
                .clickable(enabled = commentType != CommentType.NONE && !valueA.isNullOrEmpty() && valueA != "-") {
                    // Reports true to mark the first diamond's column; the diamondB cell below
                    // reports false with the same commentType.
                    if (!valueA.isNullOrEmpty()) {
                        onSelect(commentType, true)
                    }
                },
            color = if (emphasize && !valueA.isNullOrEmpty() && valueA != "-") {
                // Colour and underline use the same test, so on an emphasized row a value of "-"
                // is drawn in the label colour without an underline, the same way as on a plain
                // row. For example, a tracer row without a link shows "-" in the plain style.
                AppTheme.colors.accent
            } else {
                AppTheme.colors.label
            },
            style = AppTheme.typography.value,
            textAlign = TextAlign.Start,
            textDecoration = if (emphasize && !valueA.isNullOrEmpty() && valueA != "-") {
                TextDecoration.Underline
            } else {
                TextDecoration.None
            }
        )
        // Mirrors the diamondA cell, checking valueB throughout, and differs only in passing false
        // to onSelect.
        AppText(
            text = valueB.dashIfBlank(),
            modifier = Modifier
                .weight(1f)
                .clickable(enabled = commentType != CommentType.NONE && !valueB.isNullOrEmpty() && valueB != "-") {
                    if (!valueB.isNullOrEmpty()) {
                        onSelect(commentType, false)
                    }
                },
            color = if (emphasize && !valueB.isNullOrEmpty() && valueB != "-") {
                AppTheme.colors.accent
            } else {
                AppTheme.colors.label
            },
            style = AppTheme.typography.value,
            textAlign = TextAlign.Start,
            textDecoration = if (emphasize && !valueB.isNullOrEmpty() && valueB != "-") {
                TextDecoration.Underline
            } else {
                TextDecoration.None
            }
        )
    }
}

/**
 * Runs String.format with the device's default locale, passing diamondID as the only format
 * argument to template.
 */
private fun formatTracerTitle(diamond: Diamond, template: String): String =
    String.format(Locale.getDefault(), template, diamond.diamondID)

/**
 * Does nothing when the diamond's tracrLink is null or empty. Otherwise it starts BrowserActivity
 * with a full-screen intent, using the tracer title built from the lot-number string resource and
 * the link as the URL.
 */
private fun openTracerLink(context: Context, diamond: Diamond) {
    if (!diamond.tracrLink.isNullOrEmpty()) {
        // let binds the link to a non-null local so it can be passed as the url argument.
        diamond.tracrLink?.let { link ->
            context.startActivity(
                BrowserActivity.createIntentWithFullScreen(
                    context = context,
                    title = formatTracerTitle(
                        diamond,
                        context.getString(
                            R.string.diamond_details_tracer_id_with_lot_number,
                            diamond.diamondID.toString()
                        )
                    ),
                    url = link
                )
            )
        }
    }
}
