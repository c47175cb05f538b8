package api.response

import android.content.Context

/**
 * UiText
 *
 * Represents a UI-facing text value that may come from either:
 * - a dynamic string ([DynamicString])
 * - a string resource ID ([StringResource])
 *
 * This allows uniform handling of text in the UI layer,
 * whether it’s a plain raw string or a localized resource.
 *
 * Usage:
 * ```
 * val text: UiText = UiText.DynamicString("Hello")
 * val resolved = text.getString(context)
 * ```
 */
sealed class UiText {

    /**
     * DynamicString
     *
     * Wraps a simple runtime string that does not require
     * localization or resource lookup.
     *
     * Example:
     * ```
     * UiText.DynamicString("User not found")
     * ```
     */
    data class DynamicString(val value: String) : UiText()

    /**
     * StringResource
     *
     * Wraps an Android string resource ID ([id]).
     * Allows localized text resolution at runtime.
     *
     * Example:
     * ```
     * UiText.StringResource(R.string.app_name)
     * ```
     */
    data class StringResource(val id: Int) : UiText()

    /**
     * getString
     *
     * Resolves this [UiText] into an actual string using:
     * - plain string if [DynamicString]
     * - localized string if [StringResource]
     *
     * @param context The Android context used to resolve string resources.
     * @return Resolved string value.
     */
    fun getString(context: Context): String {
        /**
         * The when is exhaustive over the sealed subclasses, so adding a new UiText subtype fails
         * compilation here until it is handled. A StringResource id that does not exist in the
         * resources makes context.getString throw at resolution time, not when the UiText is
         * created; a DynamicString is returned as is, even when empty.
         */
        return when (this) {
            is StringResource -> context.getString(this.id)
            is DynamicString -> this.value
        }
    }
}
