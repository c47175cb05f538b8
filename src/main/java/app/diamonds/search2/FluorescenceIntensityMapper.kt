/*
 * Maps GIA three-letter fluorescence intensity codes to the full words used as form options; any
 * other code, including empty, maps to null.
 */
package app.diamonds.search2

import io.reactivex.functions.Function

class FluorescenceIntensityMapper : Function<String, String> {
    override fun apply(giaFluorescenceIntensity: String): String? {
        return when(giaFluorescenceIntensity){
            "FNT" -> "Faint"
            "MED" -> "Medium"
            "NON" -> "None"
            "STG" -> "Strong"
            "VST" -> "Very Strong"
            else -> null
        }
    }
}
