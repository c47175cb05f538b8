/*
 * Renders a parcel's seller card: a header row with a circular company logo and the company name,
 * then label/value rows for account ID, location, contact person, phone and rating. Every value is
 * read from parcel.seller, which is fetched once per composition. Missing values mostly go through
 * dashIfBlank, but the company name falls back to an empty string. The phone row keeps a
 * remembered flag, so the number must be revealed before a tap can launch the dialer through the
 * same context that also builds the logo URL.
 */
package app.parcels.sellerdetails

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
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
import androidx.compose.ui.text.style.TextDecoration
import app.ui.typography.AppTheme as ZenvoZoTheme
import app.util2.dashIfBlank
import coil.compose.AsyncImage
import com.zenvozo.diamonds.api.data.models.Parcel2 as Parcel
import com.zenvozo.diamonds.impl.R
import userinfo.UserInfoProvider
import java.util.Locale
import ui.text.AppText as RapText

@Composable
internal fun SellerDetailsSection(parcel: Parcel, modifier: Modifier = Modifier) {
    // The context is used twice: to get the logo-URL action from UserInfoProvider and to start the
    // dial activity.
    val context = LocalContext.current
    val seller = parcel.seller
    Column(
        modifier = modifier.background(ZenvoZoTheme.colors.surface)
            .fillMaxWidth()
            .padding(
                start = ZenvoZoTheme.dimensions.padding,
                top = ZenvoZoTheme.dimensions.padding,
                end = ZenvoZoTheme.dimensions.padding,
                bottom = ZenvoZoTheme.dimensions.bottomPadding
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // This is not wrapped in remember, so the provider action and the map call run again
            // on every recomposition of this row.
            val companyLogoUrl =
                UserInfoProvider.provideGetCompanyLogoUrlAction(context).map(seller.accountID.toString())

            // Placeholder and error share the no-image drawable, so the same avatar shows while
            // loading and when the URL fails or is absent. The image is sized by the card padding
            // dimension and clipped to a circle.
            AsyncImage(
                model = companyLogoUrl,
                contentDescription = stringResource(R.string.company),
                modifier = Modifier.size(ZenvoZoTheme.dimensions.cardPadding).clip(CircleShape),
                contentScale = ContentScale.FillWidth,
                placeholder = painterResource(R.drawable.account_noimg),
                error = painterResource(R.drawable.account_noimg)
            )
            // This gives the horizontal gap between the avatar and the "sold by" text column.
            Spacer(modifier = Modifier.width(ZenvoZoTheme.dimensions.smallSpacer))

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                RapText(
                    text = stringResource(R.string.sold_by),
                    style = ZenvoZoTheme.typography.caption
                )
                // A null company name shows as an empty line rather than passing through
                // dashIfBlank like the detail rows below.
                RapText(
                    text = seller.companyName ?: "",
                    style = ZenvoZoTheme.typography.body
                )
            }
        }

        // This separates the header from the detail rows; the rows themselves are spaced with the
        // larger spacer.
        Spacer(modifier = Modifier.height(ZenvoZoTheme.dimensions.mediumSpacer))
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each detail row splits its width 3:4 between label and value, so the label gets 3/7
            // and the value 4/7. Labels therefore line up in one column across all rows.
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                RapText(
                    text = stringResource(R.string.rap_id_hash),
                    modifier = Modifier.weight(3f),
                    style = ZenvoZoTheme.typography.caption
                )
                // The safe call hands null to dashIfBlank when there is no account ID, instead of
                // the text "null".
                RapText(
                    text = seller.accountID?.toString().dashIfBlank(),
                    modifier = Modifier.weight(4f),
                    style = ZenvoZoTheme.typography.bodyBold
                )
            }

            // This large spacer is repeated between every pair of detail rows to keep the spacing
            // even.
            Spacer(modifier = Modifier.height(ZenvoZoTheme.dimensions.largeSpacer))

            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                RapText(
                    text = stringResource(R.string.location),
                    modifier = Modifier.weight(3f),
                    style = ZenvoZoTheme.typography.caption
                )
                RapText(
                    text = seller.location.dashIfBlank(),
                    modifier = Modifier.weight(4f),
                    style = ZenvoZoTheme.typography.bodyBold
                )
            }

            Spacer(modifier = Modifier.height(ZenvoZoTheme.dimensions.largeSpacer))

            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                RapText(
                    text = stringResource(R.string.contact_person),
                    modifier = Modifier.weight(3f),
                    style = ZenvoZoTheme.typography.caption
                )
                RapText(
                    text = seller.contactPrimaryName.dashIfBlank(),
                    modifier = Modifier.weight(4f),
                    style = ZenvoZoTheme.typography.bodyBold
                )
            }

            Spacer(modifier = Modifier.height(ZenvoZoTheme.dimensions.largeSpacer))

            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                RapText(
                    text = stringResource(id = R.string.phone_number),
                    modifier = Modifier.weight(3f),
                    style = ZenvoZoTheme.typography.caption
                )
                // The number is hidden until the first tap; a following tap opens the dialer
                var show by remember { mutableStateOf(seller.telephone == null) }
                // The flag starts true when telephone is null. The row then shows the dashIfBlank
                // value at once, and taps never dial because the let below is skipped.
                Box(modifier = Modifier.weight(4f), contentAlignment = Alignment.TopStart) {
                    // While hidden, the text is the show_phone_number string, styled as an
                    // underlined primary-colored link in both states.
                    RapText(
                        text = if (show) seller.telephone.dashIfBlank() else stringResource(
                            R.string.show_phone_number
                        ),
                        modifier = Modifier.clickable {
                            // The first tap only flips the flag; recomposition then swaps in the
                            // number, and no intent is sent on that tap.
                            if (!show) {
                                show = true
                            } else {
                                // ACTION_DIAL with a tel: URI opens the dialer prefilled with the
                                // number but does not place the call. The let skips this when
                                // telephone is null.
                                seller.telephone?.let {
                                    context.startActivity(
                                        Intent(
                                            Intent.ACTION_DIAL,
                                            Uri.parse("tel:$it")
                                        )
                                    )
                                }
                            }
                        },
                        color = ZenvoZoTheme.colors.primary,
                        style = ZenvoZoTheme.typography.link,
                        textDecoration = TextDecoration.Underline
                    )
                }
            }

            Spacer(modifier = Modifier.height(ZenvoZoTheme.dimensions.largeSpacer))

            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                RapText(
                    text = stringResource(id = R.string.rating),
                    modifier = Modifier.weight(3f),
                    style = ZenvoZoTheme.typography.caption
                )
                // A null ratingPercent makes let return null, so formatting is skipped and
                // dashIfBlank gets null.
                RapText(
                    text = seller.ratingPercent?.let {
                        // ratingPercent is a fraction scaled by 100 before printing; for example
                        // 0.97 becomes "97.0%" because %.1f prints the product with one decimal.
                        // Locale.ENGLISH keeps a period as the decimal mark whatever the device
                        // locale is. The doubled %% writes a literal percent sign.
                        String.format(Locale.ENGLISH, "%.1f%%", it * 100)
                    }.dashIfBlank(),
                    modifier = Modifier.weight(4f),
                    style = ZenvoZoTheme.typography.bodyBold
                )
            }
        }
    }
}
