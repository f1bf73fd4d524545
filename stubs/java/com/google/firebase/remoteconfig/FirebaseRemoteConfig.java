/*
 * Plain stand-in for a remote-config service: com.google.firebase.remoteconfig.FirebaseRemoteConfig
 * (Firebase Remote Config), written for this project because Firebase is not served by any
 * registry here. It talks to no server: fetch and activate complete at once with no remote values,
 * so every read returns the in-app default. The project's code sets no defaults of its own, so the
 * reads return the static defaults ("" / 0 / 0.0 / false). Only the members the project's code
 * calls: getInstance, setConfigSettingsAsync, fetchAndActivate, getString, getDouble, getLong,
 * getBoolean.
 */
package com.google.firebase.remoteconfig;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseRemoteConfig {

    private static final String DEFAULT_VALUE_FOR_STRING = "";
    private static final long DEFAULT_VALUE_FOR_LONG = 0L;
    private static final double DEFAULT_VALUE_FOR_DOUBLE = 0D;
    private static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;

    private static volatile FirebaseRemoteConfig instance;

    private volatile FirebaseRemoteConfigSettings settings =
            new FirebaseRemoteConfigSettings.Builder().build();

    FirebaseRemoteConfig() {
    }

    /** The one instance of the app. */
    @NonNull
    public static FirebaseRemoteConfig getInstance() {
        FirebaseRemoteConfig result = instance;
        if (result == null) {
            synchronized (FirebaseRemoteConfig.class) {
                result = instance;
                if (result == null) {
                    result = new FirebaseRemoteConfig();
                    instance = result;
                }
            }
        }
        return result;
    }

    /** Keeps the settings; the task is already complete. */
    @NonNull
    public Task<Void> setConfigSettingsAsync(@NonNull FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /**
     * Completes at once with false: there is no remote server, so no fetched values are
     * activated.
     */
    @NonNull
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    @NonNull
    public String getString(@NonNull String key) {
        return DEFAULT_VALUE_FOR_STRING;
    }

    public double getDouble(@NonNull String key) {
        return DEFAULT_VALUE_FOR_DOUBLE;
    }

    public long getLong(@NonNull String key) {
        return DEFAULT_VALUE_FOR_LONG;
    }

    public boolean getBoolean(@NonNull String key) {
        return DEFAULT_VALUE_FOR_BOOLEAN;
    }
}
