/*
 * Keeps only media files whose isFilePushed flag is false.
 */
package jewelry2

import app.jewelry4.MediaFile

object NotPushedFilter : (MediaFile) -> Boolean {

    override fun invoke(it: MediaFile): Boolean {
        return !it.isFilePushed
    }

}
