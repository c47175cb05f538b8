/*
 * Makes callers take the instance lock one at a time and holds it for about two seconds. It then
 * returns a new exception or null with even odds, logging acquire and release.
 */
package account.permissions;

import app.core.startup.ResultTask;
import logging.AppLogger;

import java.util.Random;

public class BlockingReLoginDummyErrorHandler implements ResultTask<Throwable> {

    @Override
    public Throwable execute() {
        synchronized (this) {
            AppLogger.info("Acquired blocking re-login: %s", Thread.currentThread().getName());

            Throwable throwable = null;

            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                AppLogger.error(e);
            }

            // nextInt(2) yields 0 or 1, so one result in two is an exception.
            if (new Random().nextInt(2) == 1) {
                throwable = new Exception("Dummy test exception");
            }

            AppLogger.info("Released blocking re-login: %s", Thread.currentThread().getName());

            if (throwable != null) {
                AppLogger.error(throwable);
                return throwable;
            }
        }

        return null;
    }
}
