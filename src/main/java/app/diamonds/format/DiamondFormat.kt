/*
 * Builds display strings for a Diamond's color, crown, girdle and inclusions, and maps compare
 * titles to CompareSection values. Each private format function reads nullable nested fields and
 * falls back to a dash or empty text when data is missing. The public describe extensions only
 * delegate to these functions.
 */
package app.diamonds.format

import android.content.Context
import android.text.TextUtils
import com.zenvozo.core.utils.FormatStrings
import com.zenvozo.core.utils.NumberUtils
import com.zenvozo.diamonds.api.R
import com.zenvozo.diamonds.api.data.models.Diamond
import app.util2.dashIfBlank

private fun formatColor(diamond: Diamond): String {
    var color = diamond.color.dashIfBlank()
    // The prefix is added only when the value is present, so an empty dominantColor or intensity
    // means that value is absent.
    var dominantColor = diamond.fancyColor?.dominantColor?.takeIf { it.isNotEmpty() }?.let { "Color: $it" } ?: ""
    var intensity = diamond.fancyColor?.intensity?.takeIf { it.isNotEmpty() }?.let { "Intens.: $it" } ?: ""
    // A non-empty plain color wins over fancy color. Otherwise intensity and dominant color are
    // combined, so dominantColor "Yellow" with intensity "Fancy" gives "Color: Yellow Intens.:
    // Fancy".
    return when {
        !diamond.color.isNullOrEmpty() -> color.dashIfBlank()
        // An empty-string dominantColor with no intensity gives a dash directly.
        diamond.fancyColor?.dominantColor?.isEmpty() == true && diamond.fancyColor?.intensity.isNullOrEmpty() -> "-"
        intensity.isNotEmpty() -> "$dominantColor $intensity".dashIfBlank()
        dominantColor.isNotEmpty() -> dominantColor.dashIfBlank()
        else -> "".dashIfBlank()
    }
}

/**
 * Either part is null when its source is missing. Height comes before angle, and a height of 15.5
 * becomes "15.5 %".
 */
private fun formatCrown(diamond: Diamond): String {
    var crownAngle = if (diamond.crown?.crownAngle == null) null else
        NumberUtils.formatUpToTwoDecimals(diamond.crown?.crownAngle) + '\u00B0'
    var crownHeight = if (diamond.crown?.crownHeight != null) {
        String.format("%s %%", diamond.crown?.crownHeight)
    } else null
    return FormatStrings.joinNonEmptyVarargs(crownHeight, crownAngle)
}

private fun formatGirdle(diamond: Diamond): String {
    // Equal min and max collapse to one value, different ones give "Thin - Medium" style text, a
    // single side stands alone, and neither gives a dash.
    var min = when {
        !TextUtils.isEmpty(diamond.girdle?.girdleMin) && !TextUtils.isEmpty(diamond.girdle?.girdleMax) -> {
            if (diamond.girdle?.girdleMin == diamond.girdle?.girdleMax) {
                diamond.girdle?.girdleMin
            } else {
                String.format("%s - %s", diamond.girdle?.girdleMin, diamond.girdle?.girdleMax)
            }
        }
        !TextUtils.isEmpty(diamond.girdle?.girdleMin) -> diamond.girdle?.girdleMin
        TextUtils.isEmpty(diamond.girdle?.girdleMax) -> "-"
        else -> diamond.girdle?.girdleMax
    }
    var girdlePercent =
        if (diamond.girdle?.girdlePercent == null) "" else String.format("%s %%", diamond.girdle?.girdlePercent)
    return FormatStrings.joinNonEmptyVarargs(min, diamond.girdle?.girdleCondition, girdlePercent)
}

/**
 * Groups are appended in a fixed order: black, open, white, the milky list, then the milky field.
 * Black ["Crystal", "Cloud"] with milky "None" gives "Black: Crystal, Cloud. No Milky"; with no
 * data the result is empty text.
 */
private fun formatInclusions(diamond: Diamond): String {
    val inclusionsString = StringBuilder()
    val inclusions = diamond.inclusions

    inclusions?.blackInclusions?.takeIf { it.isNotEmpty() }?.let {
        inclusionsString.append("Black: ${it.joinToString(", ")}. ")
    }
    inclusions?.openInclusions?.takeIf { it.isNotEmpty() }?.let {
        inclusionsString.append("Open: ${it.joinToString(", ")}. ")
    }
    inclusions?.whiteInclusions?.takeIf { it.isNotEmpty() }?.let {
        inclusionsString.append("White: ${it.joinToString(", ")}. ")
    }
    inclusions?.listMilkyTitle?.takeIf { it.isNotEmpty() }?.let {
        inclusionsString.append("Milky: ${it.joinToString(", ")}.")
    }
    inclusions?.milky?.let {
        when {
            it == "None" -> inclusionsString.append("No Milky")
            it.isNotEmpty() -> inclusionsString.append("Milky: $it.")
        }
    }
    return inclusionsString.toString()
}

/**
 * Keeps input order and duplicates and drops values that match no title. A value is checked
 * against titles[0] to titles[6] in turn, so if the array has fewer than seven entries, a value
 * that matches no earlier entry makes the indexing throw.
 */
fun List<String>.toCompareSections(context: Context): List<CompareSection> {
    var result = ArrayList<CompareSection>()
    var titles = context.resources.getStringArray(R.array.compare_titles)
    forEachIndexed { index, value ->
        when (value) {
            titles[0] -> result.add(CompareSection.BASIC)
            titles[1] -> result.add(CompareSection.PRICE)
            titles[2] -> result.add(CompareSection.GRADING_REPORT)
            titles[3] -> result.add(CompareSection.MEASUREMENTS)
            titles[4] -> result.add(CompareSection.ADVANCED)
            titles[5] -> result.add(CompareSection.SELLER)
            titles[6] -> result.add(CompareSection.NOTES)
        }
    }

    return result
}

/** The compare rows' names for the formats above. */
fun Diamond.describeColor(): String = formatColor(this)

fun Diamond.describeCrown(): String = formatCrown(this)

fun Diamond.describeGirdle(): String = formatGirdle(this)

fun Diamond.describeInclusions(): String = formatInclusions(this)
