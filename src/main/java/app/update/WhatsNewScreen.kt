/*
 * Shows the note after an update. It reads the installed version name and formats it into the
 * first line, then adds a second line about staying up to date. Below them come an accented OK
 * button and a text Details button. Both buttons only call the lambdas the caller passed in, so
 * the caller decides what closing the note and opening the release notes do.
 */
package app.update

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.sdk.SdkConfig
import app.ui.typography.AppTheme
import com.zenvozo.R
import ui.text.AppText

/**
 * The note after an update (AppUpdateActivity's AFTER_APP_UPDATE): the app was updated to this
 * version; OK closes it, Details opens the release notes (the WHATS_NEW route).
 */
@Composable
fun WhatsNewScreen(onOk: () -> Unit, onDetails: () -> Unit) {
    // The version name is read from the context the screen is composed in, and it fills the
    // placeholder of the first string.
    val version = SdkConfig.getAppVersionName(LocalContext.current)
    Column(
        Modifier.fillMaxWidth().padding(AppTheme.dimensions.contentPadding),
        Arrangement.Top,
        Alignment.Start
    ) {
        AppText(stringResource(R.string.app_updated_to_version, version), style = AppTheme.typography.body)
        AppText(
            stringResource(R.string.make_sure_app_is_up_to_date_to_use_all_the_new_features),
            Modifier.padding(top = AppTheme.dimensions.verticalSpacing),
            style = AppTheme.typography.body
        )
        // The button's label comes from the shared content lambda, not from this screen. Only its
        // shape and accent colour are set here.
        Button(
            onOk,
            Modifier.padding(top = AppTheme.dimensions.verticalSpacing),
            shape = AppTheme.shapes.button,
            colors = ButtonDefaults.buttonColors(AppTheme.colors.accent),
            content = AfterUpdateScreenSingletons.buttonLambda
        )
        TextButton(onDetails) {
            AppText(stringResource(R.string.whats_new), color = AppTheme.colors.primaryText)
        }
    }
}
