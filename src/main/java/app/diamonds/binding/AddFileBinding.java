/*
 * Wraps a view the caller has already inflated, whose root is a FrameLayout holding an ImageView
 * with ID iv_add_file; only bind is offered, and the root is cast to FrameLayout.
 */
package app.diamonds.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zenvozo.diamonds.impl.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AddFileBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ImageView addFileButton;

  public AddFileBinding(FrameLayout rootView, ImageView addFileButton) {
    this.rootView = rootView;
    this.addFileButton = addFileButton;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static AddFileBinding bind(View rootView) {
    int id = R.id.iv_add_file;
    ImageView addFileButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
    // With a single required view no labeled block is needed; the missing ID is resolved to its
    // name and thrown right here.
    if (addFileButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new AddFileBinding((FrameLayout) rootView, addFileButton);
  }
}
