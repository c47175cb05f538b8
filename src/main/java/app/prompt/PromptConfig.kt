/*
 * Serializable prompt settings; value, feature name and disabled message default to empty strings,
 * and isEnabled defaults to true.
 */
package app.prompt

import java.io.Serializable

class PromptConfig(
    val title: Int,
    val icon: Int,
    val requestKey: String,
    val value: String = "",
    val featureName: String = "",
    val isEnabled: Boolean = true,
    val disabledMessage: String = ""
) : Serializable
