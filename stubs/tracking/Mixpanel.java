package tracking;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN for the Mixpanel analytics client (not served here). Keeps what the app tracks in
 * memory, per project token, instead of sending it: the tracked events with their properties
 * (queued until flush), the identity and the people properties and counters. Only the members
 * the app calls.
 */
public class Mixpanel {

    /** One tracked event as it would be sent. */
    public static final class Event {
        public final String name;
        public final JSONObject properties;
        public final String distinctId;

        Event(String name, JSONObject properties, String distinctId) {
            this.name = name;
            this.properties = properties;
            this.distinctId = distinctId;
        }
    }

    private static final Map<String, Mixpanel> instances = new HashMap<>();

    public final String token;
    private final List<Event> queued = new ArrayList<>();
    private final List<Event> sent = new ArrayList<>();
    private String distinctId;
    private final People people = new People();

    private Mixpanel(String token) {
        this.token = token;
    }

    public static synchronized Mixpanel getInstance(Context context, String token, boolean optOutTrackingDefault) {
        Mixpanel instance = instances.get(token);
        if (instance == null) {
            instance = new Mixpanel(token);
            instances.put(token, instance);
        }
        return instance;
    }

    public synchronized void track(String eventName, JSONObject properties) {
        JSONObject copy;
        try {
            copy = properties == null ? new JSONObject() : new JSONObject(properties.toString());
        } catch (org.json.JSONException e) {
            copy = new JSONObject();
        }
        queued.add(new Event(eventName, copy, distinctId));
    }

    public synchronized void identify(String distinctId) {
        this.distinctId = distinctId;
    }

    public synchronized String getDistinctId() {
        return distinctId;
    }

    public People getPeople() {
        return people;
    }

    /** Moves the queued events to the sent ones. */
    public synchronized void flush() {
        sent.addAll(queued);
        queued.clear();
    }

    /** Every event tracked so far, sent or still queued, oldest first. */
    public synchronized List<Event> getTrackedEvents() {
        List<Event> all = new ArrayList<>(sent);
        all.addAll(queued);
        return Collections.unmodifiableList(all);
    }

    public synchronized List<Event> getSentEvents() {
        return Collections.unmodifiableList(new ArrayList<>(sent));
    }

    /** Forgets every instance (a fresh process). */
    public static synchronized void reset() {
        instances.clear();
    }

    /** The people profile of the identified user. */
    public static final class People {
        private String distinctId;
        private final Map<String, Object> properties = new HashMap<>();

        public synchronized void identify(String distinctId) {
            this.distinctId = distinctId;
        }

        public synchronized String getDistinctId() {
            return distinctId;
        }

        public synchronized void set(String property, Object value) {
            properties.put(property, value);
        }

        public synchronized void increment(String property, double by) {
            Object current = properties.get(property);
            double value = current instanceof Number ? ((Number) current).doubleValue() : 0.0;
            properties.put(property, value + by);
        }

        public synchronized Object get(String property) {
            return properties.get(property);
        }
    }
}
