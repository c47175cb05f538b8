/*
 * Requesting review info delegates to the client. Launching starts the dialog wrapper activity
 * with the confirmation intent and a result receiver, and returns that receiver's task.
 */
package review;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

/** Provides access to the In-App Review API. */
@SuppressLint("RestrictedApi")
public final class ReviewManagerImpl implements ReviewManager {

    public final ReviewClient client;
    /**
     * Main-looper handler, so the result receiver's callback runs on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ReviewManagerImpl(ReviewClient client) {
        this.client = client;
    }

    @Override
    public final Task<Void> launchReviewFlow(Activity activity, ReviewInfoBase reviewInfo) {
        if (reviewInfo.isNoOpFlag()) {
            // No-op info returns Tasks.e(null) at once, and no activity is started.
            return Tasks.e(null);
        }
        Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
        intent.putExtra("confirmation_intent", reviewInfo.getPendingIntent());
        intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());

        final TaskCompletionSource tcs = new TaskCompletionSource<>();
        intent.putExtra(
                "result_receiver",
                new ReviewResultReceiver(this, handler, tcs));

        activity.startActivity(intent);
        // The returned task belongs to tcs, and the receiver passes null to tcs for whatever
        // result code arrives.
        return tcs.getTask();
    }

    @Override
    public final Task<ReviewInfoBase> requestReviewFlow() {
        return client.requestReviewInfo();

    }

}
