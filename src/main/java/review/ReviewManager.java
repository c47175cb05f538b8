package review;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

/** Provides access to the In-App Review API. */
public interface ReviewManager {

    /**
     * Launches the review flow for a previously requested {@link ReviewInfoBase}.
     *
     * @param activity used to launch the flow on
     * @param reviewInfo previously obtained review info
     * @return Task that is completed once the flow reports its result
     */
    Task<Void> launchReviewFlow(
            Activity activity, ReviewInfoBase reviewInfo
    );

    /**
     * Requests the info needed by {@link #launchReviewFlow(Activity, ReviewInfoBase)}.
     *
     * @return Task to be resolved to a {@link ReviewInfoBase}
     */
    Task<ReviewInfoBase> requestReviewFlow();
}
