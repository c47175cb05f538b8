/*
 * Remote task that asks the bound review service for in-app review info. It passes the client tag,
 * the request parameters and a LaunchReviewFlowCallback tied to this task source.
 */
package review;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import reviewservice.RemoteTask;
import reviewservice.ReviewService;

public final class RequestReviewTask extends RemoteTask {
    public final TaskCompletionSource taskSource;
    public final ReviewClient client;

    public RequestReviewTask(ReviewClient client, TaskCompletionSource parentSource, TaskCompletionSource taskSource) {
        super(parentSource);
        this.client = client;
        this.taskSource = taskSource;
    }

    @Override
    public final void run() {
        // The service is fetched from the client's connection when run executes and is cast to
        // ReviewService.
        try {
            ((ReviewService) client.service.getService()).requestInAppReview(ReviewClient.getTag(this.client), ReviewRequestParams.create(), new LaunchReviewFlowCallback(this.client, this.taskSource, ReviewClient.getTag(this.client)));
        } catch (RemoteException e) {
            // A RemoteException is logged with the tag and handed to the task source wrapped in a
            // RuntimeException; other exceptions propagate out of run.
            ReviewClient.getLogger().logError(e, "error requesting in-app review for %s", ReviewClient.getTag(this.client));
            this.taskSource.d(new RuntimeException(e));
        }

    }
}
