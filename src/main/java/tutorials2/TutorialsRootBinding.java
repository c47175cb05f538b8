/*
 * Wraps a single root view for view binding; both fields refer to the same view passed to bind.
 */
package tutorials2;

import android.view.View;

public final class TutorialsRootBinding implements androidx.viewbinding.ViewBinding {
  public final View rootView;

  public final View secondaryView;

  public TutorialsRootBinding(View rootView, View secondaryView) {
    this.rootView = rootView;
    this.secondaryView = secondaryView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static TutorialsRootBinding bind(View rootView) {
    // Rejects null explicitly, since the view is stored twice and nothing else checks it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TutorialsRootBinding(rootView, rootView);
  }
}
