/*
 * Collects an invoice number and a payment due date, or the same fields worded as a purchase order
 * when purchaseIssuing is set. Send formats the chosen date, bundles it with the number and the
 * flag, and posts the result under its request key to the parent fragment manager. Cancel only
 * closes the dialog. The flag is restored from the arguments or from the saved state and is
 * written back in onSaveInstanceState.
 */
package com.zenvozo.gartanix.impl.offer.terms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import comr.zenvozo.gartanix.impl.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class SendInvoiceDialogFragment extends DialogFragment {

    /**
     * Both are assigned in onCreateView and read only by onSendClicked.
     */
    public DatePicker paymentDueDatePicker;
    public EditText invoiceNumberEdit;
    public boolean purchaseIssuing;

    public SendInvoiceDialogFragment() {
        // Required empty public constructor
    }

    public static SendInvoiceDialogFragment newInstance(boolean purchaseIssuing) {
        SendInvoiceDialogFragment fragment = new SendInvoiceDialogFragment();
        Bundle bundle = new Bundle();
        // onCreate and onSaveInstanceState use this same key string, so all three must stay in
        // step.
        bundle.putBoolean("is purchase issuing", purchaseIssuing);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            purchaseIssuing = getArguments().getBoolean("is purchase issuing");
        } else if (savedInstanceState != null) {
            purchaseIssuing = savedInstanceState.getBoolean("is purchase issuing");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_send_invoice_dialog, container, false);

        paymentDueDatePicker = rootView.findViewById(R.id.date_picker_payment_due_date);
        invoiceNumberEdit = rootView.findViewById(R.id.et_invoice_number);

        Button sendButton = rootView.findViewById(R.id.btn_send);
        // Only the labels change, and the result bundle still uses the invoice keys, with the flag
        // telling the listener which kind it is.
        if (purchaseIssuing) {
            ((TextView) rootView.findViewById(R.id.send_invoice_title)).setText(R.string.issue_purchase_order);
            ((TextView) rootView.findViewById(R.id.invoice_no_title)).setText(R.string.purchase_no);
            sendButton.setText(R.string.issue);
        }
        sendButton.setOnClickListener(this::onSendClicked);

        Button cancelButton = rootView.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(this::onCancelClicked);

        return rootView;
    }

    private void onCancelClicked(View v) {
        dismiss();
    }

    private void onSendClicked(View view) {

        // The pattern writes the date followed by a literal Z, and because of getDueDate the time
        // part is always midnight with zero milliseconds.
        String paymentDueDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).format(getDueDate(paymentDueDatePicker));
        // An empty field is sent as an empty string.
        String invoiceNumber = invoiceNumberEdit.getText().toString();

        Bundle bundle = new Bundle();
        bundle.putString("payment_due_date", paymentDueDate);
        bundle.putString("invoice_no", invoiceNumber);
        // The listener must read these three exact keys under this request key.
        bundle.putBoolean("purchase_issuing", purchaseIssuing);
        getParentFragmentManager().setFragmentResult("SendInvoiceDialogFragment_REQUEST_KEY", bundle);

        dismiss();
    }

    /**
     * DatePicker and Calendar both count months from zero, so the month passes through unchanged.
     * A picker showing the third month returns 2, and Calendar also reads 2 as the third month.
     */
    public static Date getDueDate(DatePicker datePicker){
        int day = datePicker.getDayOfMonth();
        int month = datePicker.getMonth();
        int year =  datePicker.getYear();

        Calendar calendar = Calendar.getInstance();
        // Time of day, seconds and milliseconds are zeroed, so the date is midnight exactly.
        calendar.set(year, month, day, 0, 0, 0);
        // The six-field set leaves untouched the milliseconds that getInstance took from the
        // current time, so this separate step is needed.
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Written before super so the flag survives recreation when the dialog has no arguments.
        outState.putBoolean("is purchase issuing", purchaseIssuing);
        super.onSaveInstanceState(outState);
    }
}
