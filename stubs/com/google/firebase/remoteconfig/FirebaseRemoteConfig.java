package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * STAND-IN for the Firebase Remote Config client (firebase-config is not served here). Holds the
 * remote values in memory: the start or a test sets them with {@link #setValue}; a fetch always
 * succeeds and activates what is set. A key never set reads as Firebase's static default (false,
 * ""). Only the members the app calls, plus the setters.
 */
public class FirebaseRemoteConfig {

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private static final Map<String, String> VALUES = new ConcurrentHashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** Sets a remote value (what the console would publish). */
    public static void setValue(String key, Object value) {
        VALUES.put(key, String.valueOf(value));
    }

    /** Forgets every value set. */
    public static void clearValues() {
        VALUES.clear();
    }

    public boolean getBoolean(String key) {
        String v = VALUES.get(key);
        return v != null && ("true".equalsIgnoreCase(v) || "1".equals(v) || "yes".equalsIgnoreCase(v) || "on".equalsIgnoreCase(v));
    }

    public String getString(String key) {
        String v = VALUES.get(key);
        return v == null ? "" : v;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /** The in-app defaults XML is not read: unset keys give the static defaults. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(true);
    }
}
