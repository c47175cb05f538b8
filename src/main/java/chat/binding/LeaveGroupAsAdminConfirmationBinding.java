/*
 * Binds a confirmation screen inside a ScrollView root that has a close icon, two radio buttons, a
 * radio group and five text views, one of them underlined. Callers start with either inflate
 * overload, which creates the layout and delegates to bind, or call bind on a view that already
 * exists. bind resolves nine child ids in order and throws naming the first absent one. The stored
 * views do not change afterwards.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.base.presentation.widget.UnderlinedTextView;
import com.zenvozo.chat.impl.R;

public final class LeaveGroupAsAdminConfirmationBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RadioButton rbLeaveAndClose;

  @NonNull
  public final RadioButton rbLeaveAndKeepTheGroup;

  @NonNull
  public final RadioGroup rgLeaveOptions;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvConfirmSomething;

  @NonNull
  public final TextView tvConfirmSomething1;

  @NonNull
  public final TextView tvConfirmTitle;

  @NonNull
  public final UnderlinedTextView tvDoNotConfirm;

  public LeaveGroupAsAdminConfirmationBinding(@NonNull ScrollView rootView,
      @NonNull ImageView ivClose, @NonNull RadioButton rbLeaveAndClose,
      @NonNull RadioButton rbLeaveAndKeepTheGroup, @NonNull RadioGroup rgLeaveOptions,
      @NonNull TextView tvConfirm, @NonNull TextView tvConfirmSomething,
      @NonNull TextView tvConfirmSomething1, @NonNull TextView tvConfirmTitle,
      @NonNull UnderlinedTextView tvDoNotConfirm) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rbLeaveAndClose = rbLeaveAndClose;
    this.rbLeaveAndKeepTheGroup = rbLeaveAndKeepTheGroup;
    this.rgLeaveOptions = rgLeaveOptions;
    this.tvConfirm = tvConfirm;
    this.tvConfirmSomething = tvConfirmSomething;
    this.tvConfirmSomething1 = tvConfirmSomething1;
    this.tvConfirmTitle = tvConfirmTitle;
    this.tvDoNotConfirm = tvDoNotConfirm;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach; with a null parent the inflater does not
   * turn the root element's layout_ attributes into layout params.
   */
  @NonNull
  public static LeaveGroupAsAdminConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater and attaches afterwards with addView, so the parent only supplies
   * layout params during inflation. A true attachToParent therefore needs a non-null parent.
   */
  @NonNull
  public static LeaveGroupAsAdminConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_leave_group_as_admin_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaveGroupAsAdminConfirmationBinding bind(@NonNull View rootView) {
    // Looks up each child in order; the first missing id is reported by name.
    int id;
    // Both radio buttons are looked up before the group, so a layout that lacks rg_leave_options
    // but has the buttons reports rg_leave_options. The reported id is always the earliest absent
    // one in this order.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rb_leave_and_close;
      RadioButton rbLeaveAndClose = ViewBindings.findChildViewById(rootView, id);
      if (rbLeaveAndClose == null) {
        break missingId;
      }

      id = R.id.rb_leave_and_keep_the_group;
      RadioButton rbLeaveAndKeepTheGroup = ViewBindings.findChildViewById(rootView, id);
      if (rbLeaveAndKeepTheGroup == null) {
        break missingId;
      }

      id = R.id.rg_leave_options;
      RadioGroup rgLeaveOptions = ViewBindings.findChildViewById(rootView, id);
      if (rgLeaveOptions == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_confirm_something;
      TextView tvConfirmSomething = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmSomething == null) {
        break missingId;
      }

      id = R.id.tv_confirm_something_1;
      TextView tvConfirmSomething1 = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmSomething1 == null) {
        break missingId;
      }

      id = R.id.tv_confirm_title;
      TextView tvConfirmTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmTitle == null) {
        break missingId;
      }

      id = R.id.tv_do_not_confirm;
      UnderlinedTextView tvDoNotConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvDoNotConfirm == null) {
        break missingId;
      }

      // The ScrollView cast is applied last, so a layout whose top element is another type passes
      // every lookup and then throws ClassCastException here.
      return new LeaveGroupAsAdminConfirmationBinding((ScrollView) rootView, ivClose,
          rbLeaveAndClose, rbLeaveAndKeepTheGroup, rgLeaveOptions, tvConfirm, tvConfirmSomething,
          tvConfirmSomething1, tvConfirmTitle, tvDoNotConfirm);
    }
    // Example: if only tv_confirm_something_1 is absent, the first six lookups succeed, id is
    // R.id.tv_confirm_something_1, and the message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
