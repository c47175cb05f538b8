/*
 * Backs a scrolling list of diamonds with a BaseAdapter that shows one row per diamond plus, while
 * more pages may exist, one trailing wait row. The owner passes in the list, appends pages through
 * addItems and sets hasMore, a load-more listener and a favorite listener. getView fills each
 * diamond row from the model, choosing between cash and regular prices, and asks for the next page
 * when a row near the end is bound. The favorite button goes through updateFavorite to the
 * favorite listener, and then the list redraws.
 */
package com.zenvozo.diamonds.impl.showlisting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenvozo.base.presentation.widget.EllipsizeTextView;
import com.zenvozo.core.utils.FormatStrings;
import com.zenvozo.core.utils.NumberUtils;
import com.zenvozo.diamonds.api.data.models.Diamond;
import com.zenvozo.diamonds.impl.R;

import logging.AppLogger;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class DiamondListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    public LayoutInflater inflater;
    public DecimalFormat totalFormat;
    /**
     * The adapter keeps the caller's list reference as given, so addItems and clear change that
     * same list.
     */
    public List<Diamond> items;
    /**
     * Starts true, so a new adapter shows the wait row until the owner reports the last page.
     */
    public boolean hasMore = true;

    public LoadMoreListener loadMoreListener;
    public FavoriteClickListener favoriteListener;

    /**
     * The ordinals serve as the view type ids, so getViewTypeCount returns 2 and getView maps an
     * id back through values().
     */
    public enum ViewType {
        DEFAULT_VIEW,
        WAIT_VIEW
    }

    private void updateFavorite(final Diamond diamond, final View view) {
        // The flag passed on is true when the diamond is not currently tracked, not when it
        // is tracked. A null tracking value gives true.
        final boolean isFavoriteSelected = !Boolean.TRUE.equals(diamond.getTracking());
        favoriteListener.onFavoriteClick(diamond, isFavoriteSelected);
        // Redraws right away so rows rebind; the button's selected state is read from
        // diamond.getTracking(), so it changes only if the listener updated the model.
        notifyDataSetChanged();
    }

    /**
     * Appends a page and redraws; the wait row stays after the new items until setHasMore(false).
     */
    public void addItems(@NonNull List<Diamond> newDiamonds) {
        items.addAll(newDiamonds);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public interface LoadMoreListener {

        void onLoadMore();

    }

    public interface FavoriteClickListener {

        void onFavoriteClick(final Diamond diamond, final boolean isFavorite);

    }

    public DiamondListAdapter(Context context, List<Diamond> items) {
        init(context);
        this.items = items;
    }

    /**
     * The total format groups digits and drops decimals, e.g. 12345.6 becomes "12,346".
     */
    public final void init(Context context) {
        inflater = LayoutInflater.from(context);
        totalFormat = new DecimalFormat("#,###,###");
    }

    /**
     * Only stores the flag; getCount and the wait row reflect it on the next redraw, such as the
     * one addItems triggers.
     */
    public void setHasMore(final boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setFavoriteListener(final FavoriteClickListener favoriteListener) {
        this.favoriteListener = favoriteListener;
    }

    public void setLoadMoreListener(final LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public int getCount() {
        // With 20 items and hasMore true the count is 21, and position 20 is the wait row.
        return items.size() + (hasMore ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        // Returns null for the wait row, so callers must check the type before casting.
        return getItemViewType(position) == ViewType.DEFAULT_VIEW.ordinal() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return ViewType.values().length;
    }

    @Override
    public int getItemViewType(final int position) {
        // Any position at or beyond items.size() is the wait row.
        return position < items.size() ? ViewType.DEFAULT_VIEW.ordinal() : ViewType.WAIT_VIEW.ordinal();
    }

    @SuppressLint("DefaultLocale")
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        AppLogger.log("getView: %s", position);
        ViewType type = ViewType.values()[getItemViewType(position)];

        // ListView passes back only views of the same type, so a recycled wait view is never
        // filled as a diamond row.
        if (view == null) {
            if (type == ViewType.DEFAULT_VIEW) {
                view = inflater.inflate(R.layout.item_diamond_list_extended, parent, false);
            } else {
                view = inflater.inflate(R.layout.item_diamond_list_wait, parent, false);
            }
        }

        if (type == ViewType.WAIT_VIEW) {
            return view;
        }

        Diamond diamond = (Diamond) getItem(position);

        ((EllipsizeTextView) view.findViewById(R.id.titleText)).setText(diamond.getTitleString());
        ((EllipsizeTextView) view.findViewById(R.id.titleText)).setMaxLines(2);
        ((TextView) view.findViewById(R.id.cutText)).setText(diamond.getCut());
        final String fluorescence = FormatStrings.joinNonEmptyVarargs(diamond.getFluorecence().getIntensity(),
                diamond.getFluorecence().getColor());
        ((TextView) view.findViewById(R.id.fluorescenceText)).setText(fluorescence);
        ((TextView) view.findViewById(R.id.polishText)).setText(diamond.getPolish());
        // A show-listing seller's company name takes precedence over the regular seller's company
        // code.
        if (diamond.getShowListingSeller() != null) {
            ((TextView) view.findViewById(R.id.sellerText)).setText(diamond.getShowListingSeller().getCompany());
        } else {
            ((TextView) view.findViewById(R.id.sellerText)).setText(diamond.getSeller().getCompanyCode());
        }
        ((TextView) view.findViewById(R.id.symmetryText)).setText(diamond.getSymmetry());

        // Passes the cash total and the regular total to NumberUtils.minOf; a null result leaves
        // the field blank.
        Double total = NumberUtils.minOf(diamond.getPrice().getCashTotalPrice(), diamond.getPrice().getTotalPrice());
        ((TextView) view.findViewById(R.id.totalText)).setText(total == null ? "" : totalFormat.format(total));

        String measurements = "";
        // Measurements show only when all three dimensions are present, as length-width x depth
        // with two decimals in the default locale, e.g. 6.5, 6.48 and 4.01 give "6.50-6.48x4.01".
        if (diamond.getMeasurements().getDepth() != null && diamond.getMeasurements().getLength() != null && diamond.getMeasurements().getWidth() != null) {
            measurements = String.format("%.2f-%.2fx%.2f", diamond.getMeasurements().getLength(), diamond.getMeasurements()
                    .getWidth(), diamond.getMeasurements().getDepth());
        }
        ((TextView) view.findViewById(R.id.measurementText)).setText(measurements);

        ((TextView) view.findViewById(R.id.locationText)).setText(diamond.getLocation().toString());

        final Double pricePerCarat = NumberUtils.minOf(diamond.getPrice().getCashPricePerCarat(), diamond.getPrice().getPricePerCarat());
        ((TextView) view.findViewById(R.id.priceText)).setText(pricePerCarat == null ? ""
                : NumberUtils.formatWholeNumber(pricePerCarat));

        final Double listDiscount = NumberUtils.minOf(diamond.getPrice().getCashListDiscount(), diamond.getPrice().getListDiscount());

        // A zero discount shows the list label; other values are fractions shown as a percent in
        // the English locale, e.g. -0.125 gives "-12.5%".
        if (listDiscount != null) {
            if (listDiscount == 0) {
                ((TextView) view.findViewById(R.id.percentText)).setText(R.string.list);
            } else {
                ((TextView) view.findViewById(R.id.percentText))
                        .setText(String.format(Locale.ENGLISH, "%.1f%%", listDiscount * 100));
            }
        } else {
            ((TextView) view.findViewById(R.id.percentText)).setText("");
        }

        // requireNonNull throws if the diamond has no files object, instead of quietly hiding the
        // image and video icons.
        view.findViewById(R.id.pictureImage).setVisibility(
                Objects.requireNonNull(diamond.getFiles()).isHasImageFile() ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.iv_video).setVisibility(
                diamond.getFiles().isHasVideoURL() ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.primarySupplierBadge).setVisibility(Boolean.TRUE.equals(
                diamond.getSeller().getPrimarySupplierBadge()) ? View.VISIBLE : View.GONE);

        final ImageButton favoriteButton = view.findViewById(R.id.favButton);
        favoriteButton.setOnClickListener(v -> updateFavorite(diamond, v));
        // The selected state mirrors tracking, and a null value counts as not tracked.
        favoriteButton.setSelected(Boolean.TRUE.equals(diamond.getTracking()));

        // Requests more once a row among the last three positions is bound; with a count of 21,
        // positions 18 to 20 trigger it. getView can run several times for those rows, so the
        // listener may be called more than once.
        if (hasMore && position > getCount() - 4 && loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }

        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Intentionally empty
    }

}
