/*
 * Binds a ConstraintLayout root to one icon and two text views. bind checks the IDs iv_gia_icon,
 * tv_subtitle and tv_title in that order and throws, naming the first one that is absent.
 * Otherwise it returns a binding that holds all three.
 */
package app.diamonds.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvozo.diamonds.impl.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GiaHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Field names drop the prefixes of their IDs: giaIcon comes from iv_gia_icon, subtitle from
   * tv_subtitle and title from tv_title, so searching the layout for a field name will not find
   * its view.
   */
  @NonNull
  public final ImageView giaIcon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  public GiaHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView giaIcon,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.giaIcon = giaIcon;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiaHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_gia_icon;
      ImageView giaIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (giaIcon == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a non-ConstraintLayout root with
      // every child present throws ClassCastException here.
      return new GiaHeaderBinding((ConstraintLayout) rootView, giaIcon, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
