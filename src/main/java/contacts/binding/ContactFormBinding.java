/*
 * Connects the create/edit contact form to a CreateContactViewModel. inflate builds the layout and
 * the constructor finds its views by id. setViewModel must come before setLifecycleOwner, because
 * only the latter triggers bind, and bind needs both the view model and the owner. bind links each
 * text field to its view model LiveData in both directions, enables the save button from the view
 * model's save-enabled value, and routes the check box and the two buttons to view model calls.
 */
package contacts.binding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import com.hbb20.CountryCodePicker;
import com.zenvozo.contacts.impl.R;
import com.zenvozo.contacts.impl.create.CreateContactViewModel;

/**
 * The binding of the create/edit contact form (layout activity_create_edit_contact), written from
 * what CreateEditContactActivity uses: the three number pickers with their edit texts, the
 * same-as-phone box, and the view model bound two ways to the text fields and to the buttons.
 */
public class ContactFormBinding {

    private final View root;
    public final CountryCodePicker phoneCountryCodePicker;
    public final EditText phoneNumberEditText;
    public final CountryCodePicker faxCountryCodePicker;
    public final EditText faxEditText;
    public final CountryCodePicker whatsappCountryCodePicker;
    public final EditText whatsappEditText;
    public final CheckBox sameAsPhoneCheckBox;
    private final EditText firstNameEditText;
    private final EditText lastNameEditText;
    private final EditText emailEditText;
    private final EditText companyEditText;
    private final EditText jobTitleEditText;
    private final EditText addressEditText;
    private final Button saveButton;
    private final Button importButton;
    /**
     * Used by bind as the owner of every LiveData observer; the observers follow this owner's
     * lifecycle.
     */
    private LifecycleOwner lifecycleOwner;
    private CreateContactViewModel viewModel;

    /**
     * Views are taken with findViewById and not checked, so an id missing from the layout leaves
     * its field null instead of failing here.
     */
    private ContactFormBinding(View root) {
        this.root = root;
        phoneCountryCodePicker = root.findViewById(R.id.ccp_phone);
        phoneNumberEditText = root.findViewById(R.id.et_phone);
        faxCountryCodePicker = root.findViewById(R.id.ccp_fax);
        faxEditText = root.findViewById(R.id.et_fax);
        whatsappCountryCodePicker = root.findViewById(R.id.ccp_whatsapp);
        whatsappEditText = root.findViewById(R.id.et_whatsapp);
        sameAsPhoneCheckBox = root.findViewById(R.id.cb_same_as_phone);
        firstNameEditText = root.findViewById(R.id.et_first_name);
        lastNameEditText = root.findViewById(R.id.et_last_name);
        emailEditText = root.findViewById(R.id.et_email);
        companyEditText = root.findViewById(R.id.et_company);
        jobTitleEditText = root.findViewById(R.id.et_job_title);
        addressEditText = root.findViewById(R.id.et_address);
        saveButton = root.findViewById(R.id.btn_save_contact);
        importButton = root.findViewById(R.id.btn_import_contact);
    }

    public static ContactFormBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout params are not generated for any
        // container.
        return new ContactFormBinding(inflater.inflate(R.layout.activity_create_edit_contact, null, false));
    }

    public View getRoot() {
        return root;
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /** Set before the view model's values are observed (the activity sets it after setViewModel). */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        // Binds only once both values are present. Setting the owner with no view model, or
        // setting a null owner, binds nothing, and a later setViewModel does not bind on its own.
        if (viewModel != null && lifecycleOwner != null) {
            bind();
        }
    }

    public void setViewModel(CreateContactViewModel viewModel) {
        this.viewModel = viewModel;
    }

    private void bind() {
        // The last argument picks the view model check run on each edit: 1 first name, 2 last
        // name, 3 email, and 0 no check.
        bindText(firstNameEditText, viewModel.getMutableFirstName(), 1);
        bindText(lastNameEditText, viewModel.getMutableLastName(), 2);
        bindText(emailEditText, viewModel.getMutableEmail(), 3);
        bindText(companyEditText, viewModel.getMutableCompany(), 0);
        bindText(jobTitleEditText, viewModel.getMutableJobTitle(), 0);
        bindText(addressEditText, viewModel.getMutableAddress(), 0);
        // Boolean.TRUE.equals treats a null value as false, so the button stays disabled until the
        // view model sets true.
        viewModel.getSaveEnabled().observe(lifecycleOwner, enabled -> saveButton.setEnabled(Boolean.TRUE.equals(enabled)));
        sameAsPhoneCheckBox.setOnCheckedChangeListener((box, checked) -> viewModel.setContinueEnabled(checked));
        // The activity saves on the view model's cancel-requested event and opens the phone's
        // contact picker on its save-requested event.
        saveButton.setOnClickListener(v -> viewModel.emitCancel());
        importButton.setOnClickListener(v -> viewModel.emitSaveRequested());
    }

    /** Two-way: the field shows the value, and typing sets it (and tells the view model's check). */
    private void bindText(EditText editText, MutableLiveData<String> value, int check) {
        // setText runs only when the shown text differs, with a null value compared as an empty
        // string. This keeps a value that was just typed from being written back and moving the
        // cursor, and stops a null value from replacing an empty field.
        value.observe(lifecycleOwner, text -> {
            String shown = editText.getText().toString();
            if (!shown.equals(text == null ? "" : text)) {
                editText.setText(text);
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Updates the LiveData only when the text differs, which ends the loop with the
                // observer. Typing "Al" over a value of "A" sets the value to "Al"; the observer
                // then sees "Al" shown and does not call setText.
                if (!s.toString().equals(value.getValue())) {
                    value.setValue(s.toString());
                }
                // Runs on every change, including ones caused by setText from the observer, so the
                // view model's check also sees values that came from the view model.
                if (check == 1) {
                    viewModel.onFirstNameChanged(s);
                } else if (check == 2) {
                    viewModel.onLastNameChanged(s);
                } else if (check == 3) {
                    viewModel.onEmailChanged(s);
                }
            }
        });
    }
}
