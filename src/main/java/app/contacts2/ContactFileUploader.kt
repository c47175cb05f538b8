/*
 * Contract for uploading a file attached to a contact, emitting a string response.
 */
package app.contacts2

import api.response.SingleResponse
import io.reactivex.Single
import java.io.File

interface ContactFileUploader {
    fun uploadContactFile(contactId: String, file: File): Single<SingleResponse<String>>
}
