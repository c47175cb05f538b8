/*
 * Renders the what's-new screen: a header with up navigation, then a title with the app version,
 * then either the release notes or a placeholder. Release notes are collected from a StateFlow on
 * the view model's state, while the loading and error flags are read from that same state object
 * on each composition. The version name comes from app config through the current context. The
 * placeholder shows while loading, on error, or when no notes exist; only otherwise does
 * ReleaseNotes receive the loaded result.
 */
package screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import app.ui.typography.AppTheme as ZenvoZoTheme
import com.zenvozo.support.R
import com.zenvozo.support.presentation.WhatsNewViewModel
import header.ReleaseNotes
import header.HeaderSection
import loading.LoadingContainer
import ui.text.AppText as RapText
import app.sdk.SdkConfig.getAppVersionName

/**
 * onNavigateUp is not called here; it is passed unchanged to the header.
 */
@Composable
fun WhatsNewScreen(
    viewModel: WhatsNewViewModel,
    onNavigateUp: () -> Unit
) {
    // Reads the current state object once per composition; every flag and flow below comes from
    // this snapshot.
    val state = viewModel.state.value
    // collectAsState without an initial value applies to a StateFlow, so the screen recomposes
    // whenever the notes value changes; since this is a delegated property, the compiler cannot
    // smart-cast it later.
    val releaseNotes by state.releaseNotes.collectAsState()
    // The version name fills the format argument of the version title string below.
    val version = getAppVersionName(LocalContext.current)
    // The header sits outside LoadingContainer, so up navigation stays reachable while the notes
    // are loading.
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        HeaderSection(onNavigateUp = onNavigateUp)
        // The loading flag is re-read from state.isLoading on each composition and passed to the
        // container.
        LoadingContainer(
            modifier = Modifier.fillMaxWidth(),
            loading = state.isLoading.value
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                // The version title is drawn in every case, whether the screen is loading, shows
                // an error or has notes.
                RapText(
                    text = stringResource(R.string.zenvozo_version_with_code, version),
                    modifier = Modifier
                        .padding(
                            start = ZenvoZoTheme.dimensions.large,
                            top = ZenvoZoTheme.dimensions.verticalPadding
                        ),
                    style = ZenvoZoTheme.typography.title,
                    textAlign = TextAlign.Start
                )

                // Release notes are shown only once loaded without an error
                if (releaseNotes == null || state.error != null || state.isLoading.value) {
                    // The placeholder is a centered icon over a message limited to two lines with
                    // centered text.
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Icon(
                            imageVector = ImageVector.vectorResource(R.drawable.ic_release_notes),
                            contentDescription = "Release notes",
                            tint = colorResource(R.color.link_water)
                        )
                        RapText(
                            text = stringResource(R.string.no_release_notes_for_this_version),
                            modifier = Modifier
                                .padding(
                                    start = ZenvoZoTheme.dimensions.horizontalPadding,
                                    top = ZenvoZoTheme.dimensions.verticalPadding,
                                    end = ZenvoZoTheme.dimensions.horizontalPadding
                                ),
                            color = ZenvoZoTheme.colors.secondary,
                            style = ZenvoZoTheme.typography.caption,
                            maxLines = 2,
                            textAlign = TextAlign.Center
                        )
                    }

                } else {
                    // This branch runs only when releaseNotes is non-null, but because the
                    // property is delegated it is not smart-cast, so the read below needs a
                    // non-null assertion.
                    releaseNotes.let {
                        ReleaseNotes(
                            whatsNewResult = releaseNotes!!,
                        )
                    }
                }
            }

        }

    }
}
