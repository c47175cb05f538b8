/*
 * Fetches an ad for the given unit and shows it as a clickable banner image. On first composition
 * a coroutine asks one repository for a banner id, passes it to another to build the AdInfo,
 * stores that in state and reports the first beacon URL through the auth API. Storing the state
 * triggers recomposition, which renders the first image with GIF support, opens the click URL on
 * tap and overlays a small label. Any failure is logged and leaves the banner empty.
 */
package advertising

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.ComponentRegistry
import coil.ImageLoader
import coil.compose.AsyncImage
import com.zenvozo.advertising.R
import ads.AdInfo
import ads.AdUnit
import app.di3.ServiceModule
import app.ui.typography.AppTheme
import logging.AppLogger.Logger
import coil.decode.GifDecoder

@Composable
fun Advertising(
    adUnit: AdUnit?,
    context: Context,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    // Holds the fetched ad; it stays null until the effect stores a result, so nothing is drawn
    // before then.
    var adInfo: AdInfo? by remember {
        mutableStateOf(null)
    }
    // A null unit renders nothing and starts no request; the state above is still remembered
    // first.
    if (adUnit == null) return

    // Keyed on Unit, so the fetch runs once while this composable stays in composition, even if
    // adUnit later changes.
    LaunchedEffect(Unit) {
        try {
            // The banner id from this call is the input for buildParams below, so the two calls
            // must run in this order.
            val sessionId = ServiceModule.provideAuthRepository(context).getBannerId(adUnit)
            Logger.e("Advertising. Ad Unit: ${adUnit.key}. ID: $sessionId")
            val info = ServiceModule.provideSessionRepository(context).buildParams(sessionId)
            // The state is set before the check below, so an ad lacking images or beacons is
            // stored but never tracked.
            adInfo = info
            if (info.images.isNullOrEmpty() || info.beacons.isNullOrEmpty()) return@LaunchedEffect

            // Only the first beacon is reported, once per run of the effect.
            ServiceModule.provideAuthApi(context).track(info.beacons.first().url)
        } catch (t: Throwable) {
            // If buildParams throws, adInfo stays null; if track throws, the stored ad is still
            // shown.
            Logger.w(t)
        }
    }

    // Repeats the effect's check, so an ad without an image or a beacon draws nothing.
    adInfo?.let { ad ->
        if (ad.images.isNullOrEmpty() || ad.beacons.isNullOrEmpty()) return

        Box(
            modifier = modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            Box {
                AsyncImage(
                    model = ad.images.first().url,
                    contentDescription = null,
                    modifier = Modifier
                        .height(dimensionResource(R.dimen.ad_view_height))
                        .clip(RectangleShape)
                        .clickable {
                            // onClick fires on every tap, even when the ad has no click URL.
                            onClick()
                            ad.clickUrl?.let { url ->
                                val intent = Intent(Intent.ACTION_VIEW)
                                intent.data = Uri.parse(url)
                                // No FLAG_ACTIVITY_NEW_TASK is set, so the context passed in needs
                                // to be an Activity context.
                                context.startActivity(intent)
                            }
                        },
                    contentScale = ContentScale.FillBounds,
                    imageLoader = ImageLoader.Builder(context)
                        .components(ComponentRegistry.Builder().apply { add(GifDecoder.Factory()) }.build())
                        .build(),
                )
                // Small "ad" label in the top-left corner of the banner
                Box(
                    modifier = Modifier
                        .padding(3.dp)
                        .align(Alignment.TopStart)
                        .background(AppTheme.colors.labelBackground)
                        .padding(horizontal = AppTheme.spacing.small)
                ) {
                    Text(
                        text = stringResource(R.string.ad),
                        color = AppTheme.colors.labelText,
                        style = AppTheme.typography.label
                    )
                }
            }
        }
    }
}
