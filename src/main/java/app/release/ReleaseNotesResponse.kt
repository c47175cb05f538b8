/*
 * Holds the list of release notes, which Gson reads from the release_notes key.
 */
package app.release

import com.google.gson.annotations.SerializedName

data class ReleaseNotesResponse(@SerializedName("release_notes")
                                val releaseNotes: List<ReleaseNote>)
