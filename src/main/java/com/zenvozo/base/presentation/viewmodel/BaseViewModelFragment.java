/*
 * Connects an ErrorHandlingViewModel to a screen. The view model is obtained in onCreate, and in
 * onViewCreated each LiveData it exposes is observed with the view lifecycle owner, so the
 * observers go away with the view and are added again when it is recreated. Navigation events
 * start a login flow through the app config and finish the host activity. Errors and messages are
 * shown as text, with any Runnable offered as an action, and the loading flag toggles the loading
 * dialog.
 */
package com.zenvozo.base.presentation.viewmodel;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.zenvozo.base.presentation.BaseActivity;
import com.zenvozo.base.presentation.BaseReplaceAbleToolbarFragment;
import com.zenvozo.base.presentation.R;

import app.sdk.SdkConfig;

import app.ui.Event;
import app.ui.EventObserver;

import app.result.Holder;

import kotlin.Unit;
import kotlin.Pair;

public abstract class BaseViewModelFragment<T extends ErrorHandlingViewModel> extends BaseReplaceAbleToolbarFragment {

    public T viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.viewModel = createViewModel(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Relies on viewModel having been set in onCreate, which always runs before onViewCreated.
        viewModel.getNavigateDefaultLiveData().observe(getViewLifecycleOwner(), this::onLogoutRequested);
        viewModel.getNavigateSecondLiveData().observe(getViewLifecycleOwner(), this::onForcedLogout);
        viewModel.getNavigateFirstLiveData().observe(getViewLifecycleOwner(), this::onSubscriptionExpired);
        // This stream is observed through EventObserver, which hands onRefreshTokenFailed an
        // Integer code that is then submitted back through the view model.
        viewModel.getErrorCodeLiveData().observe(
                getViewLifecycleOwner(),
                new EventObserver<>(this::onRefreshTokenFailed)
        );
        viewModel.getRetryAction().observe(getViewLifecycleOwner(), this::onRetryAction);
        viewModel.getFallbackAction().observe(getViewLifecycleOwner(), this::onFallbackAction);
        viewModel.getMessageAction().observe(
                getViewLifecycleOwner(),
                t -> onMessageWithAction(t)
        );
        viewModel.getMessageText().observe(getViewLifecycleOwner(), this::showMessage);
        viewModel.getNetworkError().observe(
                getViewLifecycleOwner(),
                this::onNetworkError
        );
        viewModel.getUnknownError().observe(
                getViewLifecycleOwner(),
                this::showUnknownError
        );
        viewModel.getLoading().observe(getViewLifecycleOwner(),
                isLoading -> onLoadingChanged(isLoading)
        );
    }

    private void showUnknownError(Boolean aBoolean) {
        showMessage(getString(R.string.unknown_error));
    }

    /**
     * The hooks run after the dialog is shown or dismissed, so a subclass that overrides them
     * keeps the dialog handling.
     */
    private void onLoadingChanged(Boolean isLoading) {
        if (isLoading) {
            showProgress();
            onProgressShown();
        } else {
            hideProgress();
            onProgressHidden();
        }
    }

    /**
     * The two logout handlers use the same navigation target and differ only in the Holder value,
     * false here and true in onForcedLogout; both then finish the host activity.
     */
    private void onLogoutRequested(Event event) {
        SdkConfig.getAppConfig().navigate("clear_login", getContext(), new Holder<>(false));
        getActivity().finish();
    }

    private void onForcedLogout(Event event) {
        SdkConfig.getAppConfig().navigate("clear_login", getContext(), new Holder<>(true));
        getActivity().finish();
    }

    /**
     * Passes the login_not_authorization_msg text as the Holder value, then finishes the activity
     * like the logout handlers.
     */
    private void onSubscriptionExpired(Event event) {
        SdkConfig.getAppConfig().navigate(
                "subscription_expired_login",
                getContext(),
                new Holder<>(getString(R.string.login_not_authorization_msg))
        );
        getActivity().finish();
    }

    /**
     * Declared to return Unit so that the method reference fits the Kotlin function type that
     * EventObserver takes.
     */
    private Unit onRefreshTokenFailed(Integer code) {
        viewModel.submitRequest(getContext(), code, "Refresh token failed");
        return null;
    }

    private void onMessageWithAction(Pair<String, Runnable> pair) {
        showMessageWithAction(pair.getFirst(), pair.getSecond());
    }

    private void onNetworkError(Boolean aBoolean) {
        showMessage(getString(R.string.network_error));
    }

    private void showProgress() {
        showLoadingDialog();
    }

    private void hideProgress() {
        dismissLoadingDialog();
    }

    /** Hooks for screens that do more when loading starts or ends. */
    public void onProgressShown() {
    }

    public void onProgressHidden() {
    }

    /** A network error with a way to try again: the message offers a retry. */
    private void onRetryAction(Runnable retry) {
        showMessageWithAction(getString(R.string.network_error), retry);
    }

    /** Any other error with a fallback: the message offers to run it. */
    private void onFallbackAction(Runnable fallback) {
        showMessageWithAction(getString(R.string.unknown_error), fallback);
    }

    /**
     * If the host activity is not a BaseActivity, the action is dropped and only the message text
     * is shown.
     */
    private void showMessageWithAction(String message, Runnable action) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showMessageWithRetry(message, action);
        } else {
            showMessage(message);
        }
    }

    /**
     * The view model is scoped to this fragment, so the same instance comes back when the fragment
     * is recreated after a configuration change; the cast is unchecked, so subclasses with a
     * narrower T must override this.
     */
    public T createViewModel(Bundle savedInstanceState) {
        return (T) new ViewModelProvider(this, new ErrorHandlingViewModel.ViewModelFactory()).get(ErrorHandlingViewModel.class);
    }
}
