/*
 * Binds an existing LinearLayout holding five EditText fields: company, email, first name, last
 * name and phone. bind finds each by id in that order and returns a binding only when all five
 * exist; otherwise it throws with the first missing id's resource name.
 * RegisterFromShowListingsBinding.bind calls this on its register_form child, so a missing field
 * here surfaces while that screen is being bound.
 */
package register.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.register.R;

public final class RegisterFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText company;

  @NonNull
  public final EditText email;

  @NonNull
  public final EditText firstName;

  @NonNull
  public final EditText lastName;

  @NonNull
  public final EditText phone;

  public RegisterFormBinding(@NonNull LinearLayout rootView, @NonNull EditText company,
      @NonNull EditText email, @NonNull EditText firstName, @NonNull EditText lastName,
      @NonNull EditText phone) {
    this.rootView = rootView;
    this.company = company;
    this.email = email;
    this.firstName = firstName;
    this.lastName = lastName;
    this.phone = phone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * findChildViewById is generic, so each assignment casts to EditText. A view with a matching id
   * but another type throws ClassCastException instead of breaking to the error path.
   */
  @NonNull
  public static RegisterFormBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.company;
      EditText company = ViewBindings.findChildViewById(rootView, id);
      if (company == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.firstName;
      EditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.lastName;
      EditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      // The root is cast to LinearLayout and throws ClassCastException if it is any other type.
      return new RegisterFormBinding((LinearLayout) rootView, company, email, firstName, lastName,
          phone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
