/*
 * Renders a seller details block for a diamond. The full layout shows the company logo, a sold-by
 * caption, an optional primary supplier badge and the company name above five labelled rows, while
 * the compact layout shows only the ID and location rows. SellerInfo derives the logo model and
 * the rating text from the diamond's seller and passes each row to SellerValue. SellerValue places
 * a label beside a value; a phone row hides its number behind a link-styled prompt, reports the
 * first tap, and opens the dialer on later taps.
 */
package pairs.details.components

import android.content.Intent
import android.net.Uri
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import coil.compose.AsyncImage
import com.zenvozo.core.utils.NumberUtils
import com.zenvozo.diamonds.api.data.models.Diamond
import com.zenvozo.diamonds.impl.R
import app.events.send
import app.util2.dashIfBlank
import userinfo.UserInfoProvider.provideCurrentUserInformation
import userinfo.UserInfoProvider.provideGetCompanyLogoUrlAction as provideGetCompanyLogoUrl
import report.ShowPhoneNumberReport
import app.ui.typography.AppTheme as ZenvoZoTheme
import ui.text.AppText as RapText

@Composable
fun SellerInfo(diamond: Diamond, isCompact: Boolean) {
    val seller = diamond.seller
    val context = LocalContext.current
    // The account ID is turned into a string, or an empty string when it is null, and passed to
    // the provider's map call; the result becomes the AsyncImage model.
    val imageUrl = provideGetCompanyLogoUrl(context).map(seller.accountID?.toString().orEmpty())
    // The stored rating is scaled by 100 before formatting, so 0.95 becomes 95.0 and is shown with
    // a trailing percent sign; a null rating shows "-".
    val ratingValue = seller.ratingPercent
        ?.let { "${NumberUtils.formatUpToTwoDecimals(it * 100)}%" } ?: "-"
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(ZenvoZoTheme.colors.background)
    ) {
        // The logo and company header appear only in the full layout; compact mode goes straight
        // to the value rows.
        if (!isCompact) {
            Row(
                modifier = Modifier
                    .padding(
                        start = ZenvoZoTheme.dimensions.spacingLarge,
                        top = ZenvoZoTheme.dimensions.spacingMedium
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The bundled no-image drawable is shown until the logo loads, and the image is
                // cropped into a rounded square of logo size.
                AsyncImage(
                    model = imageUrl,
                    contentDescription = seller.companyName,
                    modifier = Modifier
                        .clip(RoundedCornerShape(ZenvoZoTheme.dimensions.spacingMedium))
                        .size(ZenvoZoTheme.dimensions.logoSize),
                    placeholder = painterResource(R.drawable.account_noimg),
                    contentScale = ContentScale.Crop
                )
                Column {
                    RapText(
                        text = stringResource(id = R.string.sold_by),
                        modifier = Modifier.padding(start = ZenvoZoTheme.dimensions.spacingSmall),
                        style = ZenvoZoTheme.typography.caption
                    )
                    Row(
                        modifier = Modifier.padding(start = ZenvoZoTheme.dimensions.spacingSmall)
                    ) {
                        // The badge is drawn only when the flag is exactly true, so a null flag
                        // hides it just as false does.
                        if (seller.primarySupplierBadge == true) {
                            Image(
                                painter = painterResource(R.drawable.ic_primary_supplier_32dp),
                                contentDescription = "Primary supplier badge",
                                modifier = Modifier.size(ZenvoZoTheme.dimensions.spacingMedium)
                            )
                        }
                        RapText(
                            text = seller.companyName ?: "",
                            style = ZenvoZoTheme.typography.subtitle,
                            textDecoration = TextDecoration.Underline
                        )
                    }
                }
            }
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    vertical = ZenvoZoTheme.dimensions.contentPadding,
                    horizontal = ZenvoZoTheme.dimensions.spacingMedium
                )
        ) {
            // In compact mode the ID row puts the id_hash string, a space and the account ID
            // together; a null ID leaves only the prefix and the space.
            if (isCompact) {
                SellerValue(
                    R.string.rap_id_hash,
                    "${stringResource(id = R.string.id_hash)} ${seller.accountID?.toString().orEmpty()}",
                )
                SellerValue(
                    R.string.location,
                    seller.location,
                )
            } else {
                SellerValue(R.string.id_hash, seller.accountID.toString())
                SellerValue(R.string.location, seller.location)
                SellerValue(R.string.contact_person, seller.contactPrimaryName)
                // Only this row passes isPhone and the diamond, so it is the only row that hides
                // its value and sends a report; the click handler below will not dial a value that
                // is "-", null or empty.
                SellerValue(R.string.phone_number, seller.telephone.dashIfBlank(), true, diamond)
                SellerValue(R.string.rating, ratingValue)
            }
        }
    }
}

/**
 * Draws one label and value row with weights of 2 and 3, so the label gets two fifths of the width
 * and the value three fifths. The isRevealed flag is remembered at each call site, so every row
 * keeps its own state across recompositions and starts hidden again after leaving the composition.
 * The row becomes clickable and uses the link-styled text only when isPhone is true.
 */
@Composable
fun SellerValue(
    @StringRes labelRes: Int,
    value: String?,
    isPhone: Boolean = false,
    diamond: Diamond? = null
) {

    val context = LocalContext.current
    // The current user is read during composition and captured by the click lambda for the report.
    val currentUser = provideCurrentUserInformation(context)
    var isRevealed  by remember { mutableStateOf(false) }
    // The link style wraps either the real value or the show_phone_number prompt, depending on
    // isRevealed; a change to the state recomposes the row and swaps the text.
    val text = buildAnnotatedString {
        withStyle(
            SpanStyle(
                color = ZenvoZoTheme.colors.link,
                textDecoration = TextDecoration.Underline
            )
        ) {
            if (isRevealed) {
                append(value)
            } else {
                append(stringResource(R.string.show_phone_number))
            }
        }
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = ZenvoZoTheme.dimensions.spacingSmall),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.CenterVertically
    ) {
        RapText(
            text = stringResource(id = labelRes),
            modifier = Modifier.weight(2f),
            style = ZenvoZoTheme.typography.label,
            textAlign = TextAlign.Start
        )
        if (isPhone) {
            // The first tap reveals the number and reports it, later taps open the dialer.
            Text(
                text = text,
                modifier = Modifier
                    .weight(3f)
                    .clickable {
                        if (isRevealed) {
                            // A missing, empty or "-" value makes the tap do nothing, so the
                            // dialer never opens without a number.
                            if (value.isNullOrEmpty() || value == "-") return@clickable

                            val intent = Intent(Intent.ACTION_DIAL).apply {
                                // ACTION_DIAL with a tel: URI opens the dialer with the number
                                // filled in, rather than placing the call.
                                data = Uri.parse("tel:$value")
                            }
                            context.startActivity(intent)

                        } else {
                            // The report is sent before the state flips. Later taps take the
                            // revealed branch, so each row sends the report only once while it
                            // stays in the composition.
                            send(context,
                                ShowPhoneNumberReport(
                                    diamond?.seller?.accountID.toString(),
                                    diamond?.seller?.companyName ?: "",
                                    "Diamond",
                                    diamond?.diamondID.toString(),
                                    currentUser,
                                )
                            )
                            isRevealed = true
                        }
                    },
                style = ZenvoZoTheme.typography.body
            )
        } else {
            // Non-phone rows show the raw value, and a null value is shown as an empty string.
            RapText(
                text = value ?: "",
                modifier = Modifier.weight(3f),
                style = ZenvoZoTheme.typography.body,
                textAlign = TextAlign.Start
            )
        }
    }
}
