/*
 * Binds the tutorials screen layout. inflate builds the view tree and passes it to bind. bind
 * looks up a shimmer layout, a container, two RecyclerViews and a text view by id and keeps them
 * in final fields. It fails fast, naming the first id it cannot find.
 */
package tutorials2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zenvozo.tutorials.R;

public final class FragmentTutorialsBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final ShimmerFrameLayout shimmerLayout;

  public final LinearLayout tutorialsContainer;

  public final RecyclerView tutorialsList;

  public final RecyclerView dotsList;

  public final TextView didYouKnowText;

  public FragmentTutorialsBinding(ConstraintLayout rootView,
      ShimmerFrameLayout shimmerLayout, LinearLayout tutorialsContainer,
      RecyclerView tutorialsList, RecyclerView dotsList,
      TextView didYouKnowText) {
    this.rootView = rootView;
    this.shimmerLayout = shimmerLayout;
    this.tutorialsContainer = tutorialsContainer;
    this.tutorialsList = tutorialsList;
    this.dotsList = dotsList;
    this.didYouKnowText = didYouKnowText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching and adds the root itself, so parent must be non-null when
   * attachToParent is true. The new view is then passed to bind.
   */
  public static FragmentTutorialsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tutorials, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the ids up in order, and id always holds the one tried last, so after a break the error
   * names the missing view. The root is cast to ConstraintLayout, so a root of any other type
   * throws ClassCastException.
   */
  public static FragmentTutorialsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.fl_tutorials_shimmer;
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.ll_tutorials;
      LinearLayout tutorialsContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tutorialsContainer == null) {
        break missingId;
      }

      id = R.id.rv_tutorials;
      RecyclerView tutorialsList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tutorialsList == null) {
        break missingId;
      }

      id = R.id.rv_tutorials_dots;
      RecyclerView dotsList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dotsList == null) {
        break missingId;
      }

      id = R.id.tv_did_you_know;
      TextView didYouKnowText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (didYouKnowText == null) {
        break missingId;
      }

      return new FragmentTutorialsBinding((ConstraintLayout) rootView, shimmerLayout,
          tutorialsContainer, tutorialsList, dotsList, didYouKnowText);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
