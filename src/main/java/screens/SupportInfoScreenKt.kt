/*
 * Collects app, device, account and permission details into one mutable list of title/value pairs,
 * shows them in a scrolling column and offers a button that copies the same details as plain text.
 * Each composition rebuilds the list. RowsTitleToValue lays each pair out as a 3:5 weighted
 * title/value row, and ListOfPermissions shows the blocked permissions collected from the view
 * model. After the list is handed to the display, a header row and a permissions row are added to
 * it, and joinRowTexts flattens it into the clipboard text. The copy callback sets the shared
 * isDialogOpened state, and the next composition shows the confirmation dialog.
 */
package screens

import android.content.Context
import android.os.Build
import android.os.SystemClock
import android.text.format.DateFormat
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.price.di.PriceServiceModule
import app.result.Holder
import app.sdk.SdkConfig
import app.ui.dpToPx
import app.ui.typography.AppTheme
import userinfo.UserInfoProvider
import app.util.ClipboardUtils
import app.util.DateUtils
import app.util.formatDuration
import app.util.getCountryCode
import app.util.getCurrentTimestamp
import app.util.getLocalizedDatePattern
import app.util.getPackageInfoCompat
import app.util.getTimeZoneId
import com.zenvozo.base.presentation.R
import com.zenvozo.support.presentation.SupportInfoViewModel
import dialogs.RapAlertDialog
import network.NetworkUtils
import settings.AppSettings
import ui.toolbar.StandardToolbar
import java.util.Date
import java.util.Locale

@Composable
fun SupportInfoScreen(
    onNavigateUp: () -> Unit,
    viewModel: SupportInfoViewModel
) {
    val context = LocalContext.current
    // User information is read again on every composition, so the account rows follow whatever
    // UserInfoProvider returns at that moment.
    val currentUserInfo = UserInfoProvider.getCurrentUserInformation(context)
    val configuration = LocalConfiguration.current
    // Screen dimensions come in dp and are converted to pixels, so the "screen size" row reports
    // height then width in pixels.
    val deviceHeight = configuration.screenHeightDp.dpToPx(context)
    val deviceWidth = configuration.screenWidthDp.dpToPx(context)

    val packageManager = context.packageManager
    val packageName = context.packageName
    val packageInfo = packageManager.getPackageInfoCompat(packageName)
    val appSettingProvider: AppSettings = SdkConfig.getSessionProvider(context)
    // falls back to the first install time when no installed date was stored
    val installedDate: String = if (appSettingProvider.currentVersionInstalledDate.isEmpty()) {
        DateUtils.formatShortDate(Date(packageInfo.firstInstallTime))
    } else {
        SdkConfig.getSessionProvider(context).currentVersionInstalledDate
    }

    val appVersion = packageInfo.versionName
    val fontSize = getFontSize(context.resources.configuration.fontScale)
    // Only the "hi" and "zh" language codes are told apart; any other code, such as "fr", is
    // reported as English.
    val systemLanguage = when (Locale.getDefault().language) {
        "hi" -> "Hindi"
        "zh" -> "Chinese"
        else -> "English"
    }
    // Remembered so the dialog flag survives recomposition; CopyToClipboardButton sets it to true
    // and RapAlertDialog receives the same state.
    val isDialogOpened = remember { mutableStateOf(false) }
    // Wrapped in lazy so the currency updater is only created when the India rows read `.value`;
    // it is not remembered, so each composition gets a fresh Lazy.
    val currentCurrencyCode = lazy { PriceServiceModule.provideCurrencyUpdater(context) }
    // Until the flow emits, the initial pair makes the screen show the "NEW" label and an empty
    // list, which joinPermissions renders as "None".
    val permissionsPair by viewModel.permissions.collectAsState(initial = Pair(true, emptyList<String>()))
    // The boolean in the pair only picks the label passed into the permissions_blocked string.
    val permissionsType = if (permissionsPair.first) "NEW" else "OLD"

    // A mutable list, because account, timestamp, India, header and permissions rows are appended
    // later; list order is the order shown and copied.
    val rows = mutableListOf(
        Pair(stringResource(R.string.zenvozo_version), appVersion.orEmpty()),
        Pair(stringResource(R.string.installed_date), installedDate),
        Pair(stringResource(R.string.previous_version), appSettingProvider.previousAppVersion),
        Pair(stringResource(R.string.connectivity), NetworkUtils.getNetworkType(context)),
        Pair(stringResource(R.string.device_name), "${Build.MODEL} - Android"),
        Pair(stringResource(R.string.os_version), Build.VERSION.RELEASE),
        Pair(stringResource(R.string.screen_size), "$deviceHeight*$deviceWidth"),
        Pair(stringResource(R.string.up_time), SystemClock.uptimeMillis().formatDuration()),
        Pair(stringResource(R.string.system_font_size), fontSize),
        Pair(stringResource(R.string.system_language), systemLanguage),
        Pair(stringResource(R.string.system_region), context.getCountryCode()),
        Pair(stringResource(R.string.system_time_zone), getTimeZoneId()),
        Pair(stringResource(R.string.system_date_format), context.getLocalizedDatePattern()),
        Pair(
            stringResource(R.string.system_time_format),
            if (DateFormat.is24HourFormat(context)) "24-Hour" else "12-Hour"
        ),
    )

    // These seven rows are added only when a login id exists; without one the whole block is
    // skipped and no account rows appear.
    currentUserInfo.loginId?.also {
        rows.add(
            Pair(
                stringResource(R.string.zenvozo_login_id),
                it.toString()
            )
        )
        rows.add(
            Pair(
                stringResource(R.string.member_name_with_colons),
                currentUserInfo.memberName.orEmpty()
            )
        )
        rows.add(
            Pair(
                stringResource(R.string.subscription),
                currentUserInfo.subscriptionName.orEmpty()
            )
        )
        rows.add(
            Pair(
                stringResource(R.string.subscription_expiration),
                DateUtils.formatShortDate(currentUserInfo.subscriptionExpiration)
            )
        )
        rows.add(
            Pair(
                stringResource(R.string.subscription_days_left),
                currentUserInfo.subscriptionDaysLeft.toString()
            )
        )
        rows.add(
            Pair(
                stringResource(R.string.plan_auto_renewal),
                if (currentUserInfo.planAutoRenewal) "Yes" else "No"
            )
        )
        rows.add(
            Pair(
                stringResource(R.string.primary_account),
                if (currentUserInfo.primaryAccount) "Yes" else "No"
            )
        )
    }
    // Taken during composition, so both the displayed and the copied timestamp reflect the most
    // recent recomposition, not the moment of copying.
    val timestamp = getCurrentTimestamp()
    rows.add(Pair(stringResource(R.string.timestamp), timestamp))
    // The India rows need both a logged-in user and an India account, so inside this block the
    // "ZenvoZo India" value always comes out "Yes". The else branch producing "No" is never
    // reached.
    if (null != currentUserInfo.loginId && currentUserInfo.isIndiaAccount) {
        rows.add(
            Pair(
                stringResource(R.string.zenvozo_india),
                if (!currentUserInfo.isIndiaAccount) "No" else "Yes"
            )
        )
        // Any currency code other than exactly "USD" is shown as "Rupee"; reading `.value` here is
        // what first creates the updater.
        rows.add(
            Pair(
                stringResource(R.string.currency_display),
                if (currentCurrencyCode.value.currentCurrencyCode() != "USD") "Rupee" else "USD"
            )
        )
        rows.add(
            Pair(
                stringResource(R.string.app_language),
                getAppLanguageName(appSettingProvider.loadLocale())
            )
        )
    }
    Column(modifier = Modifier.fillMaxSize(), Arrangement.Top, Alignment.Start) {
        // The toolbar sits outside the scrolling column, so it stays fixed while the rows scroll.
        StandardToolbar(modifier = Modifier.align(Alignment.CenterHorizontally), title = stringResource(id = R.string.support_info), onBackClick = onNavigateUp, actions = SupportInfoSingletons.toolbarContent)

        // weight(1f) gives the scrolling column all height left after the toolbar and button,
        // which keeps the copy button visible at the bottom.
        Column(modifier = Modifier
            .verticalScroll(rememberScrollState())
            .weight(1f), Arrangement.Top, Alignment.Start) {
            RowsTitleToValue(rows = rows)
            ListOfPermissions(permissionsType, permissionsPair.second)
            if (isDialogOpened.value) {
                RapAlertDialog(
                    isDialogOpened = isDialogOpened,
                    title = stringResource(id = R.string.information_copied_to_clipboard)
                )
            }
        }
        // Inserted at index 0 with an empty value, so joinRowTexts writes it as a bare title line
        // heading the copied text.
        rows.add(0, Pair(stringResource(R.string.support_info), ""))
        // The value holds the newline-separated permissions from joinPermissions, so this final
        // entry spans several lines in the copied text.
        rows.add(Pair(stringResource(R.string.permissions_blocked, permissionsType), permissionsPair.second.joinPermissions()))
        // The copied string is built during composition from the list as it stands now, header and
        // permissions rows included.
        CopyToClipboardButton(context, rows.joinRowTexts(), isDialogOpened)
    }
}

@Composable
fun CopyToClipboardButton(
    context: Context,
    copiedString: String,
    isDialogOpened: MutableState<Boolean>
) {
    // The Runnable is the callback handed to ClipboardUtils; once it runs, the dialog flag turns
    // true and the confirmation dialog opens on the next composition.
    Button(
        onClick = {
            ClipboardUtils.copyToClipboard(context,
                "System Info",
                copiedString,
                Runnable { isDialogOpened.value = true })
        },
        colors = ButtonDefaults.buttonColors(backgroundColor = AppTheme.colors.primary),
        modifier = Modifier.padding(
            start = AppTheme.dimensions.mediumSpacing,
            top = AppTheme.dimensions.smallSpacing,
            bottom = AppTheme.dimensions.largeSpacing
        ),
        content = SupportInfoSingletons.buttonContent
    )
}

/**
 * Shows the permissions heading, whose label embeds permissionsType, above the permission names,
 * using the same joined text that goes into the clipboard.
 */
@Composable
fun ListOfPermissions(permissionsType: String, permissions: List<String>) {
    Column(
        modifier = Modifier
            .padding(
                start = AppTheme.dimensions.horizontalPadding,
                top = AppTheme.dimensions.verticalPadding
            )
            .fillMaxWidth(),
        Arrangement.Top,
        Alignment.Start
    ) {
        var textModifier = Modifier
            .padding(
                end = AppTheme.dimensions.largeSpacing,
                bottom = AppTheme.dimensions.titleSpacing
            )

        // underline drawn just above the bottom edge of the title
        textModifier = textModifier.drawBehind {
            // Converted from dp and sp to pixels inside the draw scope, so the line thickness and
            // offset scale with density and font settings.
            val strokeWidth = 1.dp.toPx()
            val y = size.height - 2.sp.toPx()
            drawLine(Color.Black, Offset(0f, y), Offset(size.width, y), strokeWidth)
        }

        Text(
            style = AppTheme.typography.bodyMedium,
            text = stringResource(R.string.permissions_blocked, permissionsType),
            modifier = textModifier,
            textAlign = TextAlign.Start
        )

        Text(
            style = AppTheme.typography.bodySmall,
            text = permissions.joinPermissions(),
            textAlign = TextAlign.Start
        )
    }
}

/**
 * Each entry is followed by two spaces and a newline, e.g. ["CAMERA", "LOCATION"] gives "CAMERA
 * \nLOCATION  \n"; an empty list gives "None".
 */
private fun List<String>.joinPermissions(): String {
    var list = ""
    this.forEach { list += "$it  \n" }
    return if (this.isEmpty()) "None" else list
}

/**
 * Writes "title - value" per line, or just the title when the value is empty, e.g. ("OS version",
 * "14") gives "OS version - 14\n"; rows with empty member or subscription names also lose the
 * dash.
 */
private fun List<Pair<String, String>>.joinRowTexts(): String {
    var list = ""
    this.forEach { (title, value) ->
        list += if (value.isNotEmpty()) "$title - $value".plus("\n") else "$title".plus("\n")
    }
    return list
}

@Composable
private fun RowsTitleToValue(rows: List<Pair<String, String>>) {
    if (rows.isEmpty()) {
        return // nothing to show
    }

    Column(
        modifier = Modifier.padding(
            start = AppTheme.dimensions.mediumSpacing,
            top = AppTheme.dimensions.sectionSpacing
        ), Arrangement.Top, Alignment.Start
    ) {
        rows.forEach { pair ->
            RowTitleToValue(row = pair)
        }
    }
}

@Composable
private fun RowTitleToValue(row: Pair<String, String>) {
    // Top alignment keeps the title aligned with the first line when a value wraps onto several
    // lines.
    Row(
        modifier = Modifier.fillMaxWidth(),
        Arrangement.Start,
        Alignment.Top
    ) {
        TitleText(text = row.first)
        ValueText(value = row.second)
    }
}

@Composable
private fun RowScope.TitleText(
    text: String,
    modifier: Modifier = Modifier
) {
    // Weight 3 against ValueText's weight 5 gives the title 3/8 of the width left after fixed-size
    // children, and the value 5/8.
    val textModifier = modifier
        .padding(
            end = AppTheme.dimensions.largeSpacing,
            bottom = AppTheme.dimensions.titleSpacing
        )
        .weight(3f)
    Text(text = text, textAlign = TextAlign.Start, modifier = textModifier, style = AppTheme.typography.titleMedium)
}

@Composable
private fun RowScope.ValueText(
    value: String,
    modifier: Modifier = Modifier
) {
    // Package info is looked up again for every value cell, so that each cell can compare its text
    // with the installed version name.
    val context = LocalContext.current
    val packageManager = context.packageManager
    val packageName = context.packageName
    val packageInfo = packageManager.getPackageInfoCompat(packageName)
    val whatsNew = stringResource(id = R.string.whats_new)
    // The match is on the value, not the row title, so any row whose text equals the current
    // version name, such as an identical previous version, also gets the link.
    val text = if (value == packageInfo.versionName) {
        buildAnnotatedString {
            append("${value}  ")
            withStyle(
                style = SpanStyle(
                    color = colorResource(id = R.color.blue_light),
                    textDecoration = TextDecoration.Underline
                )
            ) {
                append(whatsNew)
            }
        }
    } else {
        buildAnnotatedString { append(value) }
    }

    // only the current version row with the "what's new" link is clickable
    val textModifier = modifier
        .padding(bottom = AppTheme.dimensions.titleSpacing)
        .weight(5f)
        .clickable(enabled = text.contains(whatsNew)) { SdkConfig.getAppConfig().navigate("WHATS_NEW", context, Holder(null)) }
    Text(text = text, textAlign = TextAlign.Start, modifier = textModifier, style = AppTheme.typography.bodySmall)
}

/**
 * Only exact codes match: "zh_CN" gives CHINESE, while a bare "zh" or any unlisted value falls to
 * ENGLISH.
 */
private fun getAppLanguageName(currentLocale: String): String =
    when (currentLocale) {
        "hi" -> "HINDI"
        "zh_CN", "zh_TW" -> "CHINESE"
        else -> "ENGLISH"
    }

/**
 * The first threshold the scale falls below decides the label: 0.85 gives "XXS", 1.0 skips the
 * first two checks and gives "S", 1.15 gives "L", 1.3 gives "XL", and 1.6 or more gives "XXXL".
 */
private fun getFontSize(scale: Float): String {
    val fontSize = scale.toDouble()
    return when {
        fontSize < 0.9 -> "XXS"
        fontSize < 1.0 -> {
            "XS"
        }
        fontSize < 1.1 -> {
            "S"
        }
        fontSize < 1.2 -> {
            "L"
        }
        fontSize < 1.4 -> {
            "XL"
        }
        fontSize < 1.6 -> {
            "XXL"
        }
        else -> {
            "XXXL"
        }
    }
}
