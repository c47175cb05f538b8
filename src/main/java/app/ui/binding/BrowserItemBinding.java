/*
 * Binds the item_browser_view layout: a FrameLayout root with a plain View, an ImageView, a
 * ProgressBar and a WebView. inflate builds the layout and calls bind, which checks clickView,
 * ivError, progressBar and webView in that order before constructing the binding. getRoot has no
 * @Override here, but it still implements ViewBinding.getRoot with a FrameLayout return type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvozo.base.presentation.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BrowserItemBinding implements ViewBinding {

   @NonNull
   public final FrameLayout rootView;

   @NonNull
   public final View clickView;

   @NonNull
   public final ImageView ivError;

   @NonNull
   public final ProgressBar progressBar;

   @NonNull
   public final WebView webView;

   public BrowserItemBinding(@NonNull FrameLayout rootView, @NonNull View clickView,
       @NonNull ImageView ivError, @NonNull ProgressBar progressBar, @NonNull WebView webView) {
      this.rootView = rootView;
      this.clickView = clickView;
      this.ivError = ivError;
      this.progressBar = progressBar;
      this.webView = webView;
   }

   @NonNull
   public FrameLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static BrowserItemBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // With attachToRoot false, parent only supplies layout params. The explicit addView attaches
      // the view, and it runs only when attachToParent is true, so a null parent works only with
      // false.
      View root = inflater.inflate(R.layout.item_browser_view, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static BrowserItemBinding bind(@NonNull View rootView) {
      // id keeps the last looked-up view id so a missing view can be reported by name.
      int id;
      // For example, if progressBar is missing, id was set to R.id.progressBar just before its
      // null check. The break carries that id to getResourceName, so the message names
      // progressBar, and webView is never looked up.
      missingId: {
        id = R.id.clickView;
        View clickView = ViewBindings.findChildViewById(rootView, id);
        if (clickView == null) {
          break missingId;
        }

        id = R.id.ivError;
        ImageView ivError = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivError == null) {
          break missingId;
        }

        id = R.id.progressBar;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
          break missingId;
        }

        id = R.id.webView;
        WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
        if (webView == null) {
          break missingId;
        }

        return new BrowserItemBinding((FrameLayout) rootView, clickView, ivError, progressBar,
            webView);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
