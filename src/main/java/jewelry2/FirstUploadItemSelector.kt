/*
 * Returns the first media file of a status response; an empty list throws
 * IndexOutOfBoundsException.
 */
package jewelry2

import api.response.SingleResponse
import app.jewelry4.MediaFile

object FirstUploadItemSelector : (SingleResponse<ArrayList<MediaFile>>) -> MediaFile {

    override fun invoke(it: SingleResponse<ArrayList<MediaFile>>): MediaFile {
        return it.data[0]
    }

}
