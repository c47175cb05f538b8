/*
 * Renders one tracked DiamondSearch as a clickable row titled with its selection name and tracking
 * date. bind stores the item so that the click handler set in the constructor reports the
 * currently bound search to the listener.
 */
package app.diamonds.tracking;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvozo.diamonds.api.network.request.DiamondSearch;
import com.zenvozo.diamonds.api.network.request.DiamondTrackingHistory;
import com.zenvozo.diamonds.impl.R;

import app.util.DateUtils;

import adapter.BaseViewHolder;
import adapter.ItemClickListener;

public class TrackDiamondGroupViewHolder extends BaseViewHolder<DiamondSearch> {

    public final ItemClickListener<DiamondSearch> listener;
    public final TextView titleView;
    /**
     * Null until the first bind, so a click before binding passes null to the listener; rebinding
     * a recycled holder replaces it.
     */
    public DiamondSearch item;

    public TrackDiamondGroupViewHolder(LayoutInflater inflater, ViewGroup parent, ItemClickListener<DiamondSearch> listener) {
        super(inflater, parent, R.layout.item_track_diamond_group);
        this.listener = listener;
        this.titleView = itemView.findViewById(R.id.group_title);
        itemView.setOnClickListener(view -> onItemClicked(view));
    }

    private void onItemClicked(View view) {
        listener.onItemClick(view, item);
    }

    @Override
    public void bind(DiamondSearch item) {
        this.item = item;
        DiamondTrackingHistory trackDiamond = item.getAdditionalFilter().getTrackDiamonds();
        // Prefers dateUpdated and falls back to dateCreated only when the update date is null,
        // giving a title of the form "<selection name> | <formatted date>".
        String date = DateUtils.format(DateUtils.DateFormatType.MONTH_DAY_YEAR_SLASHED,
                trackDiamond.getDateUpdated() == null ? trackDiamond.getDateCreated() : trackDiamond.getDateUpdated());
        titleView.setText(String.format("%s | %s", item.getFilter().getSelectionName(), date));
    }

}
