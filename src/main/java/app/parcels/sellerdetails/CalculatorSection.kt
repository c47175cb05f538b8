/*
 * Shows a calculator button for round parcels that have an average weight, and opens one of two
 * calculator routes when it is tapped. The composable reads the parcel's average weight once and
 * uses it for the button label and for the choice of route, so the text always names the route the
 * tap opens. Each tap first reports a ParcelItemTapEvent through the analytics executor and then
 * navigates through the app config. Navigation takes the current Compose context, so the click
 * lambda captures the context that is read when the section is composed.
 */
package app.parcels.sellerdetails

import app.analytics4.Analytics
import app.storage.StorageFactory.provideAnalyticsExecutor as provide
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.zenvozo.diamonds.api.data.models.Parcel2
import com.zenvozo.diamonds.impl.R
import com.zenvozo.price.api.data.models.DiamondShape
import ui.text.AppText as RapText
import diamond.Diamond
import analytics.ParcelItemTapEvent
import userinfo.UserInfoProvider
import ui.interaction.InteractionEmitter
import app.result.Holder as InteractionData
import app.sdk.SdkConfig
import app.ui.typography.AppTheme as ZenvoZoTheme

@Composable
fun CalculatorSection(parcel: Parcel2) {
    // The context is read during composition because the onClick lambda runs outside composition,
    // where LocalContext.current cannot be read.
    val context = LocalContext.current

    // A null average weight makes the section render nothing, so no surface or empty space is left
    // behind.
    parcel.info.parcelAverageWeight?.let { parcelAverageWeightUnboxed ->
        val averageWeight = parcelAverageWeightUnboxed.toDouble()

        parcel.shape?.let { parcelShape ->
            if (parcelShape.equals(DiamondShape.ROUND.shape(), ignoreCase = true)) {
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RectangleShape,
                    elevation = ZenvoZoTheme.dimensions.medium,
                ) {
                    IconButton(
                        modifier =
                            Modifier
                                .wrapContentSize()
                                .padding(bottom = ZenvoZoTheme.dimensions.sectionSpacing),
                        onClick = {
                            val analyticsService: Analytics = provide(context)
                            analyticsService.reportEvent(
                                ParcelItemTapEvent(
                                    "Calculator",
                                    parcel,
                                    UserInfoProvider.provideCurrentUserInformation(context),
                                ),
                            )
                            if (averageWeight <= 0.34) {
                                SdkConfig.getAppConfig().navigateWithSpec(
                                    "MELEE_CALCULATOR_ROUTE",
                                    context,
                                    InteractionData(null),
                                )
                            } else {
                                val appConfig = SdkConfig.getAppConfig()
                                // Weight and shape are read again from the parcel inside the
                                // lambda. If color or clarity is null, no Diamond is built and the
                                // tap does nothing beyond the analytics event.
                                parcel.info.parcelAverageWeight?.let { parcelAverageWeight ->
                                    parcel.shape?.let { parcelShape ->
                                        parcel.color?.let { parcelColor ->
                                            parcel.clarity?.let { parcelClarity ->
                                                val diamond =
                                                    Diamond(
                                                        size = parcelAverageWeight.toDouble(),
                                                        shape = parcelShape,
                                                        color = parcelColor,
                                                        clarity = parcelClarity,
                                                        rapPercent = parcel.price.listDiscount?.times(100),
                                                    )
                                                appConfig.navigateWithSpec(
                                                    "CALCULATOR_ROUTE",
                                                    context,
                                                    InteractionData(diamond),
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        },
                        interactionSource = InteractionEmitter(),
                    ) {
                        Column(
                            verticalArrangement = Arrangement.Center,
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_calculator_black),
                                modifier =
                                    Modifier
                                        .align(Alignment.CenterHorizontally),
                                contentDescription = stringResource(id = R.string.calculator),
                            )

                            RapText(
                                text =
                                    stringResource(
                                        id =
                                            if (averageWeight <= 0.34) {
                                                R.string.melee_calculator
                                            } else {
                                                R.string.calculator
                                            },
                                    ).uppercase(),
                                color = Color.Black,
                                style = ZenvoZoTheme.typography.buttonLabel,
                            )
                        }
                    }
                }
            }
        }
    }
}
