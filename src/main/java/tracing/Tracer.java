package tracing;

import android.os.Trace;

/**
 * Forwards trace sections to {@link android.os.Trace}.
 */
public final class Tracer {
    /**
     * Ends the current synchronous trace section.
     *
     * @see android.os.Trace#endSection()
     */
    public static void endSection() {
        // Must pair with an earlier beginSection on the same thread.
        Trace.endSection();
    }

    /**
     * Starts a synchronous trace section.
     *
     * @param sectionName the name of the section to be traced.
     * @see android.os.Trace#beginSection(String)
     */
    public static void beginSection(String sectionName) {
        // Each call must be matched by endSection on the same thread.
        Trace.beginSection(sectionName);
    }
}
