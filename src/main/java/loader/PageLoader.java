/*
 * The builder's settings are copied into an immutable PageLoader. Each subscription to
 * toObservable attaches its own scroll listener, with its own in-flight flag and its own set of
 * page subscriptions. Disposing that subscription cancels its pages and detaches the listener.
 * Nothing loads until the RecyclerView scrolls, and every page's items go to the same emitter, so
 * a subscriber sees one continuous stream.
 */
package loader;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposables;

/**
 * Loads the next page of a list when the user scrolls near its end. Each time the last visible row
 * comes within threshold rows of the adapter's end (and no page is on its way, and the list says
 * it has more), the offset loader is asked for the rows from offset (item count less startOffset)
 * on; what it delivers is emitted by {@link #toObservable()}. An error of a page ends the stream.
 */
public final class PageLoader<T> {

    /** Gives the rows that start at the given offset. */
    public interface OffsetLoader<T> {
        Observable<T> load(int offset);
    }

    /** Whether the list has more pages to load. */
    public interface MoreCondition {
        boolean hasMore();
    }

    private final RecyclerView recyclerView;
    private final OffsetLoader<T> offsetLoader;
    private final int threshold;
    /**
     * Subtracted from the adapter's item count to get the offset: 41 rows with startOffset 1 ask
     * for offset 40, and a startOffset above the count gives 0.
     */
    private final int startOffset;
    /**
     * Only read back through getPageSize; neither the offset nor the trigger depends on it.
     */
    private final int pageSize;
    /**
     * When null, the list is taken to have more pages.
     */
    private final MoreCondition moreCondition;

    private PageLoader(Builder<T> builder) {
        this.recyclerView = builder.recyclerView;
        this.offsetLoader = builder.offsetLoader;
        this.threshold = builder.threshold;
        this.startOffset = builder.startOffset;
        this.pageSize = builder.pageSize;
        this.moreCondition = builder.moreCondition;
    }

    public static <T> Builder<T> create(RecyclerView recyclerView, OffsetLoader<T> offsetLoader) {
        return new Builder<>(recyclerView, offsetLoader);
    }

    public int getPageSize() {
        return pageSize;
    }

    public Observable<T> toObservable() {
        return Observable.create(emitter -> {
            // Set before a page is requested and cleared only when that page completes, so scrolls
            // during a load start no second request; a page that never completes stops all further
            // loading.
            AtomicBoolean loading = new AtomicBoolean(false);
            CompositeDisposable pages = new CompositeDisposable();
            RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    if (loading.get() || emitter.isDisposed()) return;
                    if (moreCondition != null && !moreCondition.hasMore()) return;
                    RecyclerView.Adapter<?> adapter = view.getAdapter();
                    if (adapter == null) return;
                    int count = adapter.getItemCount();
                    // With threshold 5 and 40 rows, loading starts once row 34 or later is
                    // visible. An unknown layout manager reports -1, which passes the test only
                    // when count minus threshold is 0 or less, e.g. an empty adapter with
                    // threshold 0.
                    if (lastVisiblePosition(view.getLayoutManager()) < count - 1 - threshold) return;
                    loading.set(true);
                    // A page's error goes straight to the emitter, which ends the stream and
                    // leaves the loading flag set.
                    pages.add(offsetLoader.load(Math.max(0, count - startOffset)).subscribe(
                            emitter::onNext,
                            emitter::onError,
                            () -> loading.set(false)));
                }
            };
            // Posted, so the listener is attached on the view's message queue after the current
            // work rather than inside subscribe; removal is posted the same way.
            recyclerView.post(() -> recyclerView.addOnScrollListener(listener));
            emitter.setDisposable(Disposables.fromAction(() -> {
                // Cancels any page still loading, so it delivers nothing after teardown.
                pages.dispose();
                recyclerView.post(() -> recyclerView.removeOnScrollListener(listener));
            }));
        });
    }

    /**
     * Returns the highest visible adapter position, or RecyclerView.NO_POSITION (-1) for other
     * layout managers. In a staggered grid each span reports its own last position, e.g. spans at
     * 17 and 19 give 19; passing null lets the manager allocate the array.
     */
    private static int lastVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int last = RecyclerView.NO_POSITION;
            for (int position : ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
            return last;
        }
        return RecyclerView.NO_POSITION;
    }

    public static final class Builder<T> {
        private final RecyclerView recyclerView;
        private final OffsetLoader<T> offsetLoader;
        /**
         * If their setters are not called, threshold, startOffset and pageSize stay 0 and
         * moreCondition stays null; with threshold 0, loading waits until the very last row shows.
         */
        private int threshold;
        private int startOffset;
        private int pageSize;
        private MoreCondition moreCondition;

        private Builder(RecyclerView recyclerView, OffsetLoader<T> offsetLoader) {
            this.recyclerView = recyclerView;
            this.offsetLoader = offsetLoader;
        }

        public Builder<T> setThreshold(int threshold) {
            this.threshold = threshold;
            return this;
        }

        public Builder<T> setStartOffset(int startOffset) {
            this.startOffset = startOffset;
            return this;
        }

        public Builder<T> setPageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public Builder<T> setMoreCondition(MoreCondition moreCondition) {
            this.moreCondition = moreCondition;
            return this;
        }

        public PageLoader<T> build() {
            return new PageLoader<>(this);
        }
    }
}
