package com.zenvozo.core.utils

import android.util.Patterns

/** "Yes" for true, "No" for false or unknown. */
fun booleanToYesNo(value: Boolean?): String = if (value == true) "Yes" else "No"

@JvmName("booleanToYesNoOf")
fun Boolean?.booleanToYesNo(): String = booleanToYesNo(this)

/**
 * A numeric range as "from-to" with two decimals; one end alone shows alone, equal ends show
 * once, and no ends give "".
 */
fun formatPriceRange(from: Double?, to: Double?): String = FormatStrings.formatRange(from, to).removeSuffix(", ")

/** A range of grades as "from-to"; one end alone shows alone, equal ends show once. */
fun formatStringRange(from: String?, to: String?): String =
    listOfNotNull(from?.takeIf { it.isNotBlank() }, to?.takeIf { it.isNotBlank() }).distinct().joinToString("-")

fun formatWholeNumber(value: Number?): String = NumberUtils.formatWholeNumber(value?.toDouble()) ?: ""

@JvmName("formatWholeNumberOf")
fun Number?.formatWholeNumber(): String = formatWholeNumber(this)

fun formatUpToTwoDecimals(value: Number?): String = NumberUtils.formatUpToTwoDecimals(value?.toDouble()) ?: ""

@JvmName("formatUpToTwoDecimalsOf")
fun Number?.formatUpToTwoDecimals(): String = formatUpToTwoDecimals(this)

fun isValidEmail(email: String?): Boolean = !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches()

@JvmName("isValidEmailOf")
fun String?.isValidEmail(): Boolean = isValidEmail(this)

/** The non-empty items joined with ", ". */
fun joinNonEmpty(items: List<String>?): String = FormatStrings.joinNonEmpty(items)

@JvmName("formatOneDecimalOf")
fun Number?.formatOneDecimal(): String = NumberUtils.formatOneDecimal(this?.toDouble()) ?: ""

/** "12.5%" gives 12.5. */
fun parsePercent(percentString: String): Double = NumberUtils.parsePercent(percentString)

fun roundToPlaces(number: Double, places: Int): Double = NumberUtils.roundToPlaces(number, places)

/** True when the text holds only letters, digits and spaces (an empty text counts); a report number is checked so. */
fun isAlphanumericPhrase(text: String): Boolean = text.all { it.isLetterOrDigit() || it == ' ' }
