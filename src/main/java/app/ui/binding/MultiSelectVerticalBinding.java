/*
 * Binds a composite view whose children are inflated straight into a caller-supplied parent.
 * inflate adds the layout's content to parent and then binds parent itself, so rootView is that
 * parent rather than a new view. bind needs edit_text, fl_add and rv_items somewhere under the
 * root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.base.presentation.R;

public final class MultiSelectVerticalBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView editText;

  @NonNull
  public final FrameLayout addContainer;

  @NonNull
  public final RecyclerView itemsList;

  public MultiSelectVerticalBinding(@NonNull View rootView, @NonNull TextView editText,
      @NonNull FrameLayout addContainer, @NonNull RecyclerView itemsList) {
    this.rootView = rootView;
    this.editText = editText;
    this.addContainer = addContainer;
    this.itemsList = itemsList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiSelectVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null argument at runtime. This check fails before inflation,
    // with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so nothing is added
    // afterwards and bind searches parent's subtree.
    inflater.inflate(R.layout.view_multi_select_vertical_view, parent);
    return bind(parent);
  }

  @NonNull
  public static MultiSelectVerticalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_text;
      TextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.fl_add;
      FrameLayout addContainer = ViewBindings.findChildViewById(rootView, id);
      if (addContainer == null) {
        break missingId;
      }

      id = R.id.rv_items;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      // rootView is stored uncast as a plain View, so any container type can serve as the parent.
      return new MultiSelectVerticalBinding(rootView, editText, addContainer, itemsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
