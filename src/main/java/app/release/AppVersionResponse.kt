/*
 * Holds the per-platform version data, where each entry has a platform name, an enabled flag, an
 * update version and optional minimum OS levels. Platform checks its update version against a
 * version string that the caller supplies.
 */
package app.release

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.StringTokenizer

data class AppVersionResponse(val platforms: List<Platform>) : Serializable {

    /**
     *  {"platform":"ios","isEnabled":true,"UpdateVersion":"5.1","MinimumIOS":8}
     */

    data class Platform(val platform: String,
                        val isEnabled: Boolean,
                        @SerializedName("UpdateVersion")
                        val updateVersion: String,
                        @SerializedName("MinimumIOS")
                        val minimumIOS: Int?,
                        @SerializedName("MinimumAndroid")
                        val minimumAndroid: Int?) : Serializable {

        companion object {
            const val PLATFORM_IOS = "ios"
            const val PLATFORM_ANDROID = "android"
        }

        /**
         * Compares the dot-separated numeric parts from left to right, using 0 for any missing
         * part, and returns true only if the first part that differs is larger in fromApiVersion.
         * For example, "5.1" against "5.0.9" returns true, and "5.1" against "5.1.0" returns
         * false. A part that is not a number makes parseInt throw NumberFormatException.
         */
        private fun isGreaterVersion(fromApiVersion: String, currentVersion: String): Boolean {
            val firstVersion = StringTokenizer(fromApiVersion, ".")
            val secondVersion = StringTokenizer(currentVersion, ".")

            while (firstVersion.hasMoreElements() || secondVersion.hasMoreElements()) {
                val first = Integer.parseInt(if (firstVersion.hasMoreElements()) firstVersion.nextElement().toString() else "0")
                val second = Integer.parseInt(if (secondVersion.hasMoreElements()) secondVersion.nextElement().toString() else "0")
                if (first > second) {
                    return true
                } else if (first < second) {
                    break
                }
            }
            return false
        }

        /**
         * Returns true only when updateVersion is strictly newer than currentVersion, so equal
         * versions return false.
         */
        fun isMinVersion(currentVersion: String): Boolean {
            return isGreaterVersion(updateVersion, currentVersion)
        }
    }
}
