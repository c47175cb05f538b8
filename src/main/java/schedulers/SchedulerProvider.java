/*
 * Static accessors for RxJava schedulers. I/O, network and database work all get Schedulers.io(),
 * computation work gets Schedulers.computation(), and results go to the Android main thread
 * through AndroidSchedulers.
 */
package schedulers;

import android.content.Context;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The RxJava schedulers screens and repositories run their work on: I/O (network and disk),
 * computation, and the main thread for results.
 */
public final class SchedulerProvider {

    /**
     * The private constructor stops instances, so the class is used only through its static
     * accessors.
     */
    private SchedulerProvider() {
    }

    public static Scheduler getIoScheduler(Context context) {
        return Schedulers.io();
    }

    public static Scheduler ioScheduler(Context context) {
        return Schedulers.io();
    }

    /**
     * Network and database work use the same io() scheduler as getIoScheduler and ioScheduler, so
     * all four share its threads.
     */
    public static Scheduler networkScheduler(Context context) {
        return Schedulers.io();
    }

    public static Scheduler dbScheduler(Context context) {
        return Schedulers.io();
    }

    public static Scheduler getComputationScheduler(Context context) {
        return Schedulers.computation();
    }

    public static Scheduler getMainScheduler(Context context) {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler uiScheduler(Context context) {
        return AndroidSchedulers.mainThread();
    }
}
