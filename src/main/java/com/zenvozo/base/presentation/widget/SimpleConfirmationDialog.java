/*
 * A yes/no dialog fragment. newInstanceWithId stores the title, description and action id in the
 * arguments. onCreate reads them back and onCreateView puts them on screen. Yes posts a fragment
 * result under "CONFIRM_REQUEST_KEY" to the parent FragmentManager, carrying the action id, then
 * dismisses. No only dismisses, so listeners receive nothing.
 */
package com.zenvozo.base.presentation.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zenvozo.base.presentation.R;

public class SimpleConfirmationDialog extends DialogFragment {
    public String title;
    public String description;
    public String actionId;

    /**
     * The action id in the result lets a listener on that key tell several dialogs apart.
     */
    private void onYesClicked(View v) {
        Bundle result = new Bundle();
        result.putString("Confirmation action id", actionId);
        getParentFragmentManager().setFragmentResult("CONFIRM_REQUEST_KEY", result);
        dismiss();
    }

    private void onNoClicked(View view) {
        dismiss();
    }

    public static SimpleConfirmationDialog newInstance(String title, String description) {
        return newInstanceWithId(title, description, null);
    }

    /**
     * Values go into arguments so they come back when the fragment is recreated. The id is stored
     * with putSerializable and read with getString, which works because it is a String; a null id
     * stays null.
     */
    public static SimpleConfirmationDialog newInstanceWithId(String title, String description, String actionId) {
        SimpleConfirmationDialog fragment = new SimpleConfirmationDialog();
        Bundle args = new Bundle();
        args.putString("Confirmation action", title);
        args.putString("Confirmation action description id", description);
        args.putSerializable("Confirmation action id", actionId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requireArguments throws if the dialog was built without one of the factory methods.
        title = requireArguments().getString("Confirmation action");
        description = requireArguments().getString("Confirmation action description id");
        actionId = requireArguments().getString("Confirmation action id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.fragment_confirm_something_dialog, container, false);

        result.<Button>findViewById(R.id.btn_yes).setOnClickListener(this::onYesClicked);
        result.<Button>findViewById(R.id.btn_no).setOnClickListener(this::onNoClicked);
        result.<TextView>findViewById(R.id.confirmation_title).setText(title);
        result.<TextView>findViewById(R.id.confirmation_description).setText(description);

        return result;
    }
}
