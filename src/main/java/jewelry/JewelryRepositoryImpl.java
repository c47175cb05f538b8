/*
 * Implements the jewelry operations by handing each call to one of three injected services, with
 * no logic of its own. The field named jewelryService holds the JewelryService2 instance and
 * serves only addJewelry and removeJewelry. jewelryUploadImageService serves only
 * uploadJewelryDocument. jewelryAwsService holds the JewelryService instance and serves every
 * other call. Where the interface promises a Flowable and the service returns a Single,
 * toFlowable() adapts it to emit that one value or error and then end.
 */
package jewelry;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.jewelry.JewelryService;
import app.jewelry.JewelryService2;
import app.jewelry.JewelryUploadImageService;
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

public class JewelryRepositoryImpl implements JewelryRepository {

    private final JewelryService2 jewelryService;
    private final JewelryUploadImageService jewelryUploadImageService;
    private final JewelryService jewelryAwsService;

    /**
     * References are stored without checks; a null service shows up as a NullPointerException only
     * when a method delegating to it is called.
     */
    public JewelryRepositoryImpl(JewelryService2 jewelryService, JewelryUploadImageService jewelryUploadImageService, JewelryService jewelryAwsService) {
        this.jewelryService = jewelryService;
        this.jewelryUploadImageService = jewelryUploadImageService;
        this.jewelryAwsService = jewelryAwsService;
    }

    @Override
    public Flowable<ErrorResponse> addJewelry(JewelryGroup jewelryGroup) {
        // Goes to the JewelryService2 instance, not jewelryAwsService, and returns its
        // ErrorResponse stream unchanged.
        return jewelryService.addJewelry(jewelryGroup);
    }

    @Override
    public Single<SingleResponse<Boolean>> changePublishStatus(List<Long> ids, boolean isPublish) {
        return jewelryAwsService.changePublishStatus(ids, isPublish);
    }

    @Override
    public Single<SingleResponse<Boolean>> deleteJewelry(Collection<Long> ids) {
        return jewelryAwsService.deleteJewelry(ids);
    }

    @Override
    public Single<SingleResponse<ArrayList<DocPreSignedUrl>>> loadDocsPreSignedUrl(List<ImageMatchRequest> matchRequest) {
        return jewelryAwsService.loadDocsPreSignedUrl(matchRequest);
    }

    @Override
    public Single<SingleResponse<ArrayList<MediaFile>>> loadDocumentUploadStatus(List<String> documentMatches) {
        return jewelryAwsService.loadDocumentUploadStatus(documentMatches);
    }

    @Override
    public Flowable<SingleResponse<ArrayList<MediaFile>>> loadImageUploadStatus(List<String> imageMatches) {
        return jewelryAwsService.loadImageUploadStatus(imageMatches).toFlowable();
    }

    @Override
    public Flowable<SingleResponse<Jewelry>> loadJewelry(long idJewelry) {
        // A single lot is fetched by id.
        return jewelryAwsService.loadJewelry(idJewelry).toFlowable();
    }

    @Override
    public Flowable<SingleResponse<JewelryLookups>> loadJewelryDictionaries() {
        // Adapted to Flowable, so a subscriber sees at most one response before completion or an
        // error.
        return jewelryAwsService.loadJewelryDictionaries().toFlowable();
    }

    @Override
    public Single<SingleResponse<String>> loadJewelryMediaUrl(String fileName) {
        return jewelryAwsService.loadJewelryMediaUrl(fileName);
    }

    @Override
    public Single<SingleResponse<ArrayList<String>>> loadJewelrySkus() {
        return jewelryAwsService.loadJewelrySkus();
    }

    @Override
    public Single<SingleResponse<String>> loadMaintenanceState() {
        return jewelryAwsService.loadMaintenanceState();
    }

    @Override
    public Flowable<SingleResponse<ArrayList<PreSignedUrl>>> loadPreSignedUrl(List<ImageMatchRequest> matchRequest) {
        return jewelryAwsService.loadPreSignedUrl(matchRequest).toFlowable();
    }

    @Override
    public Flowable<SingleResponse<JewelryOptions>> loadSearchFilters(JewelrySearch jewelrySearch) {
        // The filters come from the service's getDictionaries method, which is a different call
        // from loadJewelryDictionaries even though the two names are close.
        return jewelryAwsService.getDictionaries(jewelrySearch).toFlowable();
    }

    @Override
    public Flowable<ErrorResponse> removeJewelry(JewelryGroup jewelryGroup) {
        return jewelryService.removeJewelry(jewelryGroup);
    }

    @Override
    public Flowable<SingleResponse<ArrayList<LotDetails>>> searchForJewelry(JewelrySearch jewelrySearch) {
        // Returned without toFlowable, because the service method already yields a Flowable.
        return jewelryAwsService.searchForJewelry(jewelrySearch);
    }

    @Override
    public Single<SingleResponse<Long>> uploadJewelry(Jewelry jewelry) {
        return jewelryAwsService.uploadJewelry(jewelry);
    }

    @Override
    public Completable uploadJewelryDocument(ImageUpload imageUpload) {
        // The only call routed to the upload service. The Completable signals completion or an
        // error, never a value.
        return jewelryUploadImageService.uploadJewelryDocument(imageUpload);
    }
}
