/*
 * Inflates fragment_register_to_news_only, or binds an existing copy, and holds typed references
 * to twenty-two views under a ConstraintLayout root. These are five ImeListenerEditText inputs
 * with their title and required labels, an email-invalid label, a barrier, a submit FrameLayout,
 * an image, bonus and disclaimer texts, and an UnderlinedTextView skip control. inflate hands the
 * new root to bind, which looks up every id in one fixed order and returns only when all are
 * found. Nothing here reads or writes the views' contents; callers work through the fields after
 * binding.
 */
package register.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.base.presentation.widget.ImeListenerEditText;
import com.zenvozo.base.presentation.widget.UnderlinedTextView;
import com.zenvozo.register.R;

public final class RegisterToNewsOnlyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper that aligns to the edge of the views it references rather
   * than drawing content. It is still required by bind like every other child.
   */
  @NonNull
  public final Barrier barrierEmailHint;

  /**
   * The five inputs are typed as ImeListenerEditText, so the layout must declare that class for
   * each et_ id. A plain EditText with the same id fails the cast in bind.
   */
  @NonNull
  public final ImeListenerEditText etCompany;

  @NonNull
  public final ImeListenerEditText etEmail;

  @NonNull
  public final ImeListenerEditText etFirstName;

  @NonNull
  public final ImeListenerEditText etLastName;

  @NonNull
  public final ImeListenerEditText etPhone;

  @NonNull
  public final FrameLayout flSubmit;

  @NonNull
  public final ImageView ivMegaphone;

  @NonNull
  public final TextView tvBonusMessage;

  /**
   * Each input has a matching Title and Required TextView. Email alone adds tvEmailInvalid, so it
   * has three labels where the others have two.
   */
  @NonNull
  public final TextView tvCompanyRequired;

  @NonNull
  public final TextView tvCompanyTitle;

  @NonNull
  public final TextView tvDisclaimer;

  @NonNull
  public final TextView tvEmailInvalid;

  @NonNull
  public final TextView tvEmailRequired;

  @NonNull
  public final TextView tvEmailTitle;

  @NonNull
  public final TextView tvFirstNameRequired;

  @NonNull
  public final TextView tvFirstNameTitle;

  @NonNull
  public final TextView tvLastNameRequired;

  @NonNull
  public final TextView tvLastNameTitle;

  @NonNull
  public final TextView tvPhoneRequired;

  @NonNull
  public final TextView tvPhoneTitle;

  @NonNull
  public final UnderlinedTextView tvSkip;

  public RegisterToNewsOnlyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierEmailHint, @NonNull ImeListenerEditText etCompany,
      @NonNull ImeListenerEditText etEmail, @NonNull ImeListenerEditText etFirstName,
      @NonNull ImeListenerEditText etLastName, @NonNull ImeListenerEditText etPhone,
      @NonNull FrameLayout flSubmit, @NonNull ImageView ivMegaphone, @NonNull TextView tvBonusMessage,
      @NonNull TextView tvCompanyRequired, @NonNull TextView tvCompanyTitle,
      @NonNull TextView tvDisclaimer, @NonNull TextView tvEmailInvalid,
      @NonNull TextView tvEmailRequired, @NonNull TextView tvEmailTitle,
      @NonNull TextView tvFirstNameRequired, @NonNull TextView tvFirstNameTitle,
      @NonNull TextView tvLastNameRequired, @NonNull TextView tvLastNameTitle,
      @NonNull TextView tvPhoneRequired, @NonNull TextView tvPhoneTitle,
      @NonNull UnderlinedTextView tvSkip) {
    this.rootView = rootView;
    this.barrierEmailHint = barrierEmailHint;
    this.etCompany = etCompany;
    this.etEmail = etEmail;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etPhone = etPhone;
    this.flSubmit = flSubmit;
    this.ivMegaphone = ivMegaphone;
    this.tvBonusMessage = tvBonusMessage;
    this.tvCompanyRequired = tvCompanyRequired;
    this.tvCompanyTitle = tvCompanyTitle;
    this.tvDisclaimer = tvDisclaimer;
    this.tvEmailInvalid = tvEmailInvalid;
    this.tvEmailRequired = tvEmailRequired;
    this.tvEmailTitle = tvEmailTitle;
    this.tvFirstNameRequired = tvFirstNameRequired;
    this.tvFirstNameTitle = tvFirstNameTitle;
    this.tvLastNameRequired = tvLastNameRequired;
    this.tvLastNameTitle = tvLastNameTitle;
    this.tvPhoneRequired = tvPhoneRequired;
    this.tvPhoneTitle = tvPhoneTitle;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the view is returned unattached and without layout params
   * from any parent.
   */
  @NonNull
  public static RegisterToNewsOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterToNewsOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_register_to_news_only, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is alphabetical by id name: the barrier, the five et_ inputs, fl_submit,
   * iv_megaphone, then the tv_ labels, ending with tv_skip. Only the first missing id is reported:
   * if et_email and tv_skip are both absent, the message names et_email and tv_skip is never
   * looked up. Each assignment also casts, so a found view of the wrong class throws
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static RegisterToNewsOnlyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.barrier_email_hint;
      Barrier barrierEmailHint = ViewBindings.findChildViewById(rootView, id);
      if (barrierEmailHint == null) {
        break missingId;
      }

      id = R.id.et_company;
      ImeListenerEditText etCompany = ViewBindings.findChildViewById(rootView, id);
      if (etCompany == null) {
        break missingId;
      }

      id = R.id.et_email;
      ImeListenerEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_first_name;
      ImeListenerEditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.et_last_name;
      ImeListenerEditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      ImeListenerEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.fl_submit;
      FrameLayout flSubmit = ViewBindings.findChildViewById(rootView, id);
      if (flSubmit == null) {
        break missingId;
      }

      id = R.id.iv_megaphone;
      ImageView ivMegaphone = ViewBindings.findChildViewById(rootView, id);
      if (ivMegaphone == null) {
        break missingId;
      }

      id = R.id.tv_bonus_message;
      TextView tvBonusMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusMessage == null) {
        break missingId;
      }

      id = R.id.tv_company_required;
      TextView tvCompanyRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyRequired == null) {
        break missingId;
      }

      id = R.id.tv_company_title;
      TextView tvCompanyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyTitle == null) {
        break missingId;
      }

      id = R.id.tv_disclaimer;
      TextView tvDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimer == null) {
        break missingId;
      }

      id = R.id.tv_email_invalid;
      TextView tvEmailInvalid = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailInvalid == null) {
        break missingId;
      }

      id = R.id.tv_email_required;
      TextView tvEmailRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailRequired == null) {
        break missingId;
      }

      id = R.id.tv_email_title;
      TextView tvEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTitle == null) {
        break missingId;
      }

      id = R.id.tv_first_name_required;
      TextView tvFirstNameRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstNameRequired == null) {
        break missingId;
      }

      id = R.id.tv_first_name_title;
      TextView tvFirstNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_last_name_required;
      TextView tvLastNameRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvLastNameRequired == null) {
        break missingId;
      }

      id = R.id.tv_last_name_title;
      TextView tvLastNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLastNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_phone_required;
      TextView tvPhoneRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneRequired == null) {
        break missingId;
      }

      id = R.id.tv_phone_title;
      TextView tvPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      UnderlinedTextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // The constructor takes the root plus all twenty-two children by position, fourteen of them
      // of type TextView or its subclass. Reordering these arguments would still compile but store
      // labels in the wrong fields. The root cast throws ClassCastException unless rootView is a
      // ConstraintLayout.
      return new RegisterToNewsOnlyBinding((ConstraintLayout) rootView, barrierEmailHint, etCompany,
          etEmail, etFirstName, etLastName, etPhone, flSubmit, ivMegaphone, tvBonusMessage,
          tvCompanyRequired, tvCompanyTitle, tvDisclaimer, tvEmailInvalid, tvEmailRequired,
          tvEmailTitle, tvFirstNameRequired, tvFirstNameTitle, tvLastNameRequired, tvLastNameTitle,
          tvPhoneRequired, tvPhoneTitle, tvSkip);
    }
    // id still holds the last value assigned before the break, which is the missing one.
    // getResourceName turns it into its package:type/entry name for the message, and itself throws
    // Resources.NotFoundException if rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
