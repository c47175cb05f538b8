/*
 * Keeps an in-memory diamond price table, nested by shape, minimum size, color and clarity, and
 * answers lookups from it. Other requests go straight to the remote client or the local
 * repository. observeReady builds a replayed readiness flow and stores its emitter in a field.
 * startLoading then reads each shape's stored list, uses the network when that list is empty or
 * left no publish date, and zips the round and pear results. Each page is parsed into priceTable
 * and publishDate, and network pages are also saved to the repository; success sets loaded and
 * emits true, while an error clears readyFlow so the next call retries. resetState empties the
 * table and stored lists so the next observeReady loads again.
 */
package price.cache;

import android.util.Pair;

import com.zenvozo.diamonds.api.data.models.Diamond;
import com.zenvozo.diamonds.api.network.request.DiamondSearch;
import com.zenvozo.price.api.data.models.DiamondShape;
import com.zenvozo.price.api.data.models.TradeScreenFiltersResponse;
import com.zenvozo.price.api.data.models.PriceSearchResult;
import com.zenvozo.price.api.data.models.DiamondPrice;
import com.zenvozo.price.api.data.models.PriceChangeHistory;
import com.zenvozo.price.api.data.models.PriceListDownloadFilesInfo;
import com.zenvozo.price.api.data.models.PriceListResponses;
import com.zenvozo.price.api.data.models.PriceChangesHolder;
import com.zenvozo.price.api.data.models.SavedSearchFilters;

import app.util.DateUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Completable;
import io.reactivex.Single;
import com.zenvozo.price.api.data.models.DiamondItem;
import io.reactivex.flowables.ConnectableFlowable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.api2.NoConnectionException;

import api.response.SingleResponse;

import app.data.price.PriceRepository;

import app.listeners2.RefreshListener;

import logging.Logger;

import app.release.DiamondGrades;

import price.api.PriceApiClient;

public final class PriceCache implements PriceApi, PriceSource, RefreshListener {

    public final PriceApiClient remote;
    public final PriceRepository store;
    public static PriceCache instance;
    /**
     * Set once both shape lists have been parsed; while false, stored pages read by requestPrices
     * are applied to the table and loadPrices starts the zip instead of answering at once.
     */
    public boolean loaded;
    /**
     * Replayed readiness signal shared by all observers; null means the next observeReady call
     * creates a new one and starts a load.
     */
    public Flowable<Boolean> readyFlow;
    /**
     * Emitter behind readyFlow, captured by setEmitter when the flow is connected; loadPrices and
     * the load callbacks push readiness through it.
     */
    public FlowableEmitter<Boolean> emitter;
    /**
     * Parsed from the most recently stored page of either shape, so both shapes share it;
     * fetchPage treats null as a reason to use the network.
     */
    public Date publishDate;
    /**
     * Maps shape name to minimum size to color to clarity to one DiamondPrice; initTable puts the
     * round and pear entries back after construction and after each reset.
     */
    public final Map<String, Map<Double, Map<String, Map<String, DiamondPrice>>>> priceTable;

    /**
     * Creates the shared instance on the first call only; later calls return it and ignore their
     * arguments.
     */
    public static PriceCache getInstance(PriceRepository priceStore, PriceApiClient priceApiClient) {
        if (instance == null) {
            instance = new PriceCache(priceStore, priceApiClient);
        }
        return instance;
    }

    public PriceCache(PriceRepository priceStore, PriceApiClient priceApiClient) {
        store = priceStore;
        remote = priceApiClient;
        priceTable = new HashMap<>();

        // Both shape tables must exist before any lookup, because sortedSizes and cachePrices read
        // them without null checks.
        initTable();
    }

    @Override
    public Flowable<SingleResponse<PriceChangeHistory>> getPriceList(String pid) {
        return remote.getPriceList(pid);
    }

    public Single<SingleResponse<PriceListDownloadFilesInfo>> getPriceSummary() {
        return remote.fetchSummary();

    }

    @Override
    public Single<SingleResponse<TradeScreenFiltersResponse>> fetchLatest() {
        return remote.fetchSettings();

    }

    /**
     * Runs loadPrices on an io thread; the created flow itself emits nothing, and readiness
     * travels through the emitter field instead.
     */
    public final void startLoading() {
        Flowable.create(this::loadPrices, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io()).subscribe();

    }

    /**
     * zip waits for one page from each shape stream, so readiness comes only when both round and
     * pear have arrived; an error in either stream fails the whole zip.
     */
    public final Flowable<PriceListResponses> zipPrices() {
        return Flowable.zip(createPriceStream("round"), createPriceStream("pear"),
                PriceListResponses::new);
    }

    /**
     * Marks the table complete so later loadPrices calls answer at once, then completes the
     * readiness flow with true; the zipped responses themselves are not kept.
     */
    private void onPricesLoaded(PriceListResponses priceList) throws Exception {
        loaded = true;
        FlowableEmitter<Boolean> current = emitter;
        if (current != null) {
            current.onNext(true);
            current.onComplete();
        }
    }

    /**
     * replay(1) keeps the error for observers of the current flow, and clearing readyFlow makes
     * the next observeReady build a new flow and retry the load.
     */
    private void onLoadError(Throwable throwable) throws Exception {
        Logger.e(throwable);
        FlowableEmitter<Boolean> current = emitter;
        if (current != null) {
            current.onError(throwable);
            current.onComplete();
        }
        readyFlow = null;
    }

    // Signals readiness through the shared emitter, loading both price lists first if needed.
    private void loadPrices(FlowableEmitter<Boolean> source) throws Exception {
        // Relies on emitter being set already; observeReady connects its flow, which stores the
        // emitter, before calling startLoading.
        if (loaded) {
            emitter.onNext(true);
            emitter.onComplete();
        } else {
            zipPrices().subscribe(this::onPricesLoaded, this::onLoadError);
        }
    }

    /**
     * Each stream emits at most one page for the shape and then completes, which is what zipPrices
     * pairs up.
     */
    public Flowable<SingleResponse<PriceChangesHolder>> createPriceStream(String shape) {
        return Flowable.create(source -> streamPrices(shape, source), BackpressureStrategy.BUFFER);
    }

    private void streamPrices(String shape, FlowableEmitter<SingleResponse<PriceChangesHolder>> source) throws Exception {
        // isEmpty turns the stored read into one flag, true when the repository had no page;
        // stored pages were already applied to priceTable by requestPrices on the way.
        requestPrices(shape)
                .isEmpty()
                .toFlowable()
                .flatMap(needNetwork -> fetchPage(shape, needNetwork))
                .subscribe(page -> emitPage(source, page), error -> emitError(source, error));
    }

    // Uses the stored prices only when they exist and a publish date is known.
    private Flowable<SingleResponse<PriceChangesHolder>> fetchPage(String shape, Boolean needNetwork) throws Exception {
        if (needNetwork || publishDate == null) {
            return requestPages(shape);
        }

        // This second read of the store hands the page to the zip; its prices were already applied
        // by requestPrices, so they are not parsed again.
        return store.getCachedPrices(shape);
    }

    /**
     * Completing right after the first page means any further pages from the same source are
     * dropped by the emitter.
     */
    public static void emitPage(FlowableEmitter<SingleResponse<PriceChangesHolder>> source, SingleResponse<PriceChangesHolder> page) throws Exception {
        source.onNext(page);
        source.onComplete();
    }

    /**
     * The original error is only logged; observers see a NoConnectionException whatever the cause,
     * including a failed read of the store.
     */
    public static void emitError(FlowableEmitter<SingleResponse<PriceChangesHolder>> source, Throwable error) throws Exception {
        Logger.e(error);
        source.onError(new NoConnectionException("Network Error"));
        source.onComplete();
    }

    public final Flowable<SingleResponse<PriceChangesHolder>> requestPrices(String shape) {

        // Stored pages are parsed into the table as they pass, unless a load has already finished;
        // read errors are logged and still passed on.
        return store.getCachedPrices(shape).doOnNext(this::applyPage).doOnError(Logger::e);
    }

    private void applyPage(SingleResponse<PriceChangesHolder> page) {
        if (!loaded) {
            storePrices(page);
        }
    }

    @Override
    public Flowable<Boolean> refreshPrices() {

        // Dropping the table, stored lists and readiness flow first means the load started by
        // observeReady does not reuse any of them.
        resetState();

        return observeReady();
    }

    public final void resetState() {
        loaded = false;
        readyFlow = null;
        emitter = null;

        // Clearing and rebuilding leaves empty round and pear tables, so a lookup after a reset
        // finds no sizes and getPrice returns null instead of failing on a missing shape.
        priceTable.clear();
        store.clearCachedPrices(DiamondShape.ROUND.shape());
        store.clearCachedPrices(DiamondShape.PEAR.shape());

        initTable();
    }
    public final void initTable() {
        priceTable.put(DiamondShape.ROUND.shape(), new LinkedHashMap<>());
        priceTable.put(DiamondShape.PEAR.shape(), new LinkedHashMap<>());
    }

    public final void storePrices(SingleResponse<PriceChangesHolder> prices) {
        // Whatever the slashed month, day, year parse yields replaces publishDate, whichever shape
        // the page belongs to.
        publishDate = DateUtils.parseDateByType(DateUtils.DateFormatType.MONTH_DAY_YEAR_SLASHED,
                prices.getData().getPrices().getPublishDate());
        cachePrices(prices.getData().getPrices().getPrices());
    }

    public final Flowable<SingleResponse<PriceChangesHolder>> requestPages(String shape) {
        // Each network page is parsed into the table and saved to the repository on an io thread
        // before it reaches the zip.
        return remote.watchItems(shape).observeOn(Schedulers.io()).map(page -> cachePages(shape, page));
    }

    private SingleResponse<PriceChangesHolder> cachePages(String shape, SingleResponse<PriceChangesHolder> source) throws Exception {
        storePrices(source);

        store.savePrices(source, shape);
        return source;
    }

    public final synchronized void cachePrices(List<DiamondPrice> prices) {

        // Starts from the known color and clarity lists so their order survives; grades first seen
        // in the prices are appended in arrival order and written back after the loop.
        Set<String> colors = new LinkedHashSet<>(Arrays.asList(DiamondGrades.getInstance().getColors()));
        Set<String> clarity = new LinkedHashSet<>(Arrays.asList(DiamondGrades.getInstance().getClarities()));

        for (DiamondPrice price : prices) {
            String shape = price.getShape().toLowerCase();
            // Normalizes to an initial capital, so ROUND and round both become Round; the result
            // must be a key of priceTable, and an empty shape name makes substring throw.
            shape = shape.substring(0, 1).toUpperCase() + shape.substring(1).toLowerCase();
            Map<Double, Map<String, Map<String, DiamondPrice>>> shapeTable = getTableByShape(shape);
            // Size and color rows are created on first use, keyed by the exact sizeMin; a later
            // price with the same size, color and clarity replaces the earlier one.
            Map<String, Map<String, DiamondPrice>> sizeTable = shapeTable.get(price.getSizeMin());
            if (sizeTable == null) {
                sizeTable = new LinkedHashMap<>();
                shapeTable.put(price.getSizeMin(), sizeTable);
            }

            Map<String, DiamondPrice> priceTable = sizeTable.get(price.getColor());
            if (priceTable == null) {
                priceTable = new LinkedHashMap<>();
                sizeTable.put(price.getColor(), priceTable);
            }

            priceTable.put(price.getClarity(), price);

            colors.add(price.getColor());
            clarity.add(price.getClarity());
        }

        DiamondGrades.getInstance().updateColors(colors);
        DiamondGrades.getInstance().updateClarities(clarity);
    }

    /**
     * Returns a shallow copy of one shape and size's color rows: the outer map is new and
     * unordered, but its clarity maps are the live ones from priceTable; an unknown shape or size
     * gives an empty map.
     */
    private Map getTableCopy(String s, Double aDouble) throws Exception {
        if (priceTable.containsKey(s)) {
            Map<Double, Map<String, Map<String, DiamondPrice>>> doubleMapMap = priceTable.get(s);
            if (doubleMapMap.containsKey(aDouble)) {
                Map<String, Map<String, DiamondPrice>> colorMap = priceTable.get(s).get(aDouble);
                Map<String, Map<String, DiamondPrice>> copy = new HashMap<>(colorMap);
                return copy;
            }
        }
        return new HashMap<>();
    }

    @Override
    public DiamondPrice getPrice(String shape, Double size, String color, String clarity) {
        DiamondPrice price;
        DiamondShape diamondShape = resolveShape(shape);

        Double sizeMin = roundSize(size);

        Double[] keys = sortedSizes(diamondShape);

        // With sizes 0.3, 0.5 and 1.0, a size of 0.7 gives index 1 and the 0.5 row; a size of 2.0
        // gives -1 and falls back to the last row, 1.0.
        int sizeIndex = findSizeIndex(sizeMin, keys);

        // No sizes at all, as before loading or after a reset, gives no price.
        if (sizeIndex == -1) {
            if (keys.length != 0) {
                sizeIndex = keys.length - 1;
            } else {
                return null;
            }
        }

        // findPrice can return null, in which case null is returned.
        price = findPrice(shape, keys[sizeIndex], color, clarity);

        // steps caps the loop at the number of colors, because previousColor keeps returning the
        // first color once it gets there and the loop would otherwise repeat forever.
        int steps = 0;

        // Step down through the colors until a non-zero price is found.
        while ((price != null) && (price.getPricePerCarat() == 0) && (steps++ < DiamondGrades.getInstance().getColors().length)) {
            color = previousColor(color);
            price = findPrice(shape, keys[sizeIndex], color, clarity);
        }

        return price;
    }


    @Override
    public Flowable<DiamondPrice> observePrice(String shape, Double size, String color, String clarity) {
        // fromCallable cannot emit null in RxJava 2, so a missing price reaches observers as a
        // NullPointerException error rather than an item.
        return Flowable.fromCallable(() -> fetchPrice(shape, size, color, clarity));
    }

    private DiamondPrice fetchPrice(String shape, Double size, String color, String clarity) throws Exception {
        return getPrice(shape, size, color, clarity);
    }

    @Override
    public List<Pair<Double, Double>> getSizeRanges(DiamondShape shape) {

        // Each size row reports the sizeMin and sizeMax of its first stored price in insertion
        // order; rows are only created when a price is added to them, so each has a first price.
        Double[] sizes = sortedSizes(shape);
        Map<Double, Map<String, Map<String, DiamondPrice>>> sizeTable = getSizeTable(shape);

        List<Pair<Double, Double>> ranges = new ArrayList<>();

        for (Double key : sizes) {

            Map<String, Map<String, DiamondPrice>> priceMap = sizeTable.get(key);
            DiamondPrice diamondPrice = priceMap.values().iterator().next().values().iterator().next();
            ranges.add(Pair.create(diamondPrice.getSizeMin(), diamondPrice.getSizeMax()));
        }

        return ranges;
    }

    /**
     * Returns null for a shape without a table; resolveShape only yields ROUND or PEAR, which
     * initTable keeps present.
     */
    public final Map<Double, Map<String, Map<String, DiamondPrice>>> getSizeTable(DiamondShape shape) {
        return priceTable.get(shape.shape());
    }

    // Sizes of 5 carats and more share the 5 ct row, or the 10 ct row when enabled.
    public final Double roundSize(Double size) {
        if (size < 5) {
            return size;
        }

        if (size < 10) {
            return 5d;
        }

        // For example 12.3 becomes 10 when the store enables the 10 ct row and 5 otherwise, while
        // 7.5 becomes 5 either way.
        if (store.isUse10Carat()) {
            return 10d;
        }
        return 5d;
    }

    public DiamondPrice findPrice(String shape, Double size, String color, String clarity) {
        DiamondPrice price = null;

        // size must equal a row key exactly, as getPrice ensures by passing a key from
        // sortedSizes; an unmatched size gives null.
        Map<Double, Map<String, Map<String, DiamondPrice>>> sizeMap = getSizeTable(resolveShape(shape));

        if (sizeMap != null) {

            Map<String, Map<String, DiamondPrice>> colorMap = sizeMap.get(size);

            if (colorMap != null) {

                Map<String, DiamondPrice> clarityMap = colorMap.get(color);

                // A color without a row falls back to the "M" row; when that is missing too, no
                // price is found.
                if (clarityMap == null) {
                    clarityMap = colorMap.get("M");
                }

                if (clarityMap != null) {
                    // FL is looked up under IF with no further fallback, while any other clarity
                    // without an entry falls back to I3.
                    if (clarity.equals("FL")) {
                        price = clarityMap.get("IF");
                    } else {
                        price = clarityMap.get(clarity);

                        if (price == null) {
                            price = clarityMap.get("I3");
                        }
                    }
                }
            }
        }

        return price;
    }

    // Index of the last size not above the given one, or -1 when every size is smaller.
    public final int findSizeIndex(Double aDouble, Double[] keys) {
        int index;
        for (index = 0; index < keys.length; index++) {
            if (keys[index] > aDouble) {

                // A size below the first key keeps index 0 and uses the smallest row rather than
                // -1; keys 0.3 and 0.5 with a size of 0.2 give 0.
                if (index != 0) {
                    index--;
                }

                break;
            }
        }

        // Reaching the end means no key is above the size, which includes an exact match with the
        // last key and an empty array; getPrice then uses the last row or returns null.
        if (index == keys.length) {
            index = -1;
        }

        return index;
    }

    /**
     * Returns the color just before the given one in the DiamondGrades order, so in a list D, E, F
     * the color F gives E; the first color or an unknown one comes back unchanged.
     */
    public final String previousColor(String color) {

        String[] colors = DiamondGrades.getInstance().getColors();

        for (int i = colors.length - 1; i >= 0; i--) {

            if (colors[i].equals(color)) {

                if (i > 0) {

                    return colors[--i];
                }
            }
        }

        return color;
    }

    public final DiamondShape resolveShape(String shape) {

        // Round and its four alias names, compared ignoring case, map to ROUND; every other value,
        // null included, maps to PEAR.
        DiamondShape resolved = DiamondShape.PEAR;

        if (DiamondShape.ROUND.shape().equalsIgnoreCase(shape) || DiamondShape.EUROPEAN_CUT.shape().equalsIgnoreCase(shape)
                || DiamondShape.EUROPEAN_CUT_SHORT.shape().equalsIgnoreCase(shape)
                || DiamondShape.CIRCULAR_BRILLIANT_SHORT.shape().equalsIgnoreCase(shape)
                || DiamondShape.CIRCULAR_BRILLIANT.shape().equalsIgnoreCase(shape)) {
            resolved = DiamondShape.ROUND;
        }
        return resolved;
    }

    /**
     * Copies and sorts the size keys ascending, so findSizeIndex can scan them in order.
     */
    public Double[] sortedSizes(DiamondShape shape) {
        Map<Double, Map<String, Map<String, DiamondPrice>>> sizes = getSizeTable(shape);
        List<Double> keys = new ArrayList<>(sizes.keySet());
        Collections.sort(keys);

        return keys.toArray(new Double[0]);
    }

    /**
     * Looks up by the raw name, unlike getSizeTable, so the caller's spelling must match a table
     * key exactly; cachePrices passes its capitalized name.
     */
    public final Map<Double, Map<String, Map<String, DiamondPrice>>> getTableByShape(String shape) {
        return priceTable.get(shape);
    }

    public Flowable<DiamondPrice> observeDiamondPrice(Diamond diamond) {
        // Waits for readiness before each lookup; a failed load reaches this flow as an error
        // through flatMap.
        return observeReady().flatMap(ready -> lookupForRequest(diamond, ready));
    }

    private Flowable<DiamondPrice> lookupForRequest(Diamond diamond, Boolean ready) throws Exception {
        return observePrice(diamond.getShape(), diamond.getSize(), diamond.getColor(), diamond.getClarity());
    }

    @Override
    public Flowable<Date> observePublishDate() {
        // publishDate is null until a page has been parsed, and fromCallable then emits a
        // NullPointerException rather than a value.
        return Flowable.fromCallable(this::getPublishDate2);
    }

    private Date getPublishDate2() throws Exception {
        return publishDate;
    }

    @Override
    public Flowable<Map<String, Map<String, DiamondPrice>>> getColorTable(String shapeFilter, Double sizeFilter) {
        return Flowable.fromCallable(() -> getTableCopy(shapeFilter, sizeFilter));
    }

    @Override
    public Single<SingleResponse<SavedSearchFilters>> getPriceSheet(int pid) {
        return remote.getPriceSheet(pid);
    }

    @Override
    public Single<SingleResponse<PriceSearchResult>> getPriceDetails(DiamondSearch searchItem) {
        return remote.getPriceDetails(searchItem);
    }

    @Override
    public Single<SingleResponse<Serializable>> fetchReport(DiamondSearch searchItem) {
        return remote.fetchDetails(searchItem);
    }

    @Override
    public Flowable<Boolean> observeReady() {
        if (readyFlow == null) {

            // replay(1) keeps the latest readiness value or error for observers who subscribe
            // after it was sent; connect subscribes to the create source at once, which stores the
            // emitter before startLoading can use it.
            ConnectableFlowable<Boolean> flowable = Flowable.create(this::setEmitter, BackpressureStrategy.BUFFER).replay(1);
            readyFlow = flowable;
            flowable.connect();
            startLoading();
        }

        return readyFlow;
    }

    private void setEmitter(FlowableEmitter<Boolean> emitter) throws Exception {
        this.emitter = emitter;
    }


    @Override
    public void onRefresh() {
        resetState();
    }


    @Override
    public Single<Set<DiamondItem>> loadItems() {
        return store.loadItems();
    }

    @Override
    public Completable saveItems(Set<DiamondItem> items) {
        return store.saveItems(items);
    }
}
