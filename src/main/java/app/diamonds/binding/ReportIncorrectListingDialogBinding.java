/*
 * Binds the views of the report dialog layout: a LinearLayout root holding a send button, a
 * comment field, a message text and a title. inflate builds the view tree from
 * fragment_report_incorrect_listing_dialog and passes its root to bind, which finds each child by
 * id and throws, naming the first id it cannot find.
 */
package app.diamonds.binding;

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

import com.zenvozo.base.presentation.widget.ZenvoZoEditText;
import com.zenvozo.diamonds.impl.R;

public final class ReportIncorrectListingDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final ZenvoZoEditText etComment;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  public ReportIncorrectListingDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnSend,
      @NonNull ZenvoZoEditText etComment, @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.etComment = etComment;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportIncorrectListingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportIncorrectListingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than the parent; a non-null parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.fragment_report_incorrect_listing_dialog, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportIncorrectListingDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A null lookup breaks out with id left on that view; for example, a missing et_comment stops
    // the search before tv_message is sought.
    missingId: {
      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.et_comment;
      ZenvoZoEditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All four children were found; the root must be a LinearLayout for this cast to succeed.
      return new ReportIncorrectListingDialogBinding((LinearLayout) rootView, btnSend, etComment,
          tvMessage, tvTitle);
    }
    // The integer id is turned into its resource name so the message says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
