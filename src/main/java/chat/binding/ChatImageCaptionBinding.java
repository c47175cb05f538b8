/*
 * Binds the five views of the activity_chat_image_caption layout to public final fields. inflate
 * creates the tree and calls bind. bind finds each id in a set order and builds the object only
 * when all five exist; otherwise it throws a NullPointerException naming the missing id. getRoot
 * exposes the layout's top ConstraintLayout.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.base.presentation.widget.ImeListenerEditText;
import com.zenvozo.chat.impl.R;

public final class ChatImageCaptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton sendButton;

  @NonNull
  public final ImeListenerEditText messageEditText;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView sourceImage;

  @NonNull
  public final LinearLayout typeMessageLayout;

  /**
   * Stores the given views in order without null checks; bind is what ensures each one is present.
   */
  public ChatImageCaptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton sendButton, @NonNull ImeListenerEditText messageEditText,
      @NonNull ImageView closeIcon, @NonNull ImageView sourceImage,
      @NonNull LinearLayout typeMessageLayout) {
    this.rootView = rootView;
    this.sendButton = sendButton;
    this.messageEditText = messageEditText;
    this.closeIcon = closeIcon;
    this.sourceImage = sourceImage;
    this.typeMessageLayout = typeMessageLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatImageCaptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatImageCaptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself. parent, if any, only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.activity_chat_image_caption, parent, false);
    // A true flag with a null parent fails at addView, so pass a parent whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatImageCaptionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // Any null lookup skips the return and lands on the throw below.
    missingId: {
      // Ids are tried alphabetically. For example, if both iv_close and ll_type_message are
      // missing, the message names iv_close.
      id = R.id.btn_send_message;
      ImageButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.et_message;
      ImeListenerEditText messageEditText = ViewBindings.findChildViewById(rootView, id);
      if (messageEditText == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_source_image;
      ImageView sourceImage = ViewBindings.findChildViewById(rootView, id);
      if (sourceImage == null) {
        break missingId;
      }

      id = R.id.ll_type_message;
      LinearLayout typeMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeMessageLayout == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, after every lookup has passed.
      return new ChatImageCaptionBinding((ConstraintLayout) rootView, sendButton, messageEditText,
          closeIcon, sourceImage, typeMessageLayout);
    }
    // id holds the failed id. getResourceName renders it as package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
