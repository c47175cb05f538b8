/*
 * Uploads a file as a jewelry document and emits its signed media URL. It first asks for a
 * pre-signed URL for the file name. It then uploads the file and, at the same time, polls the
 * upload status once per second. When the status reports the item as uploaded and valid, it loads
 * the media URL and signs it. Only the first result is emitted, as a Single.
 */
package jewelry2

import account.permissions.MediaUrlSigner
import app.jewelry4.ImageMatchRequest
import app.jewelry4.ImageUpload
import app.jewelry4.MediaFile
import app.jewelry4.PreSignedUrl
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import jewelry.JewelryApi
import app.account.CurrentUserInformation

class JewelryDocumentUploader
/**
 * Uploads a document
 */
constructor(
    private val jewelryDataSource: JewelryApi,
    private val mediaLinkSignerMapper: MediaUrlSigner,
    private val currentUserInformation: CurrentUserInformation
) : (File) -> Single<PreSignedUrl> {

    override fun invoke(file: File): Single<PreSignedUrl> {
        // Because of defer, the pre-signed URL request runs only on subscription, and again on
        // each new subscription.
        return Single.defer {
            jewelryDataSource.loadPreSignedUrl(
                arrayListOf(
                    ImageMatchRequest(
                        fileName = file.name
                    )
                )
            ).firstOrError()
        }.flatMapPublisher { signedResponse ->
            val url = signedResponse.data[0].url ?: ""
            val upload = jewelryDataSource.uploadJewelryDocument(
                ImageUpload(
                    url = url,
                    file = file,
                    userId = currentUserInformation.getUserId()
                )
            ).andThen(Flowable.just(MediaFile(true)))
            // The counter starts at 0. takeUntil ends polling at the first uploaded status, and
            // filter drops the earlier ones.
            val pollUploadStatus = Flowable.interval(1, TimeUnit.SECONDS)
                .flatMap {
                    if (it >= 60) {
                        // give up after 60 polls, one per second
                        throw TimeoutException()
                    } else {
                        jewelryDataSource.loadImageUploadStatus(
                            listOf(signedResponse.data[0].mediaItemId)
                        )
                    }
                }.subscribeOn(Schedulers.io())
                .takeUntil { it.data[0].isUploaded }
                .filter { it.data[0].isUploaded }
                .map { it.data[0] }

            // The merge runs the upload and the polling together, so an error from either one ends
            // the whole chain.
            Flowable.merge(
                upload,
                pollUploadStatus
            )
                .filter { !it.isFilePushed }
                .map {
                    // Only the first entry of each response is read. An invalid status fails the
                    // Single with InvalidImageResolutionException.
                    if (!it.isValid) throw InvalidImageResolutionException()
                    else signedResponse.data[0]
                }
        }.flatMap { preSignedUrl ->
                jewelryDataSource.loadJewelryMediaUrl(preSignedUrl.mediaItemId ?: "")
                    .map {
                        val data = it.data as String
                        // Only the URL is replaced, so mediaItemId and the other fields of the
                        // pre-signed entry carry through.
                        preSignedUrl.copy(url = mediaLinkSignerMapper.apply(data))
                    }.toFlowable()
            }
            .firstOrError()
    }
}
