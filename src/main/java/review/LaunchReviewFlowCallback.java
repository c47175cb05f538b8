/*
 * Extends the launch-info callback to build a ReviewInfo from the returned bundle and pass it to
 * the task source.
 */
package review;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import reviewservice.ServiceLogger;

public final class LaunchReviewFlowCallback extends GetLaunchReviewFlowInfoCallback {
    public final String tag;

    public LaunchReviewFlowCallback(ReviewClient client, TaskCompletionSource taskSource, String tag) {
        super(
                client,
                new ServiceLogger("OnRequestInstallCallback"),
                taskSource);
        this.tag = tag;
    }

    @Override
    public final void onGetLaunchReviewFlowInfo(Bundle bundle) throws RemoteException {
        // The parent runs first, so the task source is unregistered and logged before the result
        // is handed over.
        super.onGetLaunchReviewFlowInfo(bundle);
        // A bundle without confirmation_intent makes ReviewInfo throw NullPointerException, and a
        // missing is_review_no_op reads as false.
        this.taskSource.e(new ReviewInfo((PendingIntent) bundle.get("confirmation_intent"), bundle.getBoolean("is_review_no_op")));
    }
}
