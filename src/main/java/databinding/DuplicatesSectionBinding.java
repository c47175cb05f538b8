/*
 * Holds the duplicates layout's root and its RecyclerView. bind uses the root itself as the
 * section view and looks up rv_duplicates under it. inflate inflates the layout and then binds it,
 * and DiamondDetailsSectionBinding binds the included copy through the same bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.zenvozo.diamonds.impl.R;

/**
 * View binding for {@code diamond_duplicates_section.xml}: the views the diamond details
 * screen binds.
 */
public final class DuplicatesSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root, exposed under its own field name.
   */
  @NonNull
  public final LinearLayout duplicatesSection;

  @NonNull
  public final RecyclerView rvDuplicates;

  private DuplicatesSectionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout duplicatesSection, @NonNull RecyclerView rvDuplicates) {
    this.rootView = rootView;
    this.duplicatesSection = duplicatesSection;
    this.rvDuplicates = rvDuplicates;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DuplicatesSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DuplicatesSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attached to the parent by hand only when attachToParent is true; the parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.diamond_duplicates_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DuplicatesSectionBinding bind(@NonNull View rootView) {
    // Casts the root, so it must be a LinearLayout or this throws ClassCastException.
    LinearLayout duplicatesSection = (LinearLayout) rootView;
    RecyclerView rvDuplicates = rootView.findViewById(R.id.rv_duplicates);
    return new DuplicatesSectionBinding((LinearLayout) rootView, duplicatesSection, rvDuplicates);
  }
}
