/*
 * Holds the settings screen's state and runs its two background actions, toggling the staging
 * setting and logging out. The constructor seeds four LiveData values from the user's permissions
 * and the stored preferences. toggleChat and logout each raise the loading state, run a
 * Completable on the io scheduler and switch back to the main thread. They then clear loading and
 * either emit logoutEvent or pass the error to handleError. SettingsViewModelFactory carries the
 * constructor arguments so ViewModelProvider can create the model.
 */
package com.zenvozo.settings;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel;
import com.zenvozo.core.permissions.ZenvoZoPermissions;

import settings.AppSettings;
import app.core.startup.BiValueToCompletable;
import app.core.startup.TriValueToCompletable;
import app.ui.Event;
import app.ui.LiveDataEventKt;
import app.account.CurrentUserInformation;
import kotlin.Unit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SettingsViewModel extends ErrorHandlingViewModel {

    /**
     * Each successful toggle or logout puts a new Event here; SettingsFragment observes it and
     * finishes the activity.
     */
    public final @NonNull MutableLiveData<Event<Unit>> logoutEvent = new MutableLiveData<>();
    public final @NonNull MutableLiveData<ZenvoZoPermissions> permissions = new MutableLiveData<>();
    /**
     * Seeded from preferences.isStaging; in SettingsFragment it drives the staging switch and the
     * permissions button.
     */
    public final @NonNull MutableLiveData<Boolean> chatEnabled = new MutableLiveData<>();
    /**
     * Seeded from preferences.isStagingVisible and not changed afterwards, since setDebugEnabled
     * writes the preference without updating it.
     */
    public final @NonNull MutableLiveData<Boolean> notificationsEnabled = new MutableLiveData<>();

    public final @NonNull BiValueToCompletable<Context, Boolean> chatToggler;
    public final @NonNull TriValueToCompletable<Context, String, Pair<String, String>> accountHandler;
    public final @NonNull AppSettings preferences;

    public SettingsViewModel(
            @NonNull BiValueToCompletable<Context, Boolean> chatToggler,
            @NonNull TriValueToCompletable<Context, String, Pair<String, String>> accountHandler,
            @NonNull AppSettings preferences,
            @NonNull CurrentUserInformation featureConfig) {
        this.chatToggler = chatToggler;
        this.accountHandler = accountHandler;
        this.preferences = preferences;

        // setValue must be called on the main thread, so the model has to be constructed there.
        permissions.setValue(featureConfig.getPermissions());
        chatEnabled.setValue(preferences.isStaging());
        notificationsEnabled.setValue(preferences.isStagingVisible());
    }

    public void toggleChat(Context context, boolean enabled) {
        // Loading is raised before subscribing and lowered in both the success and the error
        // handler, so it is cleared whether the Completable completes or fails.
        getLoadingState().setValue(true);
        // observeOn(mainThread) is needed because the handlers call setValue, which LiveData
        // allows only on the main thread; the Disposable is kept in getDisposables().
        getDisposables().add(chatToggler.perform(context, enabled)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onToggleSuccess, this::onToggleError)
        );
    }

    private void onToggleSuccess() throws Exception {
        getLoadingState().setValue(false);
        // Toggling ends with the same logout event as logout, so the fragment signs out after a
        // switch change.
        LiveDataEventKt.setEvent(logoutEvent, Unit.INSTANCE);
    }

    private void onToggleError(Throwable throwable) throws Exception {
        getLoadingState().setValue(false);
        handleError(throwable);
    }

    public void logout(Context context) {
        getLoadingState().setValue(true);
        getDisposables().add(accountHandler.perform(context, "Settings button", null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLogoutSuccess, this::onLogoutError)
        );
    }

    private void onLogoutSuccess() throws Exception {
        getLoadingState().setValue(false);
        LiveDataEventKt.setEvent(logoutEvent, Unit.INSTANCE);
    }

    private void onLogoutError(Throwable throwable) throws Exception {
        getLoadingState().setValue(false);
        // An error emits no logout event, so the settings screen stays open.
        handleError(throwable);
    }

    public LiveData<Event<Unit>> getLogoutEvents() {
        return logoutEvent;
    }

    public LiveData<Boolean> getChatEnabled() {
        return chatEnabled;
    }

    public LiveData<Boolean> getNotificationsEnabled() {
        return notificationsEnabled;
    }

    public void setDebugEnabled(boolean enabled) {
        // Only the stored preference changes; notificationsEnabled keeps its constructor value
        // until a new view model reads the preference.
        preferences.setStagingVisible(enabled);
    }

    /**
     * Creates a SettingsViewModel for any requested class; the unchecked cast is correct only when
     * modelClass is SettingsViewModel or a supertype of it.
     */
    public static class SettingsViewModelFactory implements ViewModelProvider.Factory {

        public final @NonNull BiValueToCompletable<Context, Boolean> chatToggler;
        public final @NonNull TriValueToCompletable<Context, String, Pair<String, String>> accountHandler;
        public final @NonNull AppSettings preferences;
        public final @NonNull CurrentUserInformation featureConfig;

        public SettingsViewModelFactory(
                @NonNull BiValueToCompletable<Context, Boolean> chatToggler,
                @NonNull TriValueToCompletable<Context, String, Pair<String, String>> accountHandler,
                @NonNull AppSettings preferences,
                @NonNull CurrentUserInformation featureConfig) {
            this.chatToggler = chatToggler;
            this.accountHandler = accountHandler;
            this.preferences = preferences;
            this.featureConfig = featureConfig;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Builds a new model on each call; ViewModelProvider calls create only when it holds
            // no stored instance.
            return (T) new SettingsViewModel(chatToggler, accountHandler, preferences, featureConfig);
        }
    }
}
