/*
 * Wraps the views of the dialog_diamond_note layout in typed final fields, so callers reach them
 * without repeated lookups. inflate builds the view tree from that layout and hands its root to
 * bind. bind finds each of eight required children by id and passes them to the constructor, with
 * the root cast to ConstraintLayout. getRoot returns that same root, which is the view to display.
 * A missing child stops binding with a NullPointerException naming its resource, so a layout edit
 * that drops or renames an id fails on the first bind rather than later on use.
 */
package app.diamonds.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.base.presentation.widget.LeftDrawableAlignedButton;
import com.zenvozo.base.presentation.widget.ZenvoZoEditText;
import com.zenvozo.base.presentation.widget.UnderlinedTextView;
import com.zenvozo.diamonds.impl.R;

public final class DialogDiamondNoteBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView noteColor;

  public final ImageButton noteDelete;

  public final LeftDrawableAlignedButton save;

  public final ZenvoZoEditText personalNote;

  public final ImageView arrowDown;

  public final LinearLayout colorContainer;

  public final TextView title;

  public final UnderlinedTextView cancel;

  public DialogDiamondNoteBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView noteColor,
      @NonNull ImageButton noteDelete, @NonNull LeftDrawableAlignedButton save,
      @NonNull ZenvoZoEditText personalNote, @NonNull ImageView arrowDown,
      @NonNull LinearLayout colorContainer, @NonNull TextView title,
      @NonNull UnderlinedTextView cancel) {
    this.rootView = rootView;
    this.noteColor = noteColor;
    this.noteDelete = noteDelete;
    this.save = save;
    this.personalNote = personalNote;
    this.arrowDown = arrowDown;
    this.colorContainer = colorContainer;
    this.title = title;
    this.cancel = cancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks the children in a fixed order and reports only the first one absent. For example, if
   * both btn_save and tv_cancel are gone, the message names btn_save. The root is cast only after
   * every lookup succeeds, so a root that is not a ConstraintLayout throws ClassCastException
   * rather than the missing-view error.
   */
  @NonNull
  public static DialogDiamondNoteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_note_color;
      ImageView noteColor = ViewBindings.findChildViewById(rootView, id);
      if (noteColor == null) {
        break missingId;
      }

      id = R.id.btn_note_delete;
      ImageButton noteDelete = ViewBindings.findChildViewById(rootView, id);
      if (noteDelete == null) {
        break missingId;
      }

      id = R.id.btn_save;
      LeftDrawableAlignedButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.et_personal_note;
      ZenvoZoEditText personalNote = ViewBindings.findChildViewById(rootView, id);
      if (personalNote == null) {
        break missingId;
      }

      id = R.id.iv_arrow_down;
      ImageView arrowDown = ViewBindings.findChildViewById(rootView, id);
      if (arrowDown == null) {
        break missingId;
      }

      id = R.id.ll_container_color;
      LinearLayout colorContainer = ViewBindings.findChildViewById(rootView, id);
      if (colorContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      UnderlinedTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      return new DialogDiamondNoteBinding((ConstraintLayout) rootView, noteColor, noteDelete, save,
          personalNote, arrowDown, colorContainer, title, cancel);
    }
    // getResourceName turns the int id held at the break into text of the form package:id/entry,
    // for example ending in id/btn_save, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogDiamondNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against any container until it
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent, because parent.addView is then
   * called directly.
   */
  @NonNull
  public static DialogDiamondNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching. With true, the inflater would return
    // the parent instead of the layout root, and bind must receive the root. The parent is still
    // passed so that the root's layout attributes resolve against it.
    View root = inflater.inflate(R.layout.dialog_diamond_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
