/*
 * Shows a non-cancelable progress dialog, with optional message text, in the CustomProgressDialog
 * style. Both show and dismiss are skipped when the owning Activity is finishing, and their window
 * exceptions are printed instead of thrown. messageView is assigned only in onCreate, which runs
 * on the first real show, so the factories show before setting the message.
 */
package ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenvozo.base.presentation.R;

public class LoadingDialog extends Dialog {

    public TextView messageView;

    public LoadingDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
    }

    public static LoadingDialog create(Context context) {
        LoadingDialog dialog = new LoadingDialog(context);
        // show runs before setMessage so that onCreate has already assigned messageView.
        dialog.show();
        dialog.setCancelable(false);
        return dialog;
    }

    public static LoadingDialog createWithMessage(Context context, String message) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.show();

        if (message != null) {
            dialog.setMessage(message);
        }

        dialog.setCancelable(false);
        return dialog;
    }

    public void setMessage(String message) {
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(message);
    }

    @Override
    public void dismiss() {

        // IllegalState and IllegalArgument exceptions from dismissing are printed to stderr
        // instead of propagating to the caller.
        try {
            if (super.isShowing()) {
                // A finishing Activity leaves the dialog as it is, while a non-Activity context
                // dismisses directly.
                if (getContext() instanceof Activity) {
                    if (!((Activity) getContext()).isFinishing()) {
                        super.dismiss();
                    }
                } else {
                    super.dismiss();
                }
            }
        } catch (IllegalStateException | IllegalArgumentException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.bases_progress_dialog, null);
        messageView = dialogView.findViewById(R.id.messageText);

        setContentView(dialogView);
        super.onCreate(savedInstanceState);
    }


    @Override
    public void show() {

        // Because && binds tighter than ||, this reads as (Activity and finishing) or already
        // showing, and either case skips showing.
        if ((getContext() instanceof Activity) && ((Activity) getContext()).isFinishing() || super.isShowing()) {

        } else {
            try {
                super.show();
            } catch (IllegalStateException | IllegalArgumentException e) {
                e.printStackTrace();
            }

        }

    }
}
