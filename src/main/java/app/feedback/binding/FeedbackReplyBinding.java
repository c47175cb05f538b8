/*
 * Binds the views of the feedback reply dialog layout into one object of typed fields. Callers
 * either use inflate, which builds the layout and then calls bind, or call bind on a root that
 * already exists. bind looks up six child views by ID and passes them, with the root, to the
 * constructor. A missing view stops binding with an exception naming its ID, so a layout that
 * loses or renames one of these IDs fails when it is bound rather than on first use.
 */
package app.feedback.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.base.presentation.widget.ImeListenerEditText;
import com.zenvozo.base.presentation.widget.UnderlinedTextView;
import com.zenvozo.people.R;

public final class FeedbackReplyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button sendReplyButton;

  @NonNull
  public final ImeListenerEditText replyMessageField;

  @NonNull
  public final ImageView ratingImage;

  @NonNull
  public final UnderlinedTextView cancelView;

  @NonNull
  public final TextView companyNameView;

  @NonNull
  public final TextView reasonView;

  public FeedbackReplyBinding(@NonNull ConstraintLayout rootView, @NonNull Button sendReplyButton,
      @NonNull ImeListenerEditText replyMessageField, @NonNull ImageView ratingImage,
      @NonNull UnderlinedTextView cancelView, @NonNull TextView companyNameView,
      @NonNull TextView reasonView) {
    this.rootView = rootView;
    this.sendReplyButton = sendReplyButton;
    this.replyMessageField = replyMessageField;
    this.ratingImage = ratingImage;
    this.cancelView = cancelView;
    this.companyNameView = companyNameView;
    this.reasonView = reasonView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the inflater return the layout's own root rather
    // than the parent, and bind needs that root; parent still supplies layout parameters, and
    // attaching is done by hand below when asked.
    View root = inflater.inflate(R.layout.fragment_dialog_feedback_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackReplyBinding bind(@NonNull View rootView) {
    // id holds the ID being looked up, so after a break it names the first view that was not
    // found.
    int id;
    // Each lookup breaks out of this labeled block on null; the return inside it runs only when
    // all six views are found.
    missingId: {
      id = R.id.btn_send_reply;
      Button sendReplyButton = ViewBindings.findChildViewById(rootView, id);
      if (sendReplyButton == null) {
        break missingId;
      }

      id = R.id.et_reply_message;
      ImeListenerEditText replyMessageField = ViewBindings.findChildViewById(rootView, id);
      if (replyMessageField == null) {
        break missingId;
      }

      id = R.id.iv_rating;
      ImageView ratingImage = ViewBindings.findChildViewById(rootView, id);
      if (ratingImage == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      UnderlinedTextView cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView companyNameView = ViewBindings.findChildViewById(rootView, id);
      if (companyNameView == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView reasonView = ViewBindings.findChildViewById(rootView, id);
      if (reasonView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FeedbackReplyBinding((ConstraintLayout) rootView, sendReplyButton,
          replyMessageField, ratingImage, cancelView, companyNameView, reasonView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
