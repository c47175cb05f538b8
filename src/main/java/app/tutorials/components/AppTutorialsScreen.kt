/*
 * Builds the app tutorials screen from the view model's state: a toolbar, then a loading overlay
 * around either an empty-state message or the tutorial lists. The lists come from two state
 * fields, tutorialsResponse shown under the unviewed heading and cachedTutorials shown under the
 * viewed heading. Tapping a tutorial in either list sends an analytics event and then adds a
 * details fragment into the host activity's container_fragment view. Items from the cached list go
 * through ZenvoZoAppTutorial.convertToModel first, because newInstance is given the response type.
 */
package app.tutorials.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import ads.AdUnit
import advertising.Advertising
import app.tutorial.events.OpenTutorialEvent as TutorialViewEvent
import app.events.AnalyticsSender
import app.ui.typography.AppTheme
import com.zenvozo.core.utils.FragmentUtils
import com.zenvozo.tutorials.R
import com.zenvozo.tutorials.app_tutorials.ZenvozoAppTutorialsViewModel as AppTutorialsViewModel
import com.zenvozo.tutorials.app_tutorials.details.ZenvozoAppTutorialFragment
import app.ui.getActivity
import ui.button.AppButton
import loading.LoadingContainer as LoadingOverlay
import tutorials.ZenvoZoAppTutorial
import ui.text.AppText
import ui.toolbar.StandardToolbar
import userinfo.UserInfoProvider

/**
 * The back action and the close button both call onNavigateUp, while onAdditionalHelpClick is
 * passed straight to AdditionalHelpButton.
 */
@Composable
fun AppTutorialsScreen(
    viewModel: AppTutorialsViewModel,
    onAdditionalHelpClick: () -> Unit,
    onNavigateUp: () -> Unit,
) {
    val context = LocalContext.current
    // The user information and the activity are read from the composition's context, and the tap
    // handlers below use both.
    val userInfo = UserInfoProvider.getCurrentUserInformation(context)
    val activity = context.getActivity()

    // Reading the state through a delegate means that a new state from the view model recomposes
    // the whole screen.
    val state by viewModel.getState()
    val tutorials = state.tutorialsResponse
    val cachedTutorials = state.cachedTutorials
    val isLoading = state.isLoading.value
    val isEmptyResponse = state.isEmptyResponse.value
    // The scroll state is remembered, so the list keeps its scroll position across recompositions.
    val scrollState = rememberScrollState()

    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        StandardToolbar(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            title = stringResource(R.string.zenvozo_app_tutorials),
            onBackClick = onNavigateUp,
            actions = {},
        )
        // While isLoading is true, the overlay is drawn over the content, which still goes through
        // composition underneath.
        LoadingOverlay(
            modifier = Modifier.fillMaxSize(),
            loading = isLoading,
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
            ) {
                // The empty state has priority over the lists. If isEmptyResponse is false but
                // both lists are empty, the scroll area stays blank, while the help button and the
                // ad are still shown.
                if (isEmptyResponse) {
                    // This is the only weighted child of its column, so it takes all of the
                    // leftover height and pushes the close button to the bottom. The value 2f has
                    // no effect unless another weighted sibling is added.
                    Column(
                        modifier = Modifier.fillMaxSize().weight(2f),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ico_app_tutorials_large),
                            contentDescription = "App tutorials icon",
                        )
                        AppText(
                            text = stringResource(R.string.there_are_no_app_tutorials),
                            modifier = Modifier.padding(
                                top = AppTheme.dimensions.extraLarge,
                                start = AppTheme.dimensions.huge,
                                end = AppTheme.dimensions.huge,
                            ),
                            style = AppTheme.typography.body,
                            maxLines = 4,
                            textAlign = TextAlign.Center,
                        )
                    }
                    AppButton(
                        text = stringResource(R.string.close),
                        modifier = Modifier.fillMaxWidth()
                            .padding(vertical = AppTheme.dimensions.large, horizontal = AppTheme.dimensions.medium)
                            .height(AppTheme.dimensions.buttonHeight),
                        onClick = onNavigateUp,
                    )
                } else {
                    // The weight gives the list all the height that the bottom column does not
                    // use, so only the list scrolls, and the help button and the ad stay pinned
                    // below it.
                    Column(
                        modifier = Modifier.padding(bottom = AppTheme.dimensions.small)
                            .weight(1f)
                            .verticalScroll(scrollState),
                    ) {
                        // A section and its heading appear only when its list has items, so an
                        // empty list shows no heading.
                        if (tutorials.isNotEmpty()) {
                            TutorialsSection(
                                titleSection = stringResource(R.string.unveiwed),
                                tutorialsResponse = tutorials,
                                title = { it.tutorialTitle },
                            ) { tutorial ->
                                AnalyticsSender.send(context, TutorialViewEvent(tutorial.tutorialTitle, userInfo))
                                // Response items go to the details fragment as they are, and the
                                // fragment is added without animation on top of the current
                                // content.
                                FragmentUtils.addFragmentNoAnimation(ZenvozoAppTutorialFragment.newInstance(tutorial), activity, R.id.container_fragment)
                            }
                        }
                        if (cachedTutorials.isNotEmpty()) {
                            TutorialsSection(
                                titleSection = stringResource(R.string.viewed),
                                tutorialsResponse = cachedTutorials,
                                title = { it.tutorialTitle },
                            ) { tutorial ->
                                AnalyticsSender.send(context, TutorialViewEvent(tutorial.tutorialTitle, userInfo))
                                // Cached items are a different type, so they are converted to the
                                // response model before the fragment is created.
                                FragmentUtils.addFragmentNoAnimation(ZenvozoAppTutorialFragment.newInstance(ZenvoZoAppTutorial.convertToModel(tutorial)), activity, R.id.container_fragment)
                            }
                        }
                    }
                    Column(
                        modifier = Modifier,
                    ) {
                        AdditionalHelpButton(onAdditionalHelpClick)
                        // The ad uses UNIT_2 and has a medium top gap to separate it from the help
                        // button above.
                        Advertising(
                            adUnit = AdUnit.UNIT_2,
                            context = context,
                            modifier = Modifier.fillMaxWidth()
                                .padding(top = AppTheme.dimensions.medium),
                        )
                    }
                }
            }
        }
    }
}
