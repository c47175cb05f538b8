/*
 * Fetches a diamond's media and returns it with every size URL passed through the signer. The
 * repository call first goes through the error handler, which turns an HTTP error with a readable
 * JSON body into an ordinary response. The result then reaches the map step, so media in such an
 * error body is also rewritten. Any other failure stays an error in the Single.
 */
package app.diamonds.search2

import account.permissions.MediaUrlSigner
import api.response.SingleResponse
import app.diamonds.repository.ExtendedDiamondsApi
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import json.GsonProvider.provideGson
import media.model.DiamondMedia
import media.model.MediaItem
import media.model.MediaSizeUrl
import retrofit2.HttpException

/**
 * Any HttpException with a status of 400 or more has its body parsed; an HttpException below 400
 * goes on as an error.
 */
private const val HTTP_ERROR_CODES_BEGIN = 400

internal class DiamondMediaUrlResolver(
    private val diamondsRepository: ExtendedDiamondsApi,
    private val mediaLinkSignerMapper: MediaUrlSigner
) : Function<MediaSizeRequest, Single<SingleResponse<DiamondMedia>>> {

    override fun apply(
        diamondMediaRequest: MediaSizeRequest
    ): Single<SingleResponse<DiamondMedia>> = diamondsRepository.getDiamondMedia(
        diamondId = diamondMediaRequest.diamondId,
        provideOriginalSize = diamondMediaRequest.provideOriginalSize,
        mediaSizes = diamondMediaRequest.mediaSizes
    )
        .onErrorResumeNext(FunctionWrapper(ErrorResponseHandler(provideGson())))
        .map { mediaResponse ->
            mediaResponse.data?.apply {
                mediaResponse.data = DiamondMedia(
                    diamondId,
                    imageExternalUrl,
                    videoUrls,
                    mediaItemUrls.map { mediaItem ->
                        MediaItem(
                            mediaItem.mediaItemId,
                            mediaItem.fileName,
                            mediaItem.mediaSizeUrls.map {
                                // Only the URL is signed; the size label is kept as given.
                                MediaSizeUrl(mediaLinkSignerMapper.apply(it.mediaUrl), it.size)
                            }
                        )
                    }
                )
            }
            mediaResponse
        }

    // Parses the error body of a failed HTTP call into a response instead of failing the stream.
    private class ErrorResponseHandler(
        private val gson: Gson
    ) : (Throwable) -> SingleSource<out SingleResponse<DiamondMedia>?> {

        /**
         * An error body that parses becomes a successful Single, so the caller must check the
         * response content rather than rely on onError.
         */
        override fun invoke(e: Throwable): SingleSource<out SingleResponse<DiamondMedia>?> =
            if (e is HttpException && e.code() >= HTTP_ERROR_CODES_BEGIN) {
                val response = e.response()
                // Gson returns null for an empty or absent error body; the original error is
                // passed on in that case.
                gson.fromJson<SingleResponse<DiamondMedia>>(
                    response?.errorBody()?.charStream(),
                    ErrorResponseType().type
                )?.let { Single.just(it) } ?: Single.error<SingleResponse<DiamondMedia>>(e)
            } else {
                Single.error(e)
            }

        /**
         * The TypeToken subclass keeps the generic argument at runtime so Gson can build the
         * nested DiamondMedia type.
         */
        private class ErrorResponseType : TypeToken<SingleResponse<DiamondMedia>>()

    }
}
