/*
 * Collects up to five diamonds related to the user's saved searches. execute loads the first page
 * of 100 saved searches and the form values in parallel. It drops matched-pair searches and keeps
 * at most six. Only white-color searches are then kept; their open ranges are filled from the
 * first form option, sizes are widened to CARAT_RANGES brackets, and paging and sort are reset.
 * fetchUntilFull runs the searches two at a time and recurses until five diamonds are gathered or
 * the searches run out. buildDiamondList blocks inside the zip function until that recursive chain
 * finishes.
 */
package app.diamonds.search2;

import android.text.TextUtils;
import android.util.Pair;

import com.zenvozo.diamonds.api.data.models.Diamond;
import com.zenvozo.diamonds.api.data.models.Pagination;
import com.zenvozo.diamonds.api.network.request.ClarityRange;
import com.zenvozo.diamonds.api.network.request.ColorFilter;
import com.zenvozo.diamonds.api.network.request.DiamondPage;
import com.zenvozo.diamonds.api.network.request.DiamondSearch;
import com.zenvozo.diamonds.api.network.request.FinishFilter;
import com.zenvozo.diamonds.api.network.request.SizeFilter;
import com.zenvozo.core.utils.CollectionUtils2;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.release.DiamondFormValues;
import app.release.FilterOption;
import app.release.FormValues;
import logging.Logger;
import app.diamonds.repository.ExtendedDiamondsApi;
import api.response.SingleResponse;
import app.core.startup.SingleTask;

/**
 * Finds diamonds similar to the user's saved searches.
 * <p>
 * Saved searches for matched pairs are skipped. Each saved search for a white diamond gets
 * default values from the form values and is then queried, two requests at a time,
 * taking up to 3 diamonds from each result until 5 diamonds are collected.
 *
 * @see CollectionUtils2
 */
public class SimilarDiamondsFetcher implements SingleTask<List<Diamond>> {

    /**
     * Carat brackets in ascending order of start. floorCarat and ceilingCarat walk them from the
     * first entry, so that order must be kept. Values falling between brackets, such as 0.295,
     * snap outward to the neighbouring bracket ends.
     */
    public static final List<Pair<Double, Double>> CARAT_RANGES = new ArrayList<>();

    static {
        CARAT_RANGES.add(Pair.create(0.20, 0.29));
        CARAT_RANGES.add(Pair.create(0.30, 0.34));
        CARAT_RANGES.add(Pair.create(0.35, 0.39));
        CARAT_RANGES.add(Pair.create(0.40, 0.44));
        CARAT_RANGES.add(Pair.create(0.45, 0.49));
        CARAT_RANGES.add(Pair.create(0.45, 0.49));
        CARAT_RANGES.add(Pair.create(0.50, 0.54));
        CARAT_RANGES.add(Pair.create(0.55, 0.59));
        CARAT_RANGES.add(Pair.create(0.60, 0.64));
        CARAT_RANGES.add(Pair.create(0.65, 0.69));
        CARAT_RANGES.add(Pair.create(0.70, 0.74));
        CARAT_RANGES.add(Pair.create(0.75, 0.79));
        CARAT_RANGES.add(Pair.create(0.80, 0.84));
        CARAT_RANGES.add(Pair.create(0.85, 0.89));
        CARAT_RANGES.add(Pair.create(0.90, 0.94));
        CARAT_RANGES.add(Pair.create(0.95, 0.99));
        CARAT_RANGES.add(Pair.create(1.00, 1.01));
        CARAT_RANGES.add(Pair.create(1.02, 1.19));
        CARAT_RANGES.add(Pair.create(1.20, 1.29));
        CARAT_RANGES.add(Pair.create(1.30, 1.39));
        CARAT_RANGES.add(Pair.create(1.40, 1.49));
        CARAT_RANGES.add(Pair.create(1.50, 1.59));
        CARAT_RANGES.add(Pair.create(1.60, 1.69));
        CARAT_RANGES.add(Pair.create(1.70, 1.79));
        CARAT_RANGES.add(Pair.create(1.80, 1.99));
        CARAT_RANGES.add(Pair.create(2.00, 2.49));
        CARAT_RANGES.add(Pair.create(2.50, 2.99));
        CARAT_RANGES.add(Pair.create(3.00, 3.99));
        CARAT_RANGES.add(Pair.create(4.00, 4.99));
        CARAT_RANGES.add(Pair.create(5.00, 5.99));
    }

    public final ExtendedDiamondsApi diamondApi;
    public final SingleTask<SingleResponse<FormValues>> formValuesSource;
    public final SearchDiamondsUseCase3 diamondQuery;

    public SimilarDiamondsFetcher(
            ExtendedDiamondsApi diamondApi,
            SingleTask<SingleResponse<FormValues>> formValuesSource,
            SearchDiamondsUseCase3 diamondQuery
    ) {
        this.diamondApi = diamondApi;
        this.formValuesSource = formValuesSource;
        this.diamondQuery = diamondQuery;
    }

    @Override
    public Single<List<Diamond>> execute() {
        // zip calls buildDiamondList once both sources succeed; an error from either source fails
        // the result.
        return Single.zip(
            diamondApi.getSavedSearches(new Pagination(1, 100))
                .map(SimilarDiamondsFetcher::excludeMatchedPairs),
                formValuesSource.execute(),
                (savedSearches, formValues) -> buildDiamondList(savedSearches, formValues));
    }

    /**
     * The size check runs before each add, so up to six searches pass: once six are kept, 6 > 5
     * breaks the loop. For example, ten ordinary searches yield the first six.
     */
    public static List excludeMatchedPairs(List<DiamondSearch> savedSearches) throws Exception {
        List<DiamondSearch> searches = new ArrayList<>();
        for (DiamondSearch search : savedSearches) {
            if (searches.size() > 5) {
                break;
            }
            if (!search.getFilter().getShowOnly().isMatchedPairs()) {
                searches.add(search);
            }
        }
        return searches;
    }

    private List<Diamond> buildDiamondList(List<DiamondSearch> savedSearches, SingleResponse<FormValues> formValues) throws Exception {
        // The filter runs before applyFormValues, so only white-color searches are changed and
        // queried. blockingFirst and blockingGet wait on the thread running the zip function. With
        // no searches left, fetchUntilFull returns the empty list at once.
        return Flowable.fromIterable(savedSearches)
            .filter(SimilarDiamondsFetcher::isWhiteColorRequest)
            .map(search -> applyFormValues(formValues, search))
            .toList().toFlowable()
            .map(this::fetchDiamonds)
            .blockingFirst().blockingGet();
    }

    public static boolean isWhiteColorRequest(DiamondSearch search) throws Exception {
        return search.getFilter().getColor().isWhiteColor();
    }

    /**
     * The search is changed in place and the same object is returned.
     */
    private DiamondSearch applyFormValues(SingleResponse<FormValues> formValues, DiamondSearch search) throws Exception {
        return fillFilterFromForm(search, formValues.getData().getDiamondFormValues());
    }

    private Single<List<Diamond>> fetchDiamonds(final List<DiamondSearch> diamondRequests) throws Exception {
        return fetchUntilFull(diamondRequests, new ArrayList<>());
    }

    /**
     * alreadyLoaded is the accumulator: each round adds to it and it is the list finally emitted.
     * Each round uses up to two requests, so at most six requests lead to at most three rounds.
     */
    public final Single<List<Diamond>> fetchUntilFull(final List<DiamondSearch> diamondRequests, final List<Diamond> alreadyLoaded) {
        if (diamondRequests.isEmpty()) {
            return Single.just(alreadyLoaded);
        }

        // Make only one request.
        if (diamondRequests.size() == 1) {
            // Add up to 3 diamonds to alreadyLoaded
            final Single<SingleResponse<DiamondPage>> loadFirst = diamondQuery
                .fetch(diamondRequests.get(0));
            // A lone request ends the recursion whatever count it reaches, because there is
            // nothing left to try.
            return loadFirst.flatMap(response -> addDiamonds(alreadyLoaded, response));
        }

        // Make two parallel requests.
        // Merge the result sets and call the function again while fewer than 5 diamonds are loaded.
        final Single<SingleResponse<DiamondPage>> request1 = diamondQuery
            .fetch(diamondRequests.get(0));

        final Single<SingleResponse<DiamondPage>> request2 = diamondQuery
            .fetch(diamondRequests.get(1));

        // Both requests run together; if either fails, the whole chain fails and the diamonds
        // gathered so far are lost.
        return Single.zip(
            request1,
            request2,
            (response1, response2) -> {
                Logger.debug("%s !", diamondRequests.get(0).getFilter().toString());
                Logger.debug("%s !", diamondRequests.get(1).getFilter().toString());

                // Example: with 1 already loaded and 4 diamonds per page, the first take is
                // min(5-1, 3) = 3 and the second is min(5-(3+1), 3) = 1, giving 5 in total, so the
                // recursion stops.
                List<Diamond> firstDiamondPage = response1.getData().getDiamonds();
                List<Diamond> secondDiamondPage = response2.getData().getDiamonds();
                //get max = 3 from first, then max = 3 from second
                List<Diamond> secondStageResponse1 = CollectionUtils2.takeFirst(
                    firstDiamondPage,
                    Math.min(5 - alreadyLoaded.size(), 3));

                secondStageResponse1.addAll(CollectionUtils2.takeFirst(
                    secondDiamondPage,
                    Math.min(5 - (secondStageResponse1.size() + alreadyLoaded.size()), 3)));


                // This changes the shared accumulator that later rounds and the final result use.
                alreadyLoaded.addAll(secondStageResponse1);
                if (alreadyLoaded.size() < 5) {
                    // The next round starts from index 2. The nested Single returned here is
                    // flattened by the flatMap below.
                    return fetchUntilFull(CollectionUtils2.sublistSafe(diamondRequests, 2, diamondRequests.size()), alreadyLoaded);
                }
                else {
                    return Single.just(alreadyLoaded);
                }

            }).flatMap(listSingle -> listSingle);

    }

    public static SingleSource<List<Diamond>> addDiamonds(List<Diamond> diamonds, SingleResponse<DiamondPage> response) throws Exception {
        // The cap is min(5 - size, 3); for example, with 3 already loaded, at most 2 more are
        // taken.
        diamonds.addAll(CollectionUtils2.takeFirst(response.getData().getDiamonds(), Math.min(5 - diamonds.size(), 3)));
        return Single.just(diamonds);
    }

    /**
     * For color (white only), clarity, symmetry and polish, the same rule applies. If both ends
     * are set, "from" is reset to the first option title. If only one end is set, the missing end
     * gets that title. If neither is set, nothing changes.
     */
    public final DiamondSearch fillFilterFromForm(DiamondSearch search, DiamondFormValues formValues) {
        ColorFilter colorFilter = search.getFilter().getColor();
        if (colorFilter.isWhiteColor()) {
            String colorFrom = colorFilter.getColorFrom();
            String colorTo = colorFilter.getColorTo();
            // Setting both ends and setting only "to" lead to the same step: "from" becomes the
            // first color title while "to" is kept.
            if (!TextUtils.isEmpty(colorFrom) && !TextUtils.isEmpty(colorTo)) {
                //set from to default
                colorFilter.setColorFrom(firstTitle(formValues.getColors()));
            }
            else if (TextUtils.isEmpty(colorFrom) && !TextUtils.isEmpty(colorTo)) {
                //set from to default
                colorFilter.setColorFrom(firstTitle(formValues.getColors()));
            }
            else if (TextUtils.isEmpty(colorTo) && !TextUtils.isEmpty(colorFrom)) {
                //set to to default
                colorFilter.setColorTo(firstTitle(formValues.getColors()));
            }
        }

        ClarityRange clarityFilter = search.getFilter().getClarity();
        String clarityFrom = clarityFilter.getClarityFrom();
        String clarityTo = clarityFilter.getClarityTo();
        // If neither clarity end is set, the range stays open.
        if (!TextUtils.isEmpty(clarityFrom) && !TextUtils.isEmpty(clarityTo)) {
            //set from to default
            clarityFilter.setClarityFrom(firstTitle(formValues.getClarities()));
        }
        else if (TextUtils.isEmpty(clarityFrom) && !TextUtils.isEmpty(clarityTo)) {
            //set from to default
            clarityFilter.setClarityFrom(firstTitle(formValues.getClarities()));
        }
        else if (TextUtils.isEmpty(clarityTo) && !TextUtils.isEmpty(clarityFrom)) {
            //set to to default
            clarityFilter.setClarityTo(firstTitle(formValues.getClarities()));
        }

        FinishFilter finishFilter = search.getFilter().getFinish();
        String symmetryFrom = finishFilter.getSymmetryFrom();
        String symmetryTo = finishFilter.getSymmetryTo();
        // Symmetry follows the same three cases, using the first symmetry option.
        if (!TextUtils.isEmpty(symmetryFrom) && !TextUtils.isEmpty(symmetryTo)) {
            //set from to default
            finishFilter.setSymmetryFrom(firstTitle(formValues.getSymmetries()));
        }
        else if (TextUtils.isEmpty(symmetryFrom) && !TextUtils.isEmpty(symmetryTo)) {
            //set from to default
            finishFilter.setSymmetryFrom(firstTitle(formValues.getSymmetries()));
        }
        else if (TextUtils.isEmpty(symmetryTo) && !TextUtils.isEmpty(symmetryFrom)) {
            //set to to default
            finishFilter.setSymmetryTo(firstTitle(formValues.getSymmetries()));
        }

        String polishFrom = finishFilter.getPolishFrom();
        String polishTo = finishFilter.getPolishTo();
        // Polish follows the same three cases, using the first polish option.
        if (!TextUtils.isEmpty(polishFrom) && !TextUtils.isEmpty(polishTo)) {
            //set from to default
            finishFilter.setPolishFrom(firstTitle(formValues.getPolishes()));
        }
        else if (TextUtils.isEmpty(polishFrom) && !TextUtils.isEmpty(polishTo)) {
            //set from to default
            finishFilter.setPolishFrom(firstTitle(formValues.getPolishes()));
        }
        else if (TextUtils.isEmpty(polishTo) && !TextUtils.isEmpty(polishFrom)) {
            //set to to default
            finishFilter.setPolishTo(firstTitle(formValues.getPolishes()));
        }

        SizeFilter sizeFilter = search.getFilter().getSize();
        Double sizeFrom = sizeFilter.getSizeFrom();
        Double sizeTo = sizeFilter.getSizeTo();
        // Example: 0.52 to 0.87 widens to 0.50 to 0.89. A lone value of 1.10 in either end becomes
        // the bracket 1.02 to 1.19.
        if (sizeFrom != null && sizeTo != null) {
            search.getFilter().getSize().setSizeFrom(floorCarat(sizeFrom));
            search.getFilter().getSize().setSizeTo(ceilingCarat(sizeTo));
        }
        else if (sizeFrom != null) {
            search.getFilter().getSize().setSizeFrom(floorCarat(sizeFrom));
            search.getFilter().getSize().setSizeTo(ceilingCarat(sizeFrom));
        }
        else if (sizeTo != null) {
            search.getFilter().getSize().setSizeFrom(floorCarat(sizeTo));
            search.getFilter().getSize().setSizeTo(ceilingCarat(sizeTo));
        }

        // Every query starts at the first result, asks for 5, and sorts by "Price Per Ct.",
        // replacing any saved sort options.
        search.setStart(0);
        search.setSize(5);
        search.getAdditionalFilter().setSortOptions(Collections.singletonList("Price Per Ct."));
        return search;
    }

    /**
     * The list must be non-empty; an empty list throws IndexOutOfBoundsException.
     */
    public final String firstTitle(List<FilterOption> values) {
        return values.get(0).getTitle();
    }

    // Smallest range end not below the input; the input itself when it lies above all ranges.
    public final double ceilingCarat(double input) {
        // Example: 0.32 first meets a bracket end it does not exceed at (0.30, 0.34), giving 0.34;
        // 6.5 passes every bracket and is returned unchanged. The do-while needs at least one
        // bracket.
        int count = 0;
        double result = input;
        boolean add = true;
        do {
            if (input <= CARAT_RANGES.get(count).second) {
                add = false;
                result = CARAT_RANGES.get(count).second;
            }
            count++;
        } while (add && count < CARAT_RANGES.size());
        return result;
    }

    // Largest range start not above the input; the input itself when it lies below all ranges.
    public final double floorCarat(double input) {
        // The walk keeps the last start not above the input and stops at the first start above it.
        // Example: 0.32 gives 0.20, then 0.30, then stops at 0.35, so the result is 0.30. An input
        // of 0.10 stays 0.10; 7.0 ends at 5.00.
        int count = 0;
        double result = input;
        boolean add = true;
        do {
            if (input >= CARAT_RANGES.get(count).first) {
                result = CARAT_RANGES.get(count).first;
            }
            else {
                add = false;
            }
            count++;
        } while (add && count < CARAT_RANGES.size());
        return result;
    }

}
