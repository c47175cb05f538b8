/*
 * Binds an input row: a LinearLayout root containing an ImeListenerEditText and an end image
 * button. bind requires the edit text and the button by ID. It then reuses the root itself as
 * endContainer, so rootView and endContainer refer to one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.base.presentation.R;
import com.zenvozo.base.presentation.widget.ImeListenerEditText;

public final class EditTextWithEndButtonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImeListenerEditText searchEditText;

  @NonNull
  public final ImageView endButton;

  @NonNull
  public final LinearLayout endContainer;

  public EditTextWithEndButtonBinding(@NonNull LinearLayout rootView,
      @NonNull ImeListenerEditText searchEditText, @NonNull ImageView endButton,
      @NonNull LinearLayout endContainer) {
    this.rootView = rootView;
    this.searchEditText = searchEditText;
    this.endButton = endButton;
    this.endContainer = endContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTextWithEndButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.edit_text_with_end_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTextWithEndButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_main;
      ImeListenerEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.iv_endButton;
      ImageView endButton = ViewBindings.findChildViewById(rootView, id);
      if (endButton == null) {
        break missingId;
      }

      // endContainer has no lookup of its own; the root is cast instead. The cast runs after both
      // ID lookups succeed, so a missing child is still reported first, and a root that is not a
      // LinearLayout then throws ClassCastException.
      LinearLayout endContainer = (LinearLayout) rootView;

      // The same LinearLayout is passed twice, so changes made through endContainer affect the
      // root view and the other way round.
      return new EditTextWithEndButtonBinding(endContainer, searchEditText, endButton,
          endContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
