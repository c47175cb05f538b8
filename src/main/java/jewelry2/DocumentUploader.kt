/*
 * Requests a pre-signed URL for the file name, uploads the file there and, at the same time, polls
 * the upload status each second. The first merged item that passes the filters yields the signed
 * URL entry, while a timeout, invalid media or any source error fails the Single.
 */
package jewelry2

import app.jewelry4.DocPreSignedUrl
import app.jewelry4.ImageMatchRequest
import app.jewelry4.ImageUpload
import app.jewelry4.MediaFile
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import jewelry.JewelryApi
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class DocumentUploader constructor(
    val dataSource: JewelryApi
) : (File) -> Single<DocPreSignedUrl> {

    override fun invoke(file: File): Single<DocPreSignedUrl> {
        // Defer builds the request on each subscription, so every subscribe asks for a fresh URL.
        return Single.defer {
            val imageRequest =
                ImageMatchRequest(file.name)
            dataSource.loadDocsPreSignedUrl(arrayListOf(imageRequest))
        }.flatMapPublisher { signedResponse ->
            val url = signedResponse.data[0].putUrl ?: ""
            val uploadData =
                ImageUpload(url, file, false)


            val uploadFlowable: Flowable<MediaFile> =
                dataSource.uploadJewelryDocument(uploadData).andThen(Flowable.just(MediaFile(true)))



            // Poll the upload status once per second, giving up after 600 ticks
            val statusUploadFlowable = Flowable.interval(1L, TimeUnit.SECONDS)
                .flatMap {
                    // Ticks count from 0, so tick 600 comes about 601 seconds in; the throw errors
                    // the merged stream and the result.
                    if (it >= 600L) {
                        throw TimeoutException()
                    }
                    dataSource.loadDocumentUploadStatus(listOf(signedResponse.data[0].mediaItemId)).toFlowable()
                }.subscribeOn(Schedulers.io())
                .takeUntil(UploadedFlagSelector)
                .filter(UploadedFlagWaiter)
                .map(FirstUploadItemSelector)

            // Upload and polling run concurrently; the filter below drops any item whose
            // isFilePushed flag is set.
            Flowable.merge(
                uploadFlowable,
                statusUploadFlowable
            )
                .filter(NotPushedFilter)
                .map {
                    // A surviving item that is not valid fails the Single instead of returning the
                    // URL entry.
                    if (!it.isValid) throw IllegalStateException("Document should be valid")
                    signedResponse.data[0]
                }
        }.firstOrError()
    }
}
