/*
 * Tells whether the first media file in a status response is uploaded; the uploader stops polling
 * after it.
 */
package jewelry2

import api.response.SingleResponse
import app.jewelry4.MediaFile

object UploadedFlagSelector : (SingleResponse<ArrayList<MediaFile>>) -> Boolean {

    override fun invoke(listBaseResponse: SingleResponse<ArrayList<MediaFile>>): Boolean {
        return listBaseResponse.data[0].isUploaded
    }

}
