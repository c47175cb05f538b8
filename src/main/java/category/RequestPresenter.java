/*
 * Runs repository note calls on the RxJava io scheduler and delivers outcomes to the ResultView on
 * the Android main thread, keeping every subscription in one CompositeDisposable. handleRequest
 * saves a note and reports showSuccess; loadById issues deleteNote and reports showResult. Any
 * failure becomes showError, and the throwable is dropped.
 */
package category;

import com.zenvozo.diamonds.api.network.request.DiamondNote;

import app.diamonds.repository.DiamondsApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class RequestPresenter implements RequestHandler {

    public final ResultView view;
    public final DiamondsApi repository;
    public final CompositeDisposable disposables;

    public RequestPresenter(ResultView view, DiamondsApi repository) {
        this.view = view;
        this.repository = repository;
        disposables = new CompositeDisposable();
    }

    @Override
    public void handleRequest(DiamondNote diamondNote) {
        // observeOn comes after subscribeOn so that the view callbacks run on the main thread
        // rather than an io thread.
        disposables.add(repository.saveNote(diamondNote)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::showSuccess, this::handleSubmitError));
    }

    private void handleSubmitError(Throwable throwable) throws Exception {
        view.showError();
    }

    public void loadById(long id) {
        disposables.add(repository.deleteNote(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::showResult, this::handleLoadError));
    }

    private void handleLoadError(Throwable throwable) throws Exception {
        view.showError();
    }
}
