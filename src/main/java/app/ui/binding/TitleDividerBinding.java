package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenvozo.base.presentation.R;

import o5.a_2;
import o5.b_2;

/**
 * Binds an already inflated layout; this class offers no inflate.
 */
public final class TitleDividerBinding implements a_2 {

   @NonNull
   public final LinearLayout rootView;

   @NonNull
   public final TextView titleText;

   @NonNull
   public final View divider;

   public TitleDividerBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
       @NonNull View divider) {
      this.rootView = rootView;
      this.titleText = titleText;
      this.divider = divider;
   }

   @NonNull
   public static TitleDividerBinding bind(@NonNull View rootView) {
      // id keeps the last looked-up view id so a missing view can be reported by name.
      int id;
      // The first missing view breaks out and its id is reported below.
      missingId: {
        id = R.id.tv_title;
        TextView titleText = (TextView) b_2.a(rootView, id);
        if (titleText == null) {
          break missingId;
        }

        id = R.id.v_divider;
        // divider stays a plain View, so any view type under v_divider is accepted.
        View divider = b_2.a(rootView, id);
        if (divider == null) {
          break missingId;
        }

        // The root must be a LinearLayout or the cast fails.
        return new TitleDividerBinding((LinearLayout) rootView, titleText, divider);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
