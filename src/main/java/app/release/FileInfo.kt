/*
 * Holds a nullable file name, which Gson reads from the FileName key.
 */
package app.release

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class FileInfo(
        @SerializedName("FileName")
        val fileName: String?) : Serializable
