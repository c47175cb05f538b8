/*
 * Binds an already-inflated ConstraintLayout holding a MaterialButton (b_retry), a
 * ContentLoadingProgressBar (pb_network_state) and a MaterialTextView (tv_error_message). bind
 * resolves them in that order and builds the binding only when all three are found, reporting the
 * first missing id otherwise. getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.zenvozo.base.presentation.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RetryStateBinding implements ViewBinding {

   @NonNull
   public final ConstraintLayout rootView;

   @NonNull
   public final MaterialButton retryButton;

   /**
    * contentLayout is not a separate child. bind stores the root itself here, so it and rootView
    * are the same ConstraintLayout.
    */
   @NonNull
   public final ConstraintLayout contentLayout;

   @NonNull
   public final ContentLoadingProgressBar progressBar;

   @NonNull
   public final MaterialTextView errorMessage;

   public RetryStateBinding(@NonNull ConstraintLayout rootView,
       @NonNull MaterialButton retryButton, @NonNull ConstraintLayout contentLayout,
       @NonNull ContentLoadingProgressBar progressBar, @NonNull MaterialTextView errorMessage) {
      this.rootView = rootView;
      this.retryButton = retryButton;
      this.contentLayout = contentLayout;
      this.progressBar = progressBar;
      this.errorMessage = errorMessage;
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static RetryStateBinding bind(@NonNull View rootView) {
      // id keeps the last looked-up view id so a missing view can be reported by name.
      int id;
      missingId: {
        id = R.id.b_retry;
        MaterialButton retryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (retryButton == null) {
          break missingId;
        }

        // No lookup is done for contentLayout, so it can never trigger the missing-view branch. If
        // the root is not a ConstraintLayout, this cast throws ClassCastException before the
        // progress bar or message are searched.
        ConstraintLayout contentLayout = (ConstraintLayout) rootView;

        // Reached only when b_retry exists. If the progress bar is absent, id holds
        // R.id.pb_network_state and the message names it.
        id = R.id.pb_network_state;
        ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
          break missingId;
        }

        id = R.id.tv_error_message;
        MaterialTextView errorMessage = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
        if (errorMessage == null) {
          break missingId;
        }

        return new RetryStateBinding((ConstraintLayout) rootView, retryButton, contentLayout,
            progressBar, errorMessage);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
