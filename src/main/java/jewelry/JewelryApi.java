/*
 * Declares the jewelry data operations as RxJava streams, each returning a Flowable, Single or
 * Completable. uploadJewelryDocument is the only Completable and yields no value. Results come
 * wrapped in SingleResponse, except addJewelry and removeJewelry, which emit ErrorResponse.
 */
package jewelry;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.jewelry4.DocPreSignedUrl;
import app.jewelry4.ImageMatchRequest;
import app.jewelry4.ImageUpload;
import app.jewelry4.Jewelry;
import app.jewelry4.JewelryGroup;
import app.jewelry4.JewelryLookups;
import app.jewelry4.JewelryOptions;
import app.jewelry4.JewelrySearch;
import app.jewelry4.LotDetails;
import app.jewelry4.MediaFile;
import app.jewelry4.PreSignedUrl;
import api.response.ErrorResponse;
import api.response.SingleResponse;

public interface JewelryApi {

    Flowable<SingleResponse<JewelryLookups>> loadJewelryDictionaries();

    Flowable<SingleResponse<JewelryOptions>> loadSearchFilters(JewelrySearch jewelrySearch);

    Flowable<SingleResponse<ArrayList<LotDetails>>> searchForJewelry(JewelrySearch jewelrySearch);

    /**
     * Jewelry here means app.jewelry4.Jewelry: the single-type import shadows this package's
     * jewelry.Jewelry, and the same holds for uploadJewelry.
     */
    Flowable<SingleResponse<Jewelry>> loadJewelry(long id);

    Single<SingleResponse<Boolean>> deleteJewelry(Collection<Long> ids);

    Single<SingleResponse<Boolean>> changePublishStatus(List<Long> ids, boolean isPublish);

    Single<SingleResponse<Long>> uploadJewelry(Jewelry jewelry);

    Completable uploadJewelryDocument(ImageUpload jewelry);

    Flowable<SingleResponse<ArrayList<PreSignedUrl>>> loadPreSignedUrl(List<ImageMatchRequest> matchRequest);

    Single<SingleResponse<ArrayList<DocPreSignedUrl>>> loadDocsPreSignedUrl(List<ImageMatchRequest> matchRequest);

    Flowable<SingleResponse<ArrayList<MediaFile>>> loadImageUploadStatus(List<String> imageMatches);

    Single<SingleResponse<ArrayList<MediaFile>>> loadDocumentUploadStatus(List<String> documents);

    Single<SingleResponse<String>> loadJewelryMediaUrl(String fileName);

    Flowable<ErrorResponse> addJewelry(JewelryGroup jewelryGroup);

    Flowable<ErrorResponse> removeJewelry(JewelryGroup jewelryGroup);

    Single<SingleResponse<String>> loadMaintenanceState();

    Single<SingleResponse<ArrayList<String>>> loadJewelrySkus();
}
