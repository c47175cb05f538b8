/*
 * Compose building blocks and string helpers for showing one Diamond in a comparison view. The
 * composables read fields of the Diamond they are given and dim, swap or hide their content when a
 * field is null or empty, mostly by dropping alpha to 0.4. DiamondStatus and GradingReport get
 * their text from the availabilityText and labText extensions at the end, which fall back to
 * string resources. The price helpers pick a value with NumberUtils.minOf over the cash and
 * regular fields and leave formatting to a caller-supplied lambda, or return an empty string when
 * no value results.
 */
package diamond.compare.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import app.ui.typography.AppTheme
import category.NoteCategory
import com.zenvozo.core.utils.NumberUtils
import com.zenvozo.diamonds.api.data.models.Diamond
import com.zenvozo.diamonds.impl.R
import userinfo.UserInfoProvider
import ui.text.AppText
import java.util.Locale

@Composable
internal fun CompanyCode(diamond: Diamond) {
    // Text is shown when there is a non-empty company code or an account id; with neither, nothing
    // is emitted.
    if (!diamond.seller.companyCode.isNullOrEmpty() || diamond.seller.accountID != null) {
        // fall back to the account id when there is no company code
        val companyCode = diamond.seller.companyCode ?: diamond.seller.accountID?.toString()
        // companyCode is used whenever it is non-null; only a null one yields the account id as a
        // string, so 1234 becomes "1234".
        companyCode?.let {
            AppText(
                text = it,
                style = AppTheme.typography.body.copy(fontWeight = FontWeight.Medium)
            )
        }
    }
}

@Composable
internal fun DiamondStatus(diamond: Diamond) {
    val context = LocalContext.current
    val availabilityText = diamond.availabilityText(context)
    // This is the same test availabilityText uses, so the placeholder label, the disabled border
    // colour and 0.4 text alpha appear together.
    val isNotAvailable = diamond.availability.isNullOrEmpty()
    val borderColor =
        if (isNotAvailable) AppTheme.colors.textDisabled else AppTheme.colors.text

    Column(
        modifier = Modifier
            .clip(AppTheme.shapes.small)
            .border(1.dp, borderColor, AppTheme.shapes.medium),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AppText(
            text = availabilityText,
            modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
            style = AppTheme.typography.body.copy(
                color = AppTheme.colors.text.copy(alpha = if (isNotAvailable) 0.4f else 1f)
            )
        )
    }
}

@Composable
internal fun GradingReport(diamond: Diamond) {
    val context = LocalContext.current
    val plabText = diamond.labText(context)
    // This is the same test labText uses, so the lab_caps placeholder always comes with the
    // disabled border and 0.4 text alpha.
    val isNotAvailable = diamond.lab?.lab.isNullOrEmpty()
    val borderColor =
        if (isNotAvailable) AppTheme.colors.textDisabled else AppTheme.colors.text

    Column(
        modifier = Modifier
            .clip(AppTheme.shapes.small)
            .border(1.dp, borderColor, AppTheme.shapes.medium),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AppText(
            text = plabText,
            modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
            style = AppTheme.typography.body.copy(
                color = AppTheme.colors.text.copy(alpha = if (isNotAvailable) 0.4f else 1f)
            )
        )
    }
}

@Composable
internal fun HasImageIcon(diamond: Diamond) {
    Icon(
        painterResource(id = R.drawable.ic_image),
        modifier = Modifier
            .size(AppTheme.dimensions.iconSize)
            .alpha(if (diamond.files?.isHasImageFile == true) 1f else 0.4f),
        contentDescription = "has image icon"
    )
}

@Composable
internal fun HasVideoIcon(diamond: Diamond) {
    Icon(
        painterResource(id = R.drawable.ic_video),
        modifier = Modifier
            .size(AppTheme.dimensions.iconSizeLarge)
            .alpha(if (diamond.files?.isHasVideoURL == true) 1f else 0.4f),
        contentDescription = "has video icon"
    )
}

@Composable
internal fun MultipleSellersIcon(diamond: Diamond) {
    // A null or empty duplicates list counts as disabled and selects the gray drawable;
    // contentDescription reports the same state.
    val disabled = diamond.duplicates.isNullOrEmpty()
    Icon(
        painterResource(
            id = when {
                disabled -> R.drawable.ic_multiple_seller_gray
                else -> R.drawable.ic_multiple_seller
            }
        ),
        modifier = Modifier.size(AppTheme.dimensions.iconSize),
        contentDescription = if (disabled) "disabled" else "enabled",
        tint = Color.Unspecified
    )
}

@Composable
internal fun NoteIcon(diamond: Diamond) {
    val hasNoteTypeTitle = !diamond.noteTypeTitle.isNullOrEmpty()
    // With a title, the colour comes from the NoteCategory that getByValue returns for it;
    // otherwise it is the whisper colour resource, and the testTag below records which case
    // applied.
    val colorId = if (!diamond.noteTypeTitle.isNullOrEmpty()) {
        NoteCategory.getByValue(diamond.noteTypeTitle).colorId
    } else R.color.whisper
    Spacer(
        modifier = Modifier
            .size(AppTheme.dimensions.iconSize)
            .clip(AppTheme.shapes.small)
            .background(color = colorResource(id = colorId))
            .testTag(
                if (hasNoteTypeTitle) {
                    "enabled"
                } else {
                    "disabled"
                }
            )
    )
}

@Composable
internal fun OriginIcon(diamond: Diamond) {
    // isValidOrigin has three states: null dims the normal rough-origin icon to 0.4, true shows it
    // at full opacity, and false switches to the ic_russian_rough_origin drawable at full opacity.
    val enabled = diamond.isValidOrigin != null
    val iconTint = if (enabled) 1f else 0.4f
    val isRussian = diamond.isValidOrigin == false

    Icon(
        painterResource(id = if (isRussian) R.drawable.ic_russian_rough_origin else R.drawable.ic_rough_origin),
        modifier = Modifier
            .size(AppTheme.dimensions.iconSize)
            .alpha(iconTint),
        contentDescription = when {
            isRussian -> if (diamond.isValidOrigin == null) "disabled" else "russian"
            else -> "rough"
        },
    )
}

@Composable
internal fun ReportIcon(diamond: Diamond) {
    // The icon is dimmed only when neither a cert file nor a GIA cert is reported; a null files
    // object counts as neither.
    val isNotAvailable = diamond.files?.isHasCertFile() != true && diamond.files?.isHasGiaCert() != true
    val alpha = if (isNotAvailable) 0.4f else 1f
    Icon(
        painterResource(id = R.drawable.ic_report_14dp),
        modifier = Modifier
            .size(AppTheme.dimensions.iconSize)
            .alpha(alpha),
        contentDescription = "report icon"
    )
}

@Composable
internal fun SellerIcon(diamond: Diamond) {
    // The URL starts empty, so nothing is drawn until the effect below stores a logo URL.
    var url by remember { mutableStateOf("") }
    val context = LocalContext.current
    // Keyed on Unit, the lookup runs once when this composable enters composition, and the
    // remembered url keeps its result across recompositions.
    LaunchedEffect(key1 = Unit) {
        url = UserInfoProvider.provideGetCompanyLogoUrlAction(context).map(diamond.seller.accountID.toString())
    }
    // An empty string returned by the lookup also leaves the logo hidden.
    if (url.isNotEmpty()) {
        // The 48 dp box includes iconPadding on every side, and the circular clip comes after the
        // padding, so it crops the smaller inner image.
        AsyncImage(
            model = url,
            modifier = Modifier
                .size(48.dp)
                .padding(
                    start = AppTheme.dimensions.iconPadding,
                    end = AppTheme.dimensions.iconPadding,
                    top = AppTheme.dimensions.iconPadding,
                    bottom = AppTheme.dimensions.iconPadding
                )
                .clip(CircleShape),
            contentDescription = "seller icon"
        )
    }
}

/**
 * formatting
 */

internal fun Diamond.formatPricePerCarat(
    showCurrencySymbol: Boolean = true,
    priceFormatter: (price: Double, showSymbol: Boolean) -> String
): String {
    // This takes NumberUtils.minOf of the cash and regular per-carat prices; a null result returns
    // an empty string without calling priceFormatter.
    val pricePerCarat =
        NumberUtils.minOf(price.cashPricePerCarat, price.pricePerCarat) ?: return ""
    return priceFormatter.invoke(
        pricePerCarat,
        showCurrencySymbol,
    )
}

internal fun Diamond.formatListDiscount(
    showPercentChar: Boolean,
    context: Context,
): String {
    // The cash and regular list discounts go through NumberUtils.minOf; a null result returns an
    // empty string.
    val listDiscount =
        NumberUtils.minOf(price.cashListDiscount, price.listDiscount) ?: return ""

    return when {
        // Only an exact 0.0 gets the list string resource instead of a formatted number.
        listDiscount == 0.0 -> context.getString(R.string.list) //diamond is at list price
        else -> {
            // The discount is a fraction scaled by 100, so 0.253 becomes "25.3%" with
            // showPercentChar and "25.3" without; Locale.ENGLISH keeps a period as the decimal
            // mark in every device locale.
            String.format(
                Locale.ENGLISH,
                if (showPercentChar) "%.1f%%" else "%.1f",
                listDiscount * 100
            )
        }
    }
}

internal fun Diamond.formatTotalPrice(
    showCurrencySymbol: Boolean = true,
    priceFormatter: (price: Double, showSymbol: Boolean) -> String
): String {
    // As with the per-carat price, the total goes through NumberUtils.minOf over the cash and
    // regular totals, and a null result skips the formatter.
    val totalPrice =
        NumberUtils.minOf(price.cashTotalPrice, price.totalPrice) ?: return ""
    return priceFormatter.invoke(
        totalPrice,
        showCurrencySymbol,
    )
}

internal fun Diamond.labText(context: Context): String {
    // A missing lab object or an empty lab name returns the lab_caps resource instead of a blank
    // label.
    return if (lab?.lab.isNullOrEmpty()) {
        context.getString(R.string.lab_caps)
    } else {
        lab?.lab.toString()
    }
}

internal fun Diamond.availabilityText(context: Context): String {
    // A null or empty availability returns the avl resource, which DiamondStatus then shows
    // dimmed.
    return if (availability.isNullOrEmpty()) {
        context.getString(R.string.avl)
    } else {
        availability.toString()
    }
}
