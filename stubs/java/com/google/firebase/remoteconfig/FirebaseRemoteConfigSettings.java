/*
 * Plain stand-in for a remote-config service's settings:
 * com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings (Firebase Remote Config), written
 * for this project because Firebase is not served by any registry here. Only the members the
 * project's code calls: Builder(), Builder.setMinimumFetchIntervalInSeconds, Builder.build.
 */
package com.google.firebase.remoteconfig;

import androidx.annotation.NonNull;

public class FirebaseRemoteConfigSettings {

    /** Twelve hours, the interval used when none is set. */
    private static final long DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = 12L * 60L * 60L;

    private final long minimumFetchIntervalInSeconds;

    private FirebaseRemoteConfigSettings(Builder builder) {
        this.minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }

    public static class Builder {
        private long minimumFetchIntervalInSeconds = DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;

        public Builder() {
        }

        @NonNull
        public Builder setMinimumFetchIntervalInSeconds(long duration) {
            if (duration < 0) {
                throw new IllegalArgumentException(
                        "Minimum interval between fetches has to be a non-negative number. "
                                + duration + " is an invalid argument");
            }
            this.minimumFetchIntervalInSeconds = duration;
            return this;
        }

        @NonNull
        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(this);
        }
    }
}
