/*
 * Binds a radio group layout that holds diamonds and jewelry radio buttons. inflate builds the
 * layout and hands it to bind, which finds the two buttons by ID and throws with the ID's name if
 * either is missing. The root itself is a RadioGroup and fills both rootView and radioGroup.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.dashboard.R;

public final class QuickSearchToggleBinding implements ViewBinding {
  @NonNull
  public final RadioGroup rootView;

  @NonNull
  public final RadioButton diamondsRadioButton;

  @NonNull
  public final RadioButton jewelryRadioButton;

  /**
   * Same object as rootView; bind passes the root, cast to RadioGroup, for both.
   */
  @NonNull
  public final RadioGroup radioGroup;

  public QuickSearchToggleBinding(@NonNull RadioGroup rootView,
      @NonNull RadioButton diamondsRadioButton, @NonNull RadioButton jewelryRadioButton,
      @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.diamondsRadioButton = diamondsRadioButton;
    this.jewelryRadioButton = jewelryRadioButton;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickSearchToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickSearchToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root rather than the parent; attaching follows only
    // when asked.
    View root = inflater.inflate(R.layout.view_quick_search_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickSearchToggleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.radio_btn_diamonds;
      RadioButton diamondsRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (diamondsRadioButton == null) {
        break missingId;
      }

      id = R.id.radio_btn_jewelry;
      RadioButton jewelryRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (jewelryRadioButton == null) {
        break missingId;
      }

      // No lookup is needed here because the root is the group; a root that is not a RadioGroup
      // throws ClassCastException.
      RadioGroup radioGroup = (RadioGroup) rootView;

      return new QuickSearchToggleBinding((RadioGroup) rootView, diamondsRadioButton,
          jewelryRadioButton, radioGroup);
    }
    // Reached only by a break; id then holds the button ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
