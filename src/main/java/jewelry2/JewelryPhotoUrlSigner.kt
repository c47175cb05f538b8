/*
 * Replaces a lot's photo URL with its signed form, changing the given object in place and
 * returning it.
 */
package jewelry2

import account.permissions.MediaUrlSigner
import app.jewelry4.LotDetails
import io.reactivex.functions.Function

class JewelryPhotoUrlSigner(private val mediaLinkSigner: MediaUrlSigner) :
        Function<LotDetails, LotDetails> {
    override fun apply(jewelry: LotDetails): LotDetails =
            jewelry.apply {
                // Null or empty URLs are left unchanged.
                if (!photoURL.isNullOrEmpty()) {
                    photoURL = mediaLinkSigner.apply(photoURL ?: "")
                }
            }
}
