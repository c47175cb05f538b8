/*
 * Supplies an Analytics tracker for a given Android context.
 */
package app.analytics4;

import android.content.Context;

public interface AnalyticsFactory {

    Analytics getAnalytics(Context context);
}
