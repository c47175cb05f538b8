/*
 * Binds the activity_chat_image layout's views, including a ViewStub, to public final fields.
 * inflate creates the tree and passes its root to bind, which checks eight ids in a set order.
 * bind builds the object only if all eight are found; otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.base.presentation.widget.RoundedImageView;
import com.zenvozo.chat.impl.R;

public final class ChatImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout messageInfoLayout;

  @NonNull
  public final FrameLayout progressLayout;

  /**
   * Holds the ViewStub itself. After ViewStub.inflate() replaces the stub in the hierarchy, this
   * field still points at the detached stub, so the inflated view must be taken from inflate()'s
   * return value.
   */
  @NonNull
  public final ViewStub imageStub;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final RoundedImageView userImage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView messageDateText;

  @NonNull
  public final TextView nameText;

  /**
   * Stores the views positionally with no checks; bind supplies them in the matching order.
   */
  public ChatImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout messageInfoLayout, @NonNull FrameLayout progressLayout,
      @NonNull ViewStub imageStub, @NonNull ImageView backIcon, @NonNull RoundedImageView userImage,
      @NonNull Toolbar toolbar, @NonNull TextView messageDateText, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.messageInfoLayout = messageInfoLayout;
    this.progressLayout = progressLayout;
    this.imageStub = imageStub;
    this.backIcon = backIcon;
    this.userImage = userImage;
    this.toolbar = toolbar;
    this.messageDateText = messageDateText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the result is the layout root. parent only provides
    // LayoutParams.
    View root = inflater.inflate(R.layout.activity_chat_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatImageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // Each null lookup breaks out to the throw below; reaching the return means all views were
    // found.
    missingId: {
      // Ids are checked alphabetically. For example, with image_stub and tv_name both absent, the
      // message names image_stub.
      id = R.id.cl_message_info;
      ConstraintLayout messageInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageInfoLayout == null) {
        break missingId;
      }

      id = R.id.fl_progress;
      FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.image_stub;
      ViewStub imageStub = ViewBindings.findChildViewById(rootView, id);
      if (imageStub == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.iv_user_image;
      RoundedImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_message_date;
      TextView messageDateText = ViewBindings.findChildViewById(rootView, id);
      if (messageDateText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout is unchecked until here and throws
      // ClassCastException for another root type.
      return new ChatImageBinding((ConstraintLayout) rootView, messageInfoLayout, progressLayout,
          imageStub, backIcon, userImage, toolbar, messageDateText, nameText);
    }
    // id is the id of the lookup that failed. getResourceName gives its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
