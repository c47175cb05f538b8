/*
 * Implements JewelryService on top of the JewelryApi service inherited from BaseApiRepository,
 * forwarding most calls unchanged. Id-list arguments are first wrapped into MediaServiceRequest or
 * KeyCollection bodies. For lot upload and lot fetch, HTTP failures with status 400 or more are
 * rescued: Gson parses the error body into the same SingleResponse envelope and emits it as a
 * success. Network and other failures still reach the subscriber as errors.
 */
package app.jewelry

import api.response.SingleResponse
import app.jewelry4.DocPreSignedUrl
import app.jewelry4.ImageMatchRequest
import app.jewelry4.Jewelry
import app.jewelry4.JewelryLookups
import app.jewelry4.JewelryOptions
import app.jewelry4.JewelrySearch
import app.jewelry4.KeyCollection
import app.jewelry4.LotDetails
import app.jewelry4.MediaFile
import app.jewelry4.MediaServiceRequest
import app.jewelry4.PreSignedUrl
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.config.BaseUrlProvider
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.SingleSource
import app.api2.BaseApiRepository
import retrofit2.HttpException
import retrofit2.Retrofit
import json.GsonProvider.provideGson

class JewelryServiceImpl(retrofit: Retrofit, baseUrlProvider: BaseUrlProvider) : BaseApiRepository<JewelryApi>(retrofit, baseUrlProvider), JewelryService {

    /**
     * Names the Retrofit interface for the base repository; the service property used below has
     * this type.
     */
    override fun getServiceClass(): Class<JewelryApi> = JewelryApi::class.java

    override fun uploadJewelry(jewelry: Jewelry): Single<SingleResponse<Long>> {
        // FunctionAdapter turns the Kotlin fallback into the RxJava Function that
        // onErrorResumeNext needs. provideGson is called on every upload.
        return service.uploadJewelry(jewelry)
            .onErrorResumeNext(FunctionAdapter(UploadErrorFallback(provideGson())))
    }

    /** When an error is returned, the JSON body of the error is placed in the [HttpException]'s
     *  [Response.errorBody].
     *
     *  This parses that [errorBody] into a [SingleResponse] and returns that as
     *  the successful response instead of passing the [HttpException] to the subscriber.
     */
    private class UploadErrorFallback(private val gson: Gson): (Throwable) -> SingleSource<out SingleResponse<Long>> {
        /**
         * Runs only when the upload Single fails, and the SingleSource it returns replaces the
         * failed one for the subscriber.
         */
        override fun invoke(throwable: Throwable): SingleSource<out SingleResponse<Long>> {
            // Retrofit raises HttpException for non-2xx replies. Codes 400 and up are rescued, so
            // a 422 with a JSON body becomes a successful SingleResponse, while a 3xx stays an
            // error.
            return if(throwable is HttpException && throwable.code() >= 400) {
                // The anonymous TypeToken keeps the Long type argument so Gson can build
                // SingleResponse<Long>. If parsing throws here, RxJava ends the stream with that
                // exception combined with the original one.
                return Single.just(gson.fromJson<SingleResponse<Long>>(throwable.response()?.errorBody()?.charStream(), object: TypeToken<SingleResponse<Long>>() {}.type))
            }else{
                // Timeouts, connectivity IOExceptions and other non-HTTP failures pass through
                // unchanged.
                Single.error(throwable)
            }
        }
    }

    /**
     * Applies the same rescue as uploadJewelry, typed for a Jewelry payload.
     */
    override fun loadJewelry(lotId: Long): Single<SingleResponse<Jewelry>> {
        return service.getLot(lotId)
            .onErrorResumeNext(FunctionAdapter(LotErrorFallback(provideGson())))
    }

    /**
     * Mirrors UploadErrorFallback but parses the error body as SingleResponse<Jewelry>. The two
     * must be changed together if the rescue rule changes.
     */
    private class LotErrorFallback(private val gson: Gson): (Throwable) -> SingleSource<out SingleResponse<Jewelry>> {
        override fun invoke(throwable: Throwable): SingleSource<out SingleResponse<Jewelry>> {
            return if(throwable is HttpException && throwable.code() >= 400) {
                return Single.just(gson.fromJson<SingleResponse<Jewelry>>(throwable.response()?.errorBody()?.charStream(), object: TypeToken<SingleResponse<Jewelry>>() {}.type))
            }else{
                Single.error(throwable)
            }
        }
    }

    override fun getDictionaries(jewelrySearch: JewelrySearch): Single<SingleResponse<JewelryOptions>> {
        return service.getDictionaries(jewelrySearch)
    }

    override fun loadJewelryDictionaries(): Single<SingleResponse<JewelryLookups>> {
        return service.loadJewelryDictionaries()
    }

    override fun loadPreSignedUrl(requestList: List<ImageMatchRequest>): Single<SingleResponse<ArrayList<PreSignedUrl>>> {
        return service.loadPreSignedUrl(requestList)
    }

    override fun loadDocsPreSignedUrl(preSignedUrlRequests: List<ImageMatchRequest>): Single<SingleResponse<ArrayList<DocPreSignedUrl>>> {
        return service.loadDocsPreSignedUrl(preSignedUrlRequests)
    }

    override fun loadDocumentUploadStatus(mediaItemIds: List<String>): Single<SingleResponse<ArrayList<MediaFile>>> {
        // Wraps the raw ids in the body the Documents status endpoint expects, and an empty list
        // is sent as-is.
        return service.getDocumentUploadStatus(MediaServiceRequest(mediaItemIds))
    }

    override fun loadImageUploadStatus(mediaItemId: List<String>): Single<SingleResponse<ArrayList<MediaFile>>> {
        return service.getImageUploadStatus(MediaServiceRequest(mediaItemId))
    }

    override fun searchForJewelry(jewelrySearch: JewelrySearch): Flowable<SingleResponse<ArrayList<LotDetails>>> {
        return service.searchForJewelry(jewelrySearch)
    }

    override fun loadJewelryMediaUrl(mediaId: String): Single<SingleResponse<String>> {
        return service.loadJewelryMediaUrl(mediaId)
    }

    override fun loadJewelrySkus(): Single<SingleResponse<ArrayList<String>>> {
        return service.loadJewelrySkus()
    }

    override fun changePublishStatus(lotIds: List<Long>, isPublished: Boolean): Single<SingleResponse<Boolean>> {
        return service.changePublishStatus(lotIds, isPublished)
    }

    override fun deleteJewelry(lotIds: Collection<Long>): Single<SingleResponse<Boolean>> {
        // KeyCollection wraps the ids as the delete body, so for ids {3, 9} a single POST carries
        // both keys.
        return service.deleteJewelry(KeyCollection(lotIds))
    }

    override fun loadMaintenanceState(): Single<SingleResponse<String>> {
        return service.loadMaintenanceState()
    }
}
