/*
 * Binds R.layout.fragment_similar_diamonds: a LinearLayout root with a title TextView, an
 * EmptyAutoLoadRecyclerView and a second TextView with ID tv_no_items. inflate passes the inflated
 * root to bind. bind requires all three children and throws NullPointerException naming the first
 * missing ID. The IDs are checked in the order diamonds_similar_title, similar_diamonds,
 * tv_no_items.
 */
package app.diamonds.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvozo.base.presentation.widget.EmptyAutoLoadRecyclerView;
import com.zenvozo.diamonds.impl.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSimilarDiamondsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView diamondsSimilarTitle;

  public final EmptyAutoLoadRecyclerView similarDiamondsList;

  public final TextView noItemsText;

  public FragmentSimilarDiamondsBinding(LinearLayout rootView,
      TextView diamondsSimilarTitle, EmptyAutoLoadRecyclerView similarDiamondsList,
      TextView noItemsText) {
    this.rootView = rootView;
    this.diamondsSimilarTitle = diamondsSimilarTitle;
    this.similarDiamondsList = similarDiamondsList;
    this.noItemsText = noItemsText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root gets no container layout params.
   */
  public static FragmentSimilarDiamondsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSimilarDiamondsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root that bind casts to
    // LinearLayout; attaching is done by addView below on a parent that must then be non-null.
    View root = inflater.inflate(R.layout.fragment_similar_diamonds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSimilarDiamondsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.diamonds_similar_title;
      TextView diamondsSimilarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (diamondsSimilarTitle == null) {
        break missingId;
      }

      // The field is named similarDiamondsList but the ID is similar_diamonds, so search the
      // layout by the ID when tracing this view.
      id = R.id.similar_diamonds;
      EmptyAutoLoadRecyclerView similarDiamondsList =
          (EmptyAutoLoadRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (similarDiamondsList == null) {
        break missingId;
      }

      id = R.id.tv_no_items;
      // diamondsSimilarTitle and noItemsText are both TextView and differ only by ID; swapping the
      // IDs in the layout would bind them crosswise without error.
      TextView noItemsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noItemsText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind receives a view that is not a
      // LinearLayout.
      return new FragmentSimilarDiamondsBinding((LinearLayout) rootView, diamondsSimilarTitle,
          similarDiamondsList, noItemsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
