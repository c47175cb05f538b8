/*
 * Shows one tutorial entry as a full-screen page with a toolbar, the entry's title, a scrollable
 * list of bulleted descriptions, an optional play button, and a bottom block holding a help button
 * and an ad. Data flows one way from the AppTutorial value into the layout. The only local state
 * is a flag that switches off the back handler while a navigation is pending. Side effects go
 * through the caller's callbacks, a browser screen launch, or an Intercom carousel.
 */
package lordenix

import advertising.Advertising
import ads.AdUnit
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.zenvozo.base.presentation.BrowserActivity
import com.zenvozo.tutorials.R
import io.intercom.android.sdk.Intercom
import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.launch
import ui.text.AppText as RapText
import app.ui.typography.AppTheme as ZenvoZoTheme
import ui.toolbar.StandardToolbar
import app.tutorials.components.AdditionalHelpButton
import tutorials.ZenvoZoAppTutorial as AppTutorial

/**
 * onNavigateUp is reached two ways: the toolbar's back button calls it directly, while the system
 * back gesture goes through the handler below, which delays it by one frame.
 */
@Composable
fun ZenvozoAppTutorialScreen(
    appTutorialEntity: AppTutorial,
    onAdditionalHelpClick: () -> Unit,
    onNavigateUp: () -> Unit
) {
    // Despite its name, this flag only guards back handling: while it is true the BackHandler is
    // disabled, so a second back press during the pending frame is not caught here and cannot
    // queue another onNavigateUp.
    val showAdditionalHelp = remember { mutableStateOf(false) }
    // This scope is tied to this composition, so if the screen leaves composition before the frame
    // arrives, the launched job is cancelled and the flag is never reset.
    val scope = rememberCoroutineScope()

    // Handles back once; the flag stays set until the pending navigation has run
    BackHandler(enabled = !showAdditionalHelp.value) {
        showAdditionalHelp.value = true
        scope.launch {
            // The reset on the line after onNavigateUp runs only if the coroutine is still active
            // once navigation returns.
            awaitFrame()
            onNavigateUp()
            showAdditionalHelp.value = false
        }
    }
    val context = LocalContext.current
    // Remembered so the description list keeps its scroll offset across recompositions.
    val scrollState = rememberScrollState()

    Column(modifier = Modifier.fillMaxSize()) {
        StandardToolbar(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            title = stringResource(R.string.zenvozo_app_tutorials),
            onBackClick = onNavigateUp,
            actions = {}
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = ZenvoZoTheme.dimens.contentTopPadding),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This Box stacks the content column and the bottom block, and the content column's
            // tutorialBottomPadding keeps that much of its lower area clear of the bottom-aligned
            // help button and ad.
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {

                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(bottom = ZenvoZoTheme.dimens.tutorialBottomPadding)
                        .align(Alignment.TopCenter),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    RapText(
                        text = appTutorialEntity.tutorialTitle,
                        color = ZenvoZoTheme.colors.titleColor,
                        style = ZenvoZoTheme.typography.titleStyle
                    )

                    Column(
                        modifier = Modifier
                            .padding(
                                start = ZenvoZoTheme.dimens.descriptionsHorizontalPadding,
                                end = ZenvoZoTheme.dimens.descriptionsHorizontalPadding,
                                bottom = ZenvoZoTheme.dimens.descriptionsBottomPadding
                            )
                            .verticalScroll(scrollState),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Each description becomes its own line prefixed with a bullet operator
                        // and a space, so "Tap here" shows as "∙ Tap here", at 11sp and capped at
                        // 10 lines. An empty list renders no lines, but the play button can still
                        // appear.
                        for (description in appTutorialEntity.descriptions) {
                            RapText(
                                text = "\u2219 $description",
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = ZenvoZoTheme.dimens.descriptionTopPadding)
                                    .align(Alignment.Start),
                                style = ZenvoZoTheme.typography.descriptionStyle.copy(fontSize = 11.sp),
                                maxLines = 10,
                                textAlign = TextAlign.Start
                            )
                        }

                        // The link is shown for a web page or for a non-zero Intercom carousel
                        if (!appTutorialEntity.url.isNullOrEmpty() ||
                            (appTutorialEntity.carousel != null && appTutorialEntity.carousel != 0)
                        ) {
                            // The url takes priority over the carousel: with a non-empty url and
                            // carousel 5, the browser opens and the carousel is not shown. A
                            // carousel id is passed as its decimal string, so 42 becomes "42".
                            IconButton(
                                onClick = {
                                    if (!appTutorialEntity.url.isNullOrEmpty()) {
                                        context.startActivity(
                                            BrowserActivity.createIntent(
                                                context,
                                                appTutorialEntity.tutorialTitle,
                                                appTutorialEntity.url
                                            )
                                        )
                                    } else if (appTutorialEntity.carousel != null && appTutorialEntity.carousel != 0) {
                                        Intercom.client().displayCarousel(appTutorialEntity.carousel.toString())
                                    }
                                },
                                modifier = Modifier.padding(vertical = ZenvoZoTheme.dimens.linkButtonVerticalPadding)
                            ) {
                                // With a null contentDescription, accessibility services get no
                                // label for this button.
                                Icon(imageVector = Icons.Filled.PlayArrow, contentDescription = null)
                            }
                        }
                    }
                }

                // Aligned to the Box's bottom centre, this block overlays the area the content
                // column leaves free through its bottom padding.
                Column(modifier = Modifier.align(Alignment.BottomCenter)) {
                    AdditionalHelpButton(onAdditionalHelpClick)
                    // Ad unit UNIT_2 fills the full width below the help button, separated from it
                    // by advertisingTopPadding.
                    Advertising(
                        AdUnit.UNIT_2,
                        context,
                        Modifier
                            .fillMaxWidth()
                            .padding(top = ZenvoZoTheme.dimens.advertisingTopPadding)
                    )
                }
            }
        }
    }

}
