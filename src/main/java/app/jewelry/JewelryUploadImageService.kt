package app.jewelry

import app.jewelry4.ImageUpload
import io.reactivex.Completable

/**
 * Puts a file to the pre-signed URL the back end gave for it.
 */
interface JewelryUploadImageService {
    fun uploadJewelryDocument(imageUpload: ImageUpload): Completable
}
