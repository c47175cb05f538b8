/*
 * Holds one tutorial video's title, duration, link and resource id; only the link reads a renamed
 * JSON key, video_link.
 */
package tutorials

import com.google.gson.annotations.SerializedName

class TutorialVideo (val title: String,
                     val duration: String,
                     @SerializedName("video_link")
                     val videoLink: String,
                     val resourceId: Int)
