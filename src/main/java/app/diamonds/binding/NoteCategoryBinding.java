/*
 * Binds a row whose root is a LinearLayout holding a button, a name label and a state checkbox,
 * and exposes them as final fields. The static bind looks up the three children in id-name order,
 * throws naming the first one absent, and otherwise constructs the binding.
 */
package app.diamonds.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.diamonds.impl.R;

public final class NoteCategoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton noteCategoryButton;

  @NonNull
  public final TextView categoryNameText;

  @NonNull
  public final CheckBox categoryStateCheckBox;

  public NoteCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton noteCategoryButton, @NonNull TextView categoryNameText,
      @NonNull CheckBox categoryStateCheckBox) {
    this.rootView = rootView;
    this.noteCategoryButton = noteCategoryButton;
    this.categoryNameText = categoryNameText;
    this.categoryStateCheckBox = categoryStateCheckBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Works on a view the caller has already inflated and placed; this class never inflates anything
   * itself.
   */
  @NonNull
  public static NoteCategoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_note_category;
      ImageButton noteCategoryButton = ViewBindings.findChildViewById(rootView, id);
      if (noteCategoryButton == null) {
        break missingId;
      }

      id = R.id.category_name;
      TextView categoryNameText = ViewBindings.findChildViewById(rootView, id);
      if (categoryNameText == null) {
        break missingId;
      }

      id = R.id.category_state;
      CheckBox categoryStateCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (categoryStateCheckBox == null) {
        break missingId;
      }

      // A root that is not a LinearLayout gets past all three lookups and then throws
      // ClassCastException here.
      return new NoteCategoryBinding((LinearLayout) rootView, noteCategoryButton, categoryNameText,
          categoryStateCheckBox);
    }
    // Reached only by a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
