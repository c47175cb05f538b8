/*
 * Builds a one-result preview of a diamond search. fetch creates a new DiamondSearch from the
 * incoming one, sets its size to 1 and runs it through searchLoader. The search that loader emits
 * goes to the API summary call. Each returned PromotedDiamond2 is then converted by
 * listingConverter and passed through diamondMapper. The result carries the summary response's
 * pagination and errors unchanged, so the caller still sees the server's paging state and any
 * reported errors.
 */
package app.diamonds.search2;

import com.zenvozo.diamonds.api.data.models.Diamond;
import com.zenvozo.diamonds.api.data.models.DiamondsPromotionResult;
import com.zenvozo.diamonds.api.data.models.PromotedDiamond;
import com.zenvozo.diamonds.api.data.models.PromotedDiamondsResult;
import com.zenvozo.diamonds.api.data.models.PromotedDiamond2;
import com.zenvozo.diamonds.api.network.request.DiamondSearch;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import app.diamonds.repository.ExtendedDiamondsApi;
import api.response.SingleResponse;
import app.core.startup.ValueToSingle;

/**
 * Prepares a one-item copy of the search, then loads the diamond summaries
 * and maps each of them to a promoted diamond.
 */
public class DiamondPreviewLoader implements ValueToSingle<SingleResponse<PromotedDiamondsResult>, DiamondSearch> {

    public final ExtendedDiamondsApi diamondApi;
    public final Function<Diamond, Diamond> diamondMapper;
    public final ValueToSingle<DiamondSearch, DiamondSearch> searchLoader;
    public final ShortPromotedDiamondMapper listingConverter;

    public DiamondPreviewLoader(
            ExtendedDiamondsApi diamondApi,
            Function<Diamond, Diamond> diamondMapper,
            ValueToSingle<DiamondSearch, DiamondSearch> searchLoader,
            ShortPromotedDiamondMapper listingConverter
    ) {
        this.diamondApi = diamondApi;
        this.diamondMapper = diamondMapper;
        this.searchLoader = searchLoader;
        this.listingConverter = listingConverter;
    }

    @Override
    public Single<SingleResponse<PromotedDiamondsResult>> fetch(DiamondSearch request) {
        // The size of 1 is set on a new DiamondSearch built from the request, not through the
        // caller's reference.
        DiamondSearch previewRequest = new DiamondSearch(request);
        previewRequest.setSize(1);
        // The summary call receives whatever search searchLoader emits, not previewRequest itself,
        // so that loader may adjust the search before it is sent.
        return searchLoader.fetch(previewRequest)
                .flatMap(this::loadPreview);
    }

    private SingleSource loadPreview(DiamondSearch search) throws Exception {
        return diamondApi.searchDiamondsSummary(search)
                .map(this::convertDiamonds);
    }

    /**
     * An empty diamond list gives an empty result list. The cast below requires diamondMapper to
     * return a PromotedDiamond when given one; any exception here fails the Single returned by
     * fetch.
     */
    private SingleResponse convertDiamonds(SingleResponse<DiamondsPromotionResult> response) throws Exception {
        List<PromotedDiamond2> source = response.getData().getDiamonds();
        ArrayList<PromotedDiamond> promotedDiamonds = new ArrayList<>();
        for (PromotedDiamond2 diamond : source) {
            PromotedDiamond promotedDiamond = listingConverter.toDiamondModel(diamond);
            promotedDiamond = (PromotedDiamond) diamondMapper.apply(promotedDiamond);
            promotedDiamonds.add(promotedDiamond);
        }
        SingleResponse<PromotedDiamondsResult> result = new SingleResponse<>();
        result.setData(new PromotedDiamondsResult());
        result.getData().setDiamonds(promotedDiamonds);
        // Pagination and errors are copied across because the new response object starts without
        // them.
        result.setPagination(response.getPagination());
        result.setErrors(response.getErrors());
        return result;
    }

}
