/*
 * Tells whether the first media file in a status response is uploaded; the uploader drops status
 * polls that fail it.
 */
package jewelry2

import api.response.SingleResponse
import app.jewelry4.MediaFile

object UploadedFlagWaiter : (SingleResponse<ArrayList<MediaFile>>) -> Boolean {

    override fun invoke(listBaseResponse: SingleResponse<ArrayList<MediaFile>>): Boolean {
        return listBaseResponse.data[0].isUploaded
    }

}
