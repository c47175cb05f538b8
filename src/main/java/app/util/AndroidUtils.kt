/*
 * Small Context and platform helpers. They look up the country code and the date pattern, build
 * time zone and timestamp strings, and make a version-aware package info call. They also open the
 * Play Store listing, show a one-button alert and find the hosting Activity.
 */
package app.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.telephony.TelephonyManager
import androidx.appcompat.app.AlertDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Prefers the mobile network's country ISO, upper-cased. When that is null or empty, it falls back
 * to the country of the first configured locale, which can itself be empty.
 */
fun Context.getCountryCode(): String {
    var countryCode: String? = null

    val tm = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    if (!tm.networkCountryIso.isNullOrEmpty()) {
        val networkCountryIso = tm.networkCountryIso
        countryCode = networkCountryIso.uppercase(Locale.getDefault())
    }

    return countryCode ?: run {
        resources.configuration.locales[0].country.uppercase(Locale.getDefault())
    }
}

fun Context.getLocalizedDatePattern(): String {
    // The cast assumes the platform date format is a SimpleDateFormat.
    val sdf = android.text.format.DateFormat.getDateFormat(this) as SimpleDateFormat
    return sdf.toLocalizedPattern()
}

fun getTimeZoneId(): String {
    var tz = TimeZone.getDefault()
    return (tz.id)
}

fun getCurrentTimestamp(): String {
    val timeInMillis = System.currentTimeMillis()
    return DateUtils.formatDateByType(DateUtils.DateFormatType.YEAR_MONTH_DAY_HOURS_MINUTES, Date(timeInMillis))
}

/**
 * On API 33 and above the flags are wrapped in PackageInfoFlags; older versions use the deprecated
 * Int overload.
 */
fun PackageManager.getPackageInfoCompat(packageName: String, flags: Int = 0): PackageInfo =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
    } else {
        @Suppress("DEPRECATION") getPackageInfo(packageName, flags)
    }

fun Context.openPlayStore() {
    // Tries the market: scheme first and opens the web page if no app handles it.
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)))
    } catch (e: ActivityNotFoundException) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)))
        e.printStackTrace()
    }
}

fun Context.showAlert(message: String) {
    // The negative button has no listener, so tapping it only dismisses the dialog.
    AlertDialog.Builder(this)
        .setMessage(message)
        .setNegativeButton(com.zenvozo.base.presentation.R.string.ok, null)
        .create()
        .show()
}

fun Context.findActivity(): Activity {
    var context = this
    // Unwraps ContextWrapper layers until it reaches an Activity. If none is found, the cast
    // throws ClassCastException.
    while (context !is Activity && context is ContextWrapper) {
        context = context.baseContext
    }
    return context as Activity
}
