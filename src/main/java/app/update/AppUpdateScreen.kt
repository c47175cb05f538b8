/*
 * Composes a full-width column: a toolbar, an image, a greeting with the current user's display
 * name, a bold heading followed by an inline icon, several lines of body text, and a button that
 * runs the caller's callback. Text comes from string resources and the user record from
 * UserInfoProvider, both read during composition. The only state is a remembered Boolean handed to
 * the toolbar. The toolbar and button slot contents come from AfterUpdateScreenSingletons, so
 * those lambdas are not rebuilt on recomposition.
 */
package app.update

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import app.ui.typography.AppTheme
import com.zenvozo.R
import userinfo.UserInfoProvider
import ui.text.AppText
import ui.toolbar.StandardToolbar

/**
 * openPadeInPlayMarket is invoked only as the button's onClick, so the screen leaves the resulting
 * action to the caller.
 */
@Composable
fun AppUpdateScreen(
    openPadeInPlayMarket: () -> Unit,
) {
    val context = LocalContext.current
    // This is queried on every recomposition without remember. Only displayName is used below.
    val userInformation = UserInfoProvider.getCurrentUserInformation(context)

    // Built as an AnnotatedString so the styled text and an icon share one line. The inline
    // placeholder is appended after the text under the same id used as the key in inlineContent.
    val text = buildAnnotatedString {
        // Color.Unspecified lets the span take its colour from the Text's style. Bold is given
        // both as the span weight and as the Font entry's weight, so the bold face from the font
        // resource is the one matched.
        withStyle(
            SpanStyle(
                color = Color.Unspecified,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(
                    Font(R.font.f7, FontWeight.Bold)
                )
            )
        ) {
            // The trailing space keeps the text from touching the icon placeholder.
            append(stringResource(id = R.string.app_version_beta) + " ")
        }
        // Placeholder for the icon supplied through inlineContent below
        appendInlineContent(id = "zenvozoIcon")
    }

    // The key must equal the id passed to appendInlineContent for the icon to be drawn. The
    // placeholder reserves an 80 by 15 sp box, centred vertically on the text line.
    val inlineContent = mapOf(
        "zenvozoIcon" to InlineTextContent(
            Placeholder(80.sp, 15.sp, PlaceholderVerticalAlign.Center)
        ) {
            // The Icon fills the reserved box and is tinted with the primary text colour, like the
            // toolbar icon.
            Icon(
                painter = painterResource(R.drawable.ic_beta_app),
                contentDescription = "",
                tint = AppTheme.colors.primaryText,
            )
        }
    )

    Column(
        Modifier.fillMaxWidth(),
        Arrangement.Top,
        Alignment.Start
    ) {
        // Nothing on this screen writes this state. It reaches StandardToolbar as showBackButton
        // with its initial value false.
        val showDialog = remember { mutableStateOf(false) }
        StandardToolbar(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            showBackButton = showDialog,
            titleContent = AfterUpdateScreenSingletons.toolbarLambda,
            actions = AfterUpdateScreenSingletons.toolbarIconLambda
        )
        // This inner column holds all content below the toolbar. Start padding is contentPadding
        // while end padding is horizontalPadding, so the two sides can differ.
        Column(
            Modifier
                .fillMaxWidth()
                .padding(
                    start = AppTheme.dimensions.contentPadding,
                    end = AppTheme.dimensions.horizontalPadding,
                    top = AppTheme.dimensions.contentPadding
                ),
            Arrangement.Top,
            Alignment.Start
        ) {
            Image(
                painter = painterResource(id = R.drawable.inapp_update_icon),
                contentDescription = "",
                modifier = Modifier.size(AppTheme.dimensions.iconSize)
            )
            // The greeting string and the display name are joined with a single space.
            AppText(
                "${stringResource(R.string.pade_invitation)} ${userInformation.displayName}",
                Modifier
                    .padding(top = AppTheme.dimensions.verticalSpacing),
                style = AppTheme.typography.body,
            )
            // Material Text is used here because it accepts the inlineContent map that fills the
            // placeholder.
            Text(
                text = text,
                inlineContent = inlineContent,
                modifier = Modifier.padding(top = AppTheme.dimensions.verticalSpacing)
            )

            // No top padding, so this line sits directly under the heading.
            AppText(
                stringResource(R.string.app_version_beta_2),
                style = AppTheme.typography.body,
            )

            AppText(
                stringResource(R.string.app_version_beta_3),
                Modifier.padding(top = AppTheme.dimensions.verticalSpacing),
                style = AppTheme.typography.body,
            )

            // Capped at two lines, and placed with no gap after the previous line.
            AppText(
                stringResource(R.string.app_version_beta_4),
                style = AppTheme.typography.body,
                maxLines = 2,
            )

            // The top padding starts a new spaced block before the button.
            AppText(
                stringResource(R.string.list_play_market_members),
                Modifier
                    .padding(top = AppTheme.dimensions.verticalSpacing),
                style = AppTheme.typography.body,
            )

            // The Button places buttonLambda in its RowScope content slot. The background uses the
            // accent colour, and the top padding reuses horizontalPadding rather than
            // verticalSpacing.
            Button(
                openPadeInPlayMarket,
                Modifier.padding(top = AppTheme.dimensions.horizontalPadding),
                shape = AppTheme.shapes.button,
                colors = ButtonDefaults.buttonColors(AppTheme.colors.accent),
                content = AfterUpdateScreenSingletons.buttonLambda
            )
        }
    }
}
