/*
 * Holds typed references to the views of a layout under a ConstraintLayout root: a section
 * divider, two edit fields with end buttons, their two title texts, and reset and save frames.
 * bind looks up each child by resource id in a fixed order and stops at the first one not found,
 * reporting its resource name in a NullPointerException. Otherwise it builds the binding with the
 * root cast to ConstraintLayout. Only bind is offered, so the caller inflates the layout and
 * passes its root.
 */
package app.diamonds.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.base.presentation.widget.EditTextWithEndButton;
import com.zenvozo.base.presentation.widget.SectionDividerView;
import com.zenvozo.diamonds.impl.R;

public final class LoupeVideoLinksBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SectionDividerView dividerLinks;

  @NonNull
  public final EditTextWithEndButton etSarineLoupe;

  @NonNull
  public final EditTextWithEndButton etVideoLink;

  @NonNull
  public final FrameLayout flReset;

  @NonNull
  public final FrameLayout flSave;

  @NonNull
  public final TextView tvSarineLoupeTitle;

  @NonNull
  public final TextView tvVideoLinkTitle;

  /**
   * Stores the views without checking them; bind checks each one before calling this.
   */
  public LoupeVideoLinksBinding(@NonNull ConstraintLayout rootView,
      @NonNull SectionDividerView dividerLinks, @NonNull EditTextWithEndButton etSarineLoupe,
      @NonNull EditTextWithEndButton etVideoLink, @NonNull FrameLayout flReset,
      @NonNull FrameLayout flSave, @NonNull TextView tvSarineLoupeTitle,
      @NonNull TextView tvVideoLinkTitle) {
    this.rootView = rootView;
    this.dividerLinks = dividerLinks;
    this.etSarineLoupe = etSarineLoupe;
    this.etVideoLink = etVideoLink;
    this.flReset = flReset;
    this.flSave = flSave;
    this.tvSarineLoupeTitle = tvSarineLoupeTitle;
    this.tvVideoLinkTitle = tvVideoLinkTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the layout's ConstraintLayout root; any other view type fails the cast, which
   * runs only after all seven children are found.
   */
  @NonNull
  public static LoupeVideoLinksBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, so control falls
    // to the code below with id naming the view not found.
    missingId: {
      id = R.id.divider_links;
      SectionDividerView dividerLinks = ViewBindings.findChildViewById(rootView, id);
      if (dividerLinks == null) {
        break missingId;
      }

      id = R.id.et_sarine_loupe;
      EditTextWithEndButton etSarineLoupe = ViewBindings.findChildViewById(rootView, id);
      if (etSarineLoupe == null) {
        break missingId;
      }

      id = R.id.et_video_link;
      EditTextWithEndButton etVideoLink = ViewBindings.findChildViewById(rootView, id);
      if (etVideoLink == null) {
        break missingId;
      }

      id = R.id.fl_reset;
      FrameLayout flReset = ViewBindings.findChildViewById(rootView, id);
      if (flReset == null) {
        break missingId;
      }

      id = R.id.fl_save;
      FrameLayout flSave = ViewBindings.findChildViewById(rootView, id);
      if (flSave == null) {
        break missingId;
      }

      id = R.id.tv_sarine_loupe_title;
      TextView tvSarineLoupeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSarineLoupeTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_link_title;
      TextView tvVideoLinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoLinkTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view, so the binding never holds a null
      // field.
      return new LoupeVideoLinksBinding((ConstraintLayout) rootView, dividerLinks, etSarineLoupe,
          etVideoLink, flReset, flSave, tvSarineLoupeTitle, tvVideoLinkTitle);
    }
    // getResourceName turns the integer id into its package:type/name form, so a missing fl_save
    // gives a name ending in id/fl_save.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means a caller never receives a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
