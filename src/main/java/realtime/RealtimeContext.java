/*
 * Holds an optional Android Context and an options object created with the holder; getOptions
 * returns that same instance each time.
 */
package realtime;

import android.content.Context;

import io.ably.lib.transport.d_2;

public class RealtimeContext {
    public final d_2.a_2 options = new d_2.a_2();
    public Context context;

    public boolean hasContext() {
        return context != null;
    }

    public Context getContext() {
        return context;
    }

    public d_2 getOptions() {
        return options;
    }
}
