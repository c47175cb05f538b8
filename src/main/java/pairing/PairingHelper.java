/*
 * Holds a view, a three-argument resolver over a Context, a String and a String pair, and a
 * CompositeDisposable created empty per instance; it defines nothing beyond its constructor.
 */
package pairing;

import android.content.Context;
import android.util.Pair;

import io.reactivex.disposables.CompositeDisposable;

import app.core.startup.TriValueToCompletable;

public class PairingHelper {

    public final MvpView source;
    public final CompositeDisposable disposables;

    public final TriValueToCompletable<Context, String, Pair<String, String>> resolver;

    public PairingHelper(
            MvpView source,
            TriValueToCompletable<Context, String, Pair<String, String>> resolver
    ) {
        this.source = source;
        this.resolver = resolver;
        this.disposables = new CompositeDisposable();
    }
}
