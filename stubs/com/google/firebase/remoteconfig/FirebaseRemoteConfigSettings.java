package com.google.firebase.remoteconfig;

/**
 * STAND-IN for Firebase Remote Config's settings (firebase-config is not served here): the fetch
 * timeout and minimum interval the app sets; the stand-in client does not use them.
 */
public class FirebaseRemoteConfigSettings {

    private final long fetchTimeoutInSeconds;
    private final long minimumFetchIntervalInSeconds;

    FirebaseRemoteConfigSettings(Builder builder) {
        fetchTimeoutInSeconds = builder.fetchTimeoutInSeconds;
        minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }

    public static class Builder {
        private long fetchTimeoutInSeconds = 60;
        private long minimumFetchIntervalInSeconds = 43200;

        public Builder setFetchTimeoutInSeconds(long seconds) {
            fetchTimeoutInSeconds = seconds;
            return this;
        }

        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            minimumFetchIntervalInSeconds = seconds;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(this);
        }
    }
}
