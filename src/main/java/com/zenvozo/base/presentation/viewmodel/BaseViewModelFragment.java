package com.zenvozo.base.presentation.viewmodel;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.zenvozo.base.presentation.BaseReplaceAbleToolbarFragment;
import com.zenvozo.base.presentation.R;

import app.sdk.SdkConfig;

import app.ui.Event;
import app.ui.EventObserver;

import app.result.Holder;

import common.Unit;
import common.Pair;

public abstract class BaseViewModelFragment<T extends ErrorHandlingViewModel> extends BaseReplaceAbleToolbarFragment {

    public T viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate so observers registered in onViewCreated always find a non-null view
        // model.
        this.viewModel = createViewModel(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Observers use the view lifecycle owner, so they are removed with the view and re-added
        // on recreation without duplicates.
        super.onViewCreated(view, savedInstanceState);
        viewModel.getNavigateDefaultLiveData().i(getViewLifecycleOwner(), this::onLogoutRequested);
        viewModel.getNavigateSecondLiveData().i(getViewLifecycleOwner(), this::onForcedLogout);
        viewModel.getNavigateFirstLiveData().i(getViewLifecycleOwner(), this::onSubscriptionExpired);
        // Wrapped in EventObserver so each error code is handled once, not replayed when the view
        // is recreated.
        viewModel.getErrorCodeLiveData().i(
                getViewLifecycleOwner(),
                new EventObserver<>(this::onRefreshTokenFailed)
        );
        viewModel.getRetryAction().i(getViewLifecycleOwner(), this::onRetryAction);
        viewModel.getFallbackAction().i(getViewLifecycleOwner(), this::onFallbackAction);
        viewModel.getMessageAction().i(
                getViewLifecycleOwner(),
                t -> onMessageWithAction(t)
        );
        viewModel.getMessageText().i(getViewLifecycleOwner(), this::showMessage);
        viewModel.getNetworkError().i(
                getViewLifecycleOwner(),
                this::onNetworkError
        );
        viewModel.getUnknownError().i(
                getViewLifecycleOwner(),
                this::showUnknownError
        );
        viewModel.getLoading().i(getViewLifecycleOwner(),
                isLoading -> onLoadingChanged(isLoading)
        );
    }

    private void showUnknownError(Boolean aBoolean) {
        showMessage(getString(R.string.unknown_error));
    }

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
     * Both logout paths launch the same screen; the Holder flag is false here and true for a
     * forced logout.
     */
    private void onLogoutRequested(Event event) {
        SdkConfig.getAppConfig().launch("clear_login", getContext(), new Holder<>(false));
        // getActivity returns null if the fragment is detached, so an event arriving then would
        // throw.
        getActivity().finish();
    }

    private void onForcedLogout(Event event) {
        SdkConfig.getAppConfig().launch("clear_login", getContext(), new Holder<>(true));
        getActivity().finish();
    }

    private void onSubscriptionExpired(Event event) {
        SdkConfig.getAppConfig().launch(
                "subscription_expired_login",
                getContext(),
                new Holder<>(getString(R.string.login_not_authorization_msg))
        );
        getActivity().finish();
    }

    private Unit onRefreshTokenFailed(Integer code) {
        viewModel.submitRequest(getContext(), code, "Refresh token failed");
        // Unit is required by the EventObserver callback type; null is returned as no value is
        // used.
        return null;
    }

    private void onMessageWithAction(Pair<String, Runnable> pair) {
        showMessageWithAction(pair.getFirst(), pair.getSecond());
    }

    private void onNetworkError(Boolean aBoolean) {
        showMessage(getString(R.string.network_error));
    }

    /**
     * The unchecked cast only holds when T is ErrorHandlingViewModel; subclasses with their own
     * view model type must override this.
     */
    public T createViewModel(Bundle savedInstanceState) {
        return (T) new ViewModelProvider(this, new ErrorHandlingViewModel.ViewModelFactory()).get(ErrorHandlingViewModel.class);
    }
}
