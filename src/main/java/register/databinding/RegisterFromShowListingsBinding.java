/*
 * Inflates fragment_register_from_show_listings, or binds an existing copy, and exposes a focus
 * LinearLayout, the register button, two TextViews and the nested form as a RegisterFormBinding.
 * bind checks focus, register_btn, register_form, show_listing_register_info and
 * sl_registration_title in that order. The form child goes to RegisterFormBinding.bind as soon as
 * it is found, so the form's five fields are checked before the two text views. Any missing id
 * ends in a NullPointerException naming it.
 */
package register.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.register.R;

public final class RegisterFromShowListingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout focus;

  @NonNull
  public final Button registerBtn;

  /**
   * Nested binding rather than a raw view: its EditTexts are reached as registerForm.email and so
   * on. registerForm.getRoot() is the child found by id register_form.
   */
  @NonNull
  public final RegisterFormBinding registerForm;

  @NonNull
  public final TextView showListingRegisterInfo;

  @NonNull
  public final TextView slRegistrationTitle;

  public RegisterFromShowListingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout focus, @NonNull Button registerBtn,
      @NonNull RegisterFormBinding registerForm, @NonNull TextView showListingRegisterInfo,
      @NonNull TextView slRegistrationTitle) {
    this.rootView = rootView;
    this.focus = focus;
    this.registerBtn = registerBtn;
    this.registerForm = registerForm;
    this.showListingRegisterInfo = showListingRegisterInfo;
    this.slRegistrationTitle = slRegistrationTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterFromShowListingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterFromShowListingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the layout's own root comes back for bind. addView is then
    // done here only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_register_from_show_listings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterFromShowListingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.focus;
      LinearLayout focus = ViewBindings.findChildViewById(rootView, id);
      if (focus == null) {
        break missingId;
      }

      id = R.id.register_btn;
      Button registerBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerBtn == null) {
        break missingId;
      }

      id = R.id.register_form;
      View registerForm = ViewBindings.findChildViewById(rootView, id);
      if (registerForm == null) {
        break missingId;
      }
      // If RegisterFormBinding.bind throws for a missing field, that exception propagates, and the
      // two TextView lookups below never run.
      RegisterFormBinding binding_registerForm = RegisterFormBinding.bind(registerForm);

      id = R.id.show_listing_register_info;
      TextView showListingRegisterInfo = ViewBindings.findChildViewById(rootView, id);
      if (showListingRegisterInfo == null) {
        break missingId;
      }

      id = R.id.sl_registration_title;
      TextView slRegistrationTitle = ViewBindings.findChildViewById(rootView, id);
      if (slRegistrationTitle == null) {
        break missingId;
      }

      return new RegisterFromShowListingsBinding((LinearLayout) rootView, focus, registerBtn,
          binding_registerForm, showListingRegisterInfo, slRegistrationTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
