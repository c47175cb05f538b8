/*
 * Base presenter that lets the subclass prepare itself through setUp, then fetches a contacts
 * response on an IO thread and delivers it on the main thread. Success passes the contact details
 * and sourceLabel to showContacts; failure logs the error, hides loading and shows the error
 * state.
 */
package contact;

import android.text.TextUtils;

import com.zenvozo.people.api.data.models.ContactsResponse;

import app.filters.AssignmentTarget;
import app.filters.FilterOption;

import api.response.SingleResponse;

import app.log.Logger;

import feedback2.MemberSearchApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public abstract class ContactsPresenter<T> implements SelectionListener {
    public final ContactsView view;
    public final MemberSearchApi repository;
    public final CompositeDisposable disposables;
    public String searchQuery;
    public String sourceLabel;
    public final T argument;

    /**
     * setUp runs before disposables is assigned, so a subclass's setUp sees it as null.
     */
    public ContactsPresenter(ContactsView view, MemberSearchApi repository, T argument) {
        this.view = view;
        this.repository = repository;
        this.argument = argument;
        setUp();
        view.hideLoading();
        disposables = new CompositeDisposable();

        disposables.add(repository.fetchCurrentMember()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> onContactsLoaded(view, response),
                        error -> onContactsError(view, error)
                ));
    }

    public abstract void setUp();

    /**
     * sourceLabel is read when the response arrives, so a value set after construction but before
     * delivery still applies.
     */
    private void onContactsLoaded(ContactsView view, SingleResponse<ContactsResponse> response) throws Exception {
        ContactsResponse itemDetails = response.getData();
        view.showContacts(itemDetails.getContactsDetails(), sourceLabel);
    }

    /**
     * Static, so it takes the view as a parameter instead of using the field.
     */
    public static void onContactsError(ContactsView view, Throwable error) throws Exception {
        Logger.debugThrowable(error);
        view.hideLoading();
        view.showError();
    }

    /**
     * A null or empty value yields a target with a null title; e.g. value "" keeps the empty value
     * but drops the title.
     */
    public AssignmentTarget toFilterOption(FilterOption option) {
        String value = option.getValue();
        String title = TextUtils.isEmpty(value) ? null : option.getTitle();
        return new AssignmentTarget(title, value);
    }
}
