/*
 * Handles the review service's launch-info callback by unregistering its task source from the
 * client's service connection, when one exists, and logging the call. LaunchReviewFlowCallback
 * extends this to deliver the result.
 */
package review;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import reviewservice.ReviewCallbackStub;
import reviewservice.ReviewServiceConnection;
import reviewservice.ServiceLogger;

public class GetLaunchReviewFlowInfoCallback extends ReviewCallbackStub {


    public final TaskCompletionSource taskSource;

    public final ReviewClient client;

    public final ServiceLogger logger;


    public GetLaunchReviewFlowInfoCallback(ReviewClient client, ServiceLogger logger, TaskCompletionSource taskSource) {
        this.client = client;
        this.logger = logger;
        this.taskSource = taskSource;
    }

    @Override
    public void onGetLaunchReviewFlowInfo(Bundle bundle) throws RemoteException {
        ReviewServiceConnection connection = client.service;
        // A null connection skips unregistering, leaving only the log call.
        if (connection != null) {
            connection.unregisterTask(this.taskSource);
        }

        logger.log("onGetLaunchReviewFlowInfo");
    }

}
