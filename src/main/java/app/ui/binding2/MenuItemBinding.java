/*
 * Binds one menu row laid out as a LinearLayout. The row holds an icon, a title, two unread
 * counters, a new-feature label, a divider, a content layout and a title section. It also has
 * icons for warning, downloadable, expand, locked and pinned, with matching LinearLayout fields
 * for four of them. There is no inflate: callers bind an existing row view. bind either returns a
 * binding with all seventeen children or throws naming the first missing ID, so code using the
 * result can reach every part without null checks.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvozo.dashboard.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MenuItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class may carry the divider ID. The other children are cast
   * and must match their declared classes.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivDownloadable;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivLocked;

  @NonNull
  public final ImageView ivPinned;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llDownloadableField;

  @NonNull
  public final LinearLayout llExpandField;

  @NonNull
  public final LinearLayout llLockedField;

  @NonNull
  public final LinearLayout llPinnedField;

  /**
   * Despite the ll prefix this field is a ConstraintLayout, and the cast in bind requires that
   * type.
   */
  @NonNull
  public final ConstraintLayout llTitleSection;

  @NonNull
  public final TextView tvNewFeature;

  @NonNull
  public final TextView tvTitle;

  /**
   * unread_count and unread_count_2 are two distinct IDs. Both must exist in the row for bind to
   * succeed.
   */
  @NonNull
  public final TextView unreadCount;

  @NonNull
  public final TextView unreadCount2;

  /**
   * Parameter order matches both the field order and the lookup order in bind. Swapping two
   * arguments of the same type, such as two ImageViews, would still compile but would bind the
   * wrong views.
   */
  public MenuItemBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull ImageView ivDownloadable, @NonNull ImageView ivExpand, @NonNull ImageView ivIcon,
      @NonNull ImageView ivLocked, @NonNull ImageView ivPinned, @NonNull ImageView ivWarning,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llDownloadableField,
      @NonNull LinearLayout llExpandField, @NonNull LinearLayout llLockedField,
      @NonNull LinearLayout llPinnedField, @NonNull ConstraintLayout llTitleSection,
      @NonNull TextView tvNewFeature, @NonNull TextView tvTitle, @NonNull TextView unreadCount,
      @NonNull TextView unreadCount2) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivDownloadable = ivDownloadable;
    this.ivExpand = ivExpand;
    this.ivIcon = ivIcon;
    this.ivLocked = ivLocked;
    this.ivPinned = ivPinned;
    this.ivWarning = ivWarning;
    this.llContent = llContent;
    this.llDownloadableField = llDownloadableField;
    this.llExpandField = llExpandField;
    this.llLockedField = llLockedField;
    this.llPinnedField = llPinnedField;
    this.llTitleSection = llTitleSection;
    this.tvNewFeature = tvNewFeature;
    this.tvTitle = tvTitle;
    this.unreadCount = unreadCount;
    this.unreadCount2 = unreadCount2;
  }

  @NonNull
  public static MenuItemBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block as soon as a required view is missing.
    int id;
    // The lookups follow the constructor's argument order, and id always holds the most recent
    // lookup. For example, a row missing both iv_locked and tv_title reports iv_locked, because it
    // is checked first.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_downloadable;
      ImageView ivDownloadable = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadable == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      ImageView ivExpand = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_locked;
      ImageView ivLocked = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLocked == null) {
        break missingId;
      }

      id = R.id.iv_pinned;
      ImageView ivPinned = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPinned == null) {
        break missingId;
      }

      id = R.id.iv_warning;
      ImageView ivWarning = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_downloadable_field;
      LinearLayout llDownloadableField = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDownloadableField == null) {
        break missingId;
      }

      id = R.id.ll_expand_field;
      LinearLayout llExpandField = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llExpandField == null) {
        break missingId;
      }

      id = R.id.ll_locked_field;
      LinearLayout llLockedField = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLockedField == null) {
        break missingId;
      }

      id = R.id.ll_pinned_field;
      LinearLayout llPinnedField = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPinnedField == null) {
        break missingId;
      }

      id = R.id.ll_title_section;
      // A row whose title section is a plain LinearLayout fails here with ClassCastException
      // rather than the missing-view message.
      ConstraintLayout llTitleSection = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTitleSection == null) {
        break missingId;
      }

      id = R.id.tv_new_feature;
      TextView tvNewFeature = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNewFeature == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.unread_count;
      TextView unreadCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (unreadCount == null) {
        break missingId;
      }

      id = R.id.unread_count_2;
      TextView unreadCount2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (unreadCount2 == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout. llContent, found above, is a separate child and
      // not the root.
      return new MenuItemBinding((LinearLayout) rootView, divider, ivDownloadable, ivExpand, ivIcon,
          ivLocked, ivPinned, ivWarning, llContent, llDownloadableField, llExpandField,
          llLockedField, llPinnedField, llTitleSection, tvNewFeature, tvTitle, unreadCount,
          unreadCount2);
    }
    // Reached only by a break, with id set to the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return rootView;
   }
}
