/*
 * Shows an advertisement in a modal Compose dialog: the ad's image spans the width, with an ad
 * label over its top-left corner and a close icon over its top-right. The caller owns the open
 * flag through the MutableState. Back press, an outside tap and the close icon all set that flag
 * to false. This function never reads the flag, so the dialog only goes away when the caller stops
 * composing it.
 */
package advertising

import ads.AdInfo
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.ui.typography.AppTheme as ZenvoZoTheme
import coil.ImageLoader
import coil.compose.AsyncImage
import com.zenvozo.advertising.R
import com.zenvozo.base.presentation.R as BaseR
import coil.decode.GifDecoder

@Composable
fun showDialog(isDialogOpened: MutableState<Boolean>, advInfo: AdInfo, context: Context) {
    // With usePlatformDefaultWidth off, the platform width limit is dropped, so the 20dp
    // horizontal padding on the inner Box sets the side margins.
    Dialog(
        onDismissRequest = {
            isDialogOpened.value = false
        },
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false
        ),
    ) {

        // The remember has no keys, so it keeps the AdInfo from the first composition. A different
        // advInfo passed in while the dialog stays composed is not shown.
        remember { mutableStateOf(value = advInfo) }.value?.let { info ->
            Box(modifier = Modifier.wrapContentWidth().padding(horizontal = 20.dp), contentAlignment = Alignment.Center) {
                // Only the first image of the ad is loaded. A null or empty image list falls back
                // to an empty string model.
                AsyncImage(
                    model = info.images?.firstOrNull()?.url ?: "",
                    contentDescription = null,
                    // Loader with an extra decoder registered for the ad image
                    imageLoader = ImageLoader.Builder(context)
                        .components { add(GifDecoder.Factory()) }
                        .build(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // A null clickUrl makes the tap do nothing.
                            info.clickUrl?.let {
                                val browserIntent =
                                    Intent(Intent.ACTION_VIEW, Uri.parse(it))
                                // Opens the URL in whatever app handles ACTION_VIEW for it; if no
                                // app can handle it, startActivity throws.
                                context.startActivity(browserIntent)
                            }
                        }
                )

                // Drawn after the image inside the same Box, so it overlays the image. The 3dp
                // padding sits outside the surface background, and the medium padding sits inside
                // it around the text.
                Box(
                    modifier = Modifier
                        .padding(3.dp)
                        .align(Alignment.TopStart)
                        .background(ZenvoZoTheme.colors.surface)
                        .padding(horizontal = ZenvoZoTheme.dimensions.medium),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        text = stringResource(R.string.ad),
                        modifier = Modifier,
                        color = ZenvoZoTheme.colors.onSurface,
                        style = ZenvoZoTheme.typography.body1
                    )
                }

                // Declared last, so it is drawn on top of both the image and the label.
                Image(
                    imageVector = ImageVector.vectorResource(id = BaseR.drawable.ic_clear_black_round_white_bg_24dp),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(4.dp)
                        .align(Alignment.TopEnd)
                        .clickable {
                            // Clears the same flag that onDismissRequest clears.
                            isDialogOpened.value = false
                        })
            }
        }
    }
}
