/*
 * Runs a re-login action under the instance lock when the stored token has expired, and returns
 * the action's error or null. Because the work is synchronized, concurrent callers queue. Each one
 * re-reads the token after the lock frees, so it runs the action again only if that token still
 * counts as expired.
 */
package account.permissions;

import app.account.AuthDataSource;
import app.core.startup.CompletableTask;
import app.core.startup.ResultTask;
import app.auth.AuthToken;
import logging.AppLogger;

public class BlockingReLoginErrorHandler implements ResultTask<Throwable> {

    public final AuthDataSource tokenStore;
    public final CompletableTask loginAction;

    public static BlockingReLoginErrorHandler instance;

    public BlockingReLoginErrorHandler(CompletableTask loginAction, AuthDataSource tokenStore) {
        this.loginAction = loginAction;
        this.tokenStore = tokenStore;
    }

    /**
     * Lazily creates one shared handler; later calls ignore their arguments and return it.
     */
    public static BlockingReLoginErrorHandler getInstance(CompletableTask loginAction, AuthDataSource tokenStore) {
        if (instance == null) {
            instance = new BlockingReLoginErrorHandler(loginAction, tokenStore);
        }

        return instance;
    }

    @Override
    public Throwable execute() {
        synchronized (this) {
            AuthToken token = tokenStore.getToken();
            Throwable error = null;

            // A null token skips re-login and returns null, the same as a token that has not
            // expired.
            if (token != null && token.isExpired()) {
                AppLogger.info("Acquired blocking re-login: %s", Thread.currentThread().getName());
                // blockingGet waits for the Completable while the lock is still held, yielding its
                // error or null on completion.
                error = loginAction.execute().blockingGet();
                AppLogger.info("Released blocking re-login: %s", Thread.currentThread().getName());

                if (error != null) {
                    AppLogger.error(error);
                }
            } else {
                AppLogger.info("Token has not expired. No need to update.");
            }

            return error;
        }
    }
}
