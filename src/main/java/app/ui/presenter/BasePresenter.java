/*
 * Holds the view, model, current-user settings and a CompositeDisposable for presenter subclasses,
 * and implements every Presenter action except share. refresh calls bindView, which fills the view
 * header from the user's company name, phone number and country code. openDetails, closeDetails
 * and reset only switch view states.
 */
package app.ui.presenter;

import android.text.TextUtils;

import app.account.CurrentUserInformation;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BasePresenter<T> implements Presenter {

    public final View2<T> view;
    public final T model;
    public final CurrentUserInformation settings;
    public final CompositeDisposable disposables;


    public BasePresenter(View2<T> view, T model, CurrentUserInformation settings) {
        this.view = view;
        this.model = model;
        this.settings = settings;
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void dispose() {
        disposables.dispose();
    }

    public void refresh() {
        bindView();
    }

    public void openDetails() {
        view.showLoading();
    }

    public void closeDetails() {
        view.hideLoading();
    }

    @Override
    public void reset() {
        view.showError();
        view.hideContent();
    }

    public final void bindView() {
        view.setTitle(settings.getCompanyName());

        // TextUtils.isEmpty treats null and empty alike, so either one clears the subtitle; the
        // country code below works the same way.
        if (TextUtils.isEmpty(settings.getPhoneNumber())) {
            view.clearSubtitle();
        } else {
            view.setSubtitle(settings.getPhoneNumber());
        }

        if (TextUtils.isEmpty(settings.getCountryCode())) {
            view.clearDescription();
        } else {
            view.setDescription(settings.getCountryCode());
        }
    }
}
