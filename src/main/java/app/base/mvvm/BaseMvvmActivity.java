/*
 * Builds the subclass's view model during onCreate and connects each of its live data streams to a
 * default screen action. Three navigation signals call navigateWithSpec on the app config and then
 * finish this activity. Message and error signals show long toasts, the loading flag shows or
 * hides the loading dialog, a dialog signal runs back handling, and error codes go back to the
 * view model. Every observer uses this activity as lifecycle owner, so delivery stops once it is
 * destroyed.
 */
package app.base.mvvm;

import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.zenvozo.base.presentation.BaseToolbarActivity;
import com.zenvozo.base.presentation.R;
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel;

import app.result.Holder;
import app.sdk.SdkConfig;
import app.ui.Event;
import app.ui.EventObserver;

import kotlin.Unit;

/**
 * Base class for all Activities which have ViewModels
 * Handles default View actions received via signals from ViewModels
 *
 * @param <T> ViewModel
 */
public abstract class BaseMvvmActivity<T extends ErrorHandlingViewModel> extends BaseToolbarActivity {

    /**
     * Assigned once in onCreate from createViewModel and null until then, so subclasses must not
     * read it before calling super.onCreate.
     */
    public T viewModel;

    /**
     * Called once per onCreate, after the base activity's own setup. Its result must be non-null
     * because every observe call below uses it immediately.
     */
    public abstract T createViewModel(Bundle savedInstanceState);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = createViewModel(savedInstanceState);

        // The default and second navigation signals use the same "clear_login" spec and differ
        // only in the boolean they carry: false here, true for the second.
        viewModel.getNavigateDefaultLiveData().observe(this, this::notifyLoginNotCleared);
        viewModel.getNavigateSecondLiveData().observe(this, this::notifyLoginCleared);
        viewModel.getNavigateFirstLiveData().observe(this, this::onSubscriptionExpired);
        viewModel.getErrorCodeLiveData().observe(this, new EventObserver<>(this::onRefreshTokenFailed));
        viewModel.getMessageText().observe(this, this::showToast);
        viewModel.getNetworkError().observe(this, this::onNetworkError);
        viewModel.getUnknownError().observe(this, this::onUnknownError);
        viewModel.getLoading().observe(this, this::toggleProgress);
        viewModel.getDialogOneLiveData().observe(this, new EventObserver<>(this::onBackRequested));
    }

    private void notifyLoginNotCleared(Event event) {
        SdkConfig.getAppConfig().navigateWithSpec("clear_login", this, new Holder<>(false));
        this.finish();
    }

    private void notifyLoginCleared(Event event) {
        SdkConfig.getAppConfig().navigateWithSpec("clear_login", this, new Holder<>(true));
        this.finish();
    }

    private void onSubscriptionExpired(Event nothing) {
        SdkConfig.getAppConfig().navigateWithSpec(
                "subscription_expired_login",
                this,
                new Holder<>(getString(R.string.login_not_authorization_msg)));
        finish();
    }

    /**
     * Returns null only to satisfy the Unit return type the EventObserver callback expects.
     */
    private Unit onRefreshTokenFailed(Integer code) {
        viewModel.submitRequest(this, code, "Refresh token failed");
        return null;
    }

    private void onNetworkError(Boolean networkError) {
        showToast(getString(R.string.network_error));
    }

    private void onUnknownError(Boolean networkError) {
        showToast(getString(R.string.unknown_error));
    }

    public void showUnknownError() {
        Toast.makeText(this, getString(R.string.unknown_error), Toast.LENGTH_LONG).show();
    }

    public final void showToast(@NonNull String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    private void toggleProgress(Boolean loading) {
        // The Boolean is unboxed, so a null emission throws; true shows the dialog and false
        // dismisses it.
        if (loading) {
            showLoadingDialog();
        } else {
            dismissLoadingDialog();
        }
    }

    private Unit onBackRequested(Unit nothing) {
        onBackPressed();
        return null;
    }
}
