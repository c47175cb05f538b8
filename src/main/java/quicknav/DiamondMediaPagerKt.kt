/*
 * Shows a diamond's media in a view-based scroll viewer with a dot indicator beneath it, or a
 * placeholder image, or nothing, depending on the visibility state passed in. The viewer reports
 * its media count and current page through callbacks into two remembered state holders. The
 * indicator and its pager state read those same holders, so the dots follow the viewer rather than
 * a Compose pager.
 */
package quicknav

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.zenvozo.diamonds.api.data.models.Diamond
import com.zenvozo.diamonds.impl.R
import com.zenvozo.diamonds.impl.widget.DiamondMediaScrollViewer
import pairs.details.components.VisibilityState
import app.compose.dotindicator.PagerIndicator

@Composable
public fun DiamondMediaPager(
    modifier: Modifier = Modifier,
    diamond: Diamond,
    onDiamondImageClick: (String) -> Unit,
    onOpenDiamondUrl: (String, String) -> Unit,
    mediaState: VisibilityState
) {
    // Written by the viewer's show-media listener and starts at 0, so the pager state reports no
    // pages until the viewer reports its media.
    val mediaCount = remember { mutableStateOf(0) }
    // Updated from the viewer's page-change callback and handed to the indicator as the
    // highlighted dot.
    val currentPage = remember { mutableStateOf(0) }
    // The indicator's page count follows the media count reported by the viewer
    val pagerState = rememberPagerState(
        initialPage = 0,
        initialPageOffsetFraction = 0f,
        pageCount = { mediaCount.value }
    )

    // Caller modifiers are chained after fillMaxWidth, so they add to the full-width layout rather
    // than replace it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        when (mediaState) {
            VisibilityState.VISIBLE -> {
                AndroidView(
                    {
                        // AndroidView calls this factory when it creates the view, not on each
                        // recomposition, so the diamond and callbacks set here are the ones in
                        // scope at creation.
                        DiamondMediaScrollViewer(it).apply {
                            showDiamond(
                                diamond = diamond,
                                onDiamondImageClick = onDiamondImageClick,
                                onOpenDiamondUrl = onOpenDiamondUrl
                            )
                            setOnPageChangeCallback { page -> currentPage.value = page }
                            // The viewer's own counter is hidden, and the indicator below shows
                            // the position instead.
                            setCounterVisible(false)
                            setOnShowMediaListener { count, _ -> mediaCount.value = count }
                        }
                    },
                    modifier = Modifier.height(130.dp)
                )

                PagerIndicator(
                    modifier = Modifier.fillMaxWidth(),
                    currentSize = mediaCount,
                    currentItem = currentPage,
                    state = pagerState
                )
            }

            // A fixed-height box holding a centered drawable; any other state leaves the column
            // empty.
            VisibilityState.PLACEHOLDER -> {
                Box(
                    modifier = Modifier
                        .height(136.dp)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painterResource(R.drawable.ic_no_image_text_placeholder),
                        contentDescription = "Could not load the image"
                    )
                }
            }

            else -> {}
        }
    }
}
