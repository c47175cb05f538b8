/*
 * Shows an upcoming event's title, date span and location in a list row, and passes row taps to
 * the click listener along with the event that was last bound. bind stores the event before it
 * fills the views, so after the holder is recycled the click handler reports the right event.
 */
package events2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenvozo.events.R;

import app.util.DateUtils;

import adapter.BaseViewHolder;
import adapter.ItemClickListener;

import events.EventItem;

import java.util.Calendar;

public class UpcomingEventViewHolder extends BaseViewHolder<EventItem> {

    public final TextView titleText;
    public final TextView dateText;
    public final TextView locationText;
    public final ItemClickListener<EventItem> listener;
    /**
     * Set by bind and null before the first bind.
     */
    public EventItem event;

    public UpcomingEventViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, @NonNull ItemClickListener<EventItem> listener) {
        super(inflater, container, R.layout.upcoming_event_item);
        this.listener = listener;

        titleText = itemView.findViewById(R.id.event_title);
        dateText = itemView.findViewById(R.id.event_date);
        locationText = itemView.findViewById(R.id.event_location);

        itemView.setOnClickListener(this::onEventClick);
    }

    private void onEventClick(View view) {
        listener.onItemClick(view, event);
    }

    @Override
    public void bind(@NonNull EventItem event) {
        this.event = event;
        Calendar calendar = Calendar.getInstance();
        // The calendar only carries the start time into setDateText. It is not adjusted.
        calendar.setTime(event.getStartsOn());

        titleText.setText(event.getEventName());

        setDateText(event, calendar);

        locationText.setText(event.getLocation());
    }

    /**
     * Builds a one-date or two-date label from the event's start and end.
     */
    public final void setDateText(@NonNull EventItem event, Calendar calendar) {
        String date;
        // Uses Date.equals, so only identical instants count as one day. The same calendar day
        // with different times still shows a range.
        if (event.getStartsOn().equals(event.getEndsOn())) {
            date = DateUtils.formatDateByType(DateUtils.DateFormatType.MONTH_DAY_YEAR, calendar.getTime());
        } else {
            Calendar endDate = Calendar.getInstance();
            endDate.setTime(event.getEndsOn());
            // In a range, only the end keeps the year: start as MONTH_DAY, then " - ", then end as
            // MONTH_DAY_YEAR.
            String firstDate = DateUtils.formatDateByType(DateUtils.DateFormatType.MONTH_DAY, calendar.getTime());
            String secondDate = DateUtils.formatDateByType(DateUtils.DateFormatType.MONTH_DAY_YEAR, endDate.getTime());
            date = String.format("%s - %s", firstDate, secondDate);
        }
        dateText.setText(date);
    }
}
