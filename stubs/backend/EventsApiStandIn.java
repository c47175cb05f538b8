package stubs.backend;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.backend.BackendServer.Response;

/**
 * Stand-in for the back end behind the app's app/api/EventsApi: the industry events calendar
 * (GET api/ObdevoEvents). Events are held in memory; the answer holds the events that have not
 * ended yet, in order of their start, grouped by month ({"obdevoEvents": [{"events": [...]}]}).
 * Seeded with events relative to today, so they stay upcoming.
 */
public final class EventsApiStandIn implements BackendServer.Api {

    /** One event of the calendar. */
    public static final class Event {
        public final String eventName;
        public final String location;
        public final LocalDate startsOn;
        public final LocalDate endsOn;

        public Event(String eventName, String location, LocalDate startsOn, LocalDate endsOn) {
            this.eventName = eventName;
            this.location = location;
            this.startsOn = startsOn;
            this.endsOn = endsOn;
        }
    }

    private final List<Event> events = new CopyOnWriteArrayList<>();

    public EventsApiStandIn() {
        LocalDate today = LocalDate.now();
        events.add(new Event("Antwerp Diamond Days", "Antwerp, Belgium", today.plusDays(10), today.plusDays(12)));
        events.add(new Event("Tucson Gem Show", "Tucson, USA", today.plusDays(40), today.plusDays(44)));
        events.add(new Event("Hong Kong Jewellery Fair", "Hong Kong", today.plusDays(70), today.plusDays(74)));
        events.add(new Event("Mumbai Gem Week", "Mumbai, India", today.plusDays(75), today.plusDays(75)));
        events.add(new Event("Ramat Gan Trade Week", "Ramat Gan, Israel", today.minusDays(20), today.minusDays(18)));
    }

    @Override
    public void register(BackendServer server) {
        server.route("GET", "api/ObdevoEvents", r -> Response.data(upcoming()));
    }

    // ---- what tests read or seed ----

    public void clear() {
        events.clear();
    }

    public void add(Event event) {
        events.add(event);
    }

    // ---- the work ----

    private Map<String, Object> upcoming() {
        LocalDate today = LocalDate.now();
        List<Event> open = new ArrayList<>();
        for (Event e : events) {
            if (!e.endsOn.isBefore(today)) open.add(e);
        }
        open.sort(Comparator.comparing((Event e) -> e.startsOn).thenComparing(e -> e.eventName));
        Map<YearMonth, List<Map<String, Object>>> byMonth = new LinkedHashMap<>();
        for (Event e : open) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("eventName", e.eventName);
            item.put("location", e.location);
            item.put("startsOn", e.startsOn + "T00:00:00");
            item.put("endsOn", e.endsOn + "T00:00:00");
            byMonth.computeIfAbsent(YearMonth.from(e.startsOn), k -> new ArrayList<>()).add(item);
        }
        List<Map<String, Object>> groups = new ArrayList<>();
        for (List<Map<String, Object>> monthEvents : byMonth.values()) {
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("events", monthEvents);
            groups.add(group);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("obdevoEvents", groups);
        return data;
    }
}
