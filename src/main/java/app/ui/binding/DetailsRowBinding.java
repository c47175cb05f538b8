/*
 * Binds view_details_row, whose views are inflated straight into a caller's parent instead of
 * under a root of their own. inflate adds them to parent and then binds parent itself. As a
 * result, rootView is the parent, and tv_title and tv_value are found beneath it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenvozo.base.presentation.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailsRowBinding implements ViewBinding {

  @NonNull
  public final View rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  public DetailsRowBinding(@NonNull View rootView, @NonNull TextView titleText,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @NonNull
  public static DetailsRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required here because the views go directly into it and it becomes the binding's
    // root. A null parent fails at once with a NullPointerException naming "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so no separate addView call
    // follows.
    inflater.inflate(R.layout.view_details_row, parent);
    return bind(parent);
  }

  @NonNull
  public static DetailsRowBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new DetailsRowBinding(rootView, titleText, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

   @Override
   @NonNull
   public View getRoot() {
      return rootView;
   }
}
