/*
 * Renders the cells of a compare row. Each public function picks one value from a Diamond and
 * passes it to the private Parameter, which draws it as a one-line caption. Depth and table get a
 * "D " or "T " prefix and a percent sign. The seller rating follows its own rule and draws nothing
 * when no rating exists.
 */
package diamond.compare.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.diamonds.format.DiamondFormatter
import app.ui.typography.AppTheme
import app.util2.dashIfBlank
import com.zenvozo.core.utils.NumberUtils
import com.zenvozo.diamonds.api.data.models.Diamond
import ui.text.AppText

/** The compare list row's parameters, each a short caption ("-" where the diamond has none). */
@Composable
private fun Parameter(text: String?) {
    // maxLines = 1 keeps every cell on one line, so long values such as measurements are cut off
    // rather than wrapped.
    AppText(text = text.dashIfBlank(), style = AppTheme.typography.caption, maxLines = 1)
}

@Composable
internal fun LabParameter(diamond: Diamond) = Parameter(diamond.labText(LocalContext.current))

@Composable
internal fun MeasurementsParameter(diamond: Diamond) = Parameter(DiamondFormatter.formatMeasurements(diamond))

/**
 * A missing fluorescence object and a missing intensity both reach Parameter as null and show the
 * same dash.
 */
@Composable
internal fun FluorescenceParameter(diamond: Diamond) = Parameter(diamond.fluorecence?.intensity)

@Composable
internal fun CutParameter(diamond: Diamond) = Parameter(diamond.cutShortTitle)

@Composable
internal fun PolishParameter(diamond: Diamond) = Parameter(diamond.polish)

@Composable
internal fun SymmetryParameter(diamond: Diamond) = Parameter(diamond.symmetry)

/**
 * let runs only when depthPercent is not null. A diamond without a depth therefore gets the dash,
 * not a bare "D %".
 */
@Composable
internal fun DepthParameter(diamond: Diamond) =
    Parameter(diamond.depthPercent?.let { "D " + NumberUtils.formatUpToTwoDecimals(it) + "%" })

/**
 * The same rule as depth: no table value gives the dash instead of "T %".
 */
@Composable
internal fun TableParameter(diamond: Diamond) =
    Parameter(diamond.tablePercent?.let { "T " + NumberUtils.formatUpToTwoDecimals(it) + "%" })

/** The seller's rating, e.g. "87.50%". */
@Composable
internal fun SellerRating(diamond: Diamond) {
    // Unlike the Parameter cells, a null rating draws no text at all instead of a dash.
    diamond.seller.ratingPercent?.let {
        AppText(text = NumberUtils.formatTwoDecimals(it) + "%", style = AppTheme.typography.caption)
    }
}
