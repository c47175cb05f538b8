package review;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * A {@link ResultReceiver} that is passed in the intent that starts the Play Core dialog wrapper
 * activity. It completes the launch task once a result is received.
 */
public final class ReviewResultReceiver extends ResultReceiver {


  /**
   * Completed once, with a null result, when the dialog activity reports back.
   */
  public final TaskCompletionSource taskSource;

  /**
   * Creates a new {@link ReviewResultReceiver}.
   *
   * @param handler The {@link Handler} to asynchronously dispatch the {@link #onReceiveResult}
   *     callback on.
   */
  public ReviewResultReceiver(ReviewManagerImpl reviewManager, Handler handler, final TaskCompletionSource taskSource) {
    // The handler decides which thread onReceiveResult runs on.
    super(handler);
    this.taskSource = taskSource;
  }

  @Override
  public final void onReceiveResult(int resultCode, Bundle resultData) {
      // Every result code completes the task the same way; the code and bundle are not inspected.
      taskSource.e(null);
  }
}
