/*
 * Registers this device's Firebase Cloud Messaging token with the backend. registerToken asks
 * Firebase for the current token asynchronously. On success, onTokenFetched passes it to
 * subscribeToken on the io scheduler, which posts a DeviceRegistration through updateSubscription.
 * onRegistered then stores the device token in prefs only when the response reports error code 0.
 * Registration starts whenever a context is attached or the flag is toggled on.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

import api.response.ErrorResponse;

import app.listeners2.ContextListener;
import app.listeners2.FlagListener;

import app.model2.DeviceRegistration;

import logging.AppLogger;

import chat4.LanguageStore;
import chat4.SettingsDataSource;

public class FcmRegistrar implements FlagListener, ContextListener {
    /**
     * Created lazily by getInstance and shared by every caller that goes through it.
     */
    public static FcmRegistrar INSTANCE;

    /**
     * The arguments of the first call build the instance; later calls return that instance and
     * ignore their arguments.
     */
    public static FcmRegistrar getInstance(SettingsDataSource api, LanguageStore prefs, String token) {
        if (INSTANCE == null) {
            INSTANCE = new FcmRegistrar(api, prefs, token);
        }
        return INSTANCE;
    }

    public final SettingsDataSource api;
    public final LanguageStore prefs;
    /**
     * Sent as the first field of every DeviceRegistration, next to the device token.
     */
    public final String token;

    public FcmRegistrar(SettingsDataSource api, LanguageStore prefs, String token) {
        this.api = api;
        this.prefs = prefs;
        this.token = token;
    }

    @SuppressLint("CheckResult")
    public final void registerToken() {
        // getToken returns a Task, and the listener runs once it finishes, whether it succeeded or
        // failed.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(this::onTokenFetched);
    }

    private void onTokenFetched(Task<String> task) {
        // On failure the task's exception message is logged and nothing is sent to the backend.
        if (!task.isSuccessful()) {
            AppLogger.warn("Fetching FCM registration token failed: %s", Objects.requireNonNull(task.getException()).getMessage());
            return;
        }
        String deviceToken = task.getResult();
        // The call is subscribed on the io scheduler so the network request leaves the listener's
        // thread. Errors are logged by doOnError and then absorbed by the empty error consumer.
        subscribeToken(deviceToken)
                .subscribeOn(Schedulers.io())
                .doOnError(AppLogger::error)
                .subscribe(() -> { }, throwable -> { });
    }

    /**
     * map runs onRegistered only for its side effect on the response, and ignoreElement then drops
     * the value, so callers see completion or the request's error.
     */
    public Completable subscribeToken(final String deviceToken) {
        return updateSubscription(SubscriptionAction.SUBSCRIBE, deviceToken)
                .map(errorResponse -> onRegistered(deviceToken, errorResponse))
                .ignoreElement();
    }

    private ErrorResponse onRegistered(String deviceToken, ErrorResponse response) throws Exception {
        // Only error code 0 counts as success; any other code leaves the previously saved device
        // token in place.
        if (response.getErrors().getErrorCode() == 0) {
            prefs.saveDeviceToken(deviceToken);
            AppLogger.info("Registered to Acme token notifications");
        }
        return response;
    }

    /**
     * Both actions build the same registration with the platform string "android" and differ only
     * in which endpoint receives it.
     */
    public Single<ErrorResponse> updateSubscription(SubscriptionAction action, String deviceToken) {
        if (action == SubscriptionAction.SUBSCRIBE) {
            return api.registerDevice(new DeviceRegistration(token, deviceToken, "android"));
        } else {
            return api.unregisterDevice(new DeviceRegistration(token, deviceToken, "android"));
        }
    }

    @Override
    public void onContextAttached(Context context) {
        registerToken();
    }

    @Override
    public void onContextDetached(Context context) {

    }

    @Override
    public void onToggled(boolean value) {
        if (value) {
            registerToken();
        }
    }

    public enum SubscriptionAction {
        SUBSCRIBE, UNSUBSCRIBE
    }
}
