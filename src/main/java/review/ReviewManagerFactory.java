/*
 * Creates a ReviewManagerImpl over a new ReviewClient, preferring the application context so the
 * manager does not hold the caller's context, and falling back to it when that is null.
 */
package review;

import android.content.Context;

public class ReviewManagerFactory {
    public static ReviewManager create(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            context = applicationContext;
        }
        return new ReviewManagerImpl(new ReviewClient(context));
    }
}
