/*
 * Binds a contact-entry form to a CreateContactViewModel. It pushes the model's text holders and
 * flags into the form's edit fields, labels and visibility, and it writes user edits back through
 * inverse watchers. It also forwards clicks, text changes and the checkbox to model callbacks.
 * Pending work is kept as bits in dirtyFlags: onFieldChange and setViewModel set bits under the
 * object lock, and n() snapshots and clears them, then recomputes only the parts whose masks
 * match. Within n(), values read early add further bits to the local snapshot, and later blocks
 * test those bits to choose labels, the title and which counters to read.
 */
package contacts.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.d0_2;

import com.hbb20.CountryCodePicker;
import com.zenvozo.base.presentation.widget.UnderlinedTextView;
import com.zenvozo.contacts.impl.R;
import com.zenvozo.contacts.impl.create.CreateContactViewModel;
import app.listeners.CheckedChangeForwarder;
import app.listeners.ClickForwarder;
import app.listeners.TextChangeForwarder;
import app.ui.ViewBindings;
import contacts.BR;

/**
 * Serves as the single handler for every forwarder it creates. Each forwarder carries a fixed
 * source id, and the textChanged and clicked switches dispatch on that id, so the ids passed in
 * the constructor and the case labels must stay in step.
 */
public class ContactFormBindingImpl extends ContactFormBinding implements TextChangeForwarder.TextChangeHandler, ClickForwarder.ClickHandler, CheckedChangeForwarder.CheckedChangeHandler {

    /**
     * Maps the layout ids of views found without a binding tag to slots 28 to 39 of the bindings
     * array. Slots 0 to 27 are the views whose tags the constructor clears, and mapBindings is
     * told there are 40 slots in total.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
        viewIndexMap.put(R.id.toolbar, 28);
        viewIndexMap.put(R.id.sv_form, 29);
        viewIndexMap.put(R.id.tv_phone_number, 30);
        viewIndexMap.put(R.id.ccp_phone_number, 31);
        viewIndexMap.put(R.id.tv_whatsapp, 32);
        viewIndexMap.put(R.id.tv_same_as_phone, 33);
        viewIndexMap.put(R.id.ccp_whatsapp, 34);
        viewIndexMap.put(R.id.tv_fax, 35);
        viewIndexMap.put(R.id.ccp_fax, 36);
        viewIndexMap.put(R.id.tv_job_title, 37);
        viewIndexMap.put(R.id.tv_company_name, 38);
        viewIndexMap.put(R.id.tv_address, 39);
    }
    /**
     * These five views are held only by this class rather than by the superclass: the root at slot
     * 0, the options group, the two button labels whose text follows hasNextContact, and the
     * progress overlay.
     */
    public final ConstraintLayout rootLayout;
    public final Group optionsGroup;
    public final TextView cancelButton;
    public final TextView saveButton;
    public final FrameLayout progressContainer;
    /**
     * Listener objects are built once in the constructor, each a forwarder holding this binding
     * and a fixed source id. n() attaches them only on a full rebind, and they read this.viewModel
     * at the moment they fire, so they keep working after the model is replaced.
     */
    public final TextViewBindingAdapter.OnTextChanged phoneChangeListener;
    public final View.OnClickListener cancelClickListener;
    public final View.OnClickListener discardClickListener;
    public final View.OnClickListener saveAndNextListener;
    public final View.OnClickListener lastNameClickListener;
    public final CompoundButton.OnCheckedChangeListener checkedListener;
    public final View.OnClickListener phoneClickListener;
    public final TextViewBindingAdapter.OnTextChanged emailTextListener;
    public final TextViewBindingAdapter.OnTextChanged nameTextListener;
    /**
     * Inverse half of the two-way pair between emailEditText and the model's getMutableAddress()
     * holder. n() fills emailEditText from that holder, and this watcher passes the edited text
     * back through p(). If the view model or the holder is null, the edit is not stored anywhere.
     */
    public InverseBindingListener emailWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String emailValue = TextViewBindingAdapter.getTextString(emailEditText);
            CreateContactViewModel viewModel = ContactFormBindingImpl.this.viewModel;
            // Despite its name, viewModelNull is true when the model is present, and the write
            // happens only in that case. The same naming holds in every watcher and handler below.
            boolean viewModelNull = (viewModel) != (null);
            if (viewModelNull) {

                d0_2<String> mutableAddressGet = viewModel.getMutableAddress();

                boolean mutableAddressNull = (mutableAddressGet) != (null);
                if (mutableAddressNull) {

                    mutableAddressGet.p(emailValue);
                }
            }
        }
    };
    /**
     * Inverse half of the pair between firstNameEditText and getMutableCompany(). n() sets this
     * field from the company holder under bit 21, and the edited text returns to that same holder.
     */
    public InverseBindingListener firstNameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String firstNameValue = TextViewBindingAdapter.getTextString(firstNameEditText);
            CreateContactViewModel viewModel = ContactFormBindingImpl.this.viewModel;
            boolean viewModelNull = (viewModel) != (null);
            if (viewModelNull) {

                d0_2<String> mutableCompanyGet = viewModel.getMutableCompany();

                boolean mutableCompanyNull = (mutableCompanyGet) != (null);
                if (mutableCompanyNull) {

                    mutableCompanyGet.p(firstNameValue);
                }
            }
        }
    };
    /**
     * Inverse half of the pair between lastNameEditText and getMutableEmail(). It matches the
     * write in n() that fills lastNameEditText from the email holder under bit 2.
     */
    public InverseBindingListener lastNameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String lastNameValue = TextViewBindingAdapter.getTextString(lastNameEditText);
            CreateContactViewModel viewModel = ContactFormBindingImpl.this.viewModel;
            boolean viewModelNull = (viewModel) != (null);
            if (viewModelNull) {

                d0_2<String> mutableEmailGet = viewModel.getMutableEmail();

                boolean mutableEmailNull = (mutableEmailGet) != (null);
                if (mutableEmailNull) {

                    mutableEmailGet.p(lastNameValue);
                }
            }
        }
    };
    /**
     * Inverse half of the pair between titleEditText and getMutablePhone(). n() fills
     * titleEditText from the phone holder under bit 3.
     */
    public InverseBindingListener titleWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String titleText = TextViewBindingAdapter.getTextString(titleEditText);
            CreateContactViewModel viewModel = ContactFormBindingImpl.this.viewModel;
            boolean viewModelNull = (viewModel) != (null);
            if (viewModelNull) {

                d0_2<String> mutablePhoneGet = viewModel.getMutablePhone();

                boolean mutablePhoneNull = (mutablePhoneGet) != (null);
                if (mutablePhoneNull) {

                    mutablePhoneGet.p(titleText);
                }
            }
        }
    };
    /**
     * Inverse half of the pair between companyEditText and getMutableFirstName(). n() fills
     * companyEditText from the first-name holder under bit 9.
     */
    public InverseBindingListener companyWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String companyValue = TextViewBindingAdapter.getTextString(companyEditText);
            CreateContactViewModel viewModel = ContactFormBindingImpl.this.viewModel;
            boolean viewModelNull = (viewModel) != (null);
            if (viewModelNull) {

                d0_2<String> mutableFirstNameGet = viewModel.getMutableFirstName();

                boolean mutableFirstNameNull = (mutableFirstNameGet) != (null);
                if (mutableFirstNameNull) {

                    mutableFirstNameGet.p(companyValue);
                }
            }
        }
    };
    /**
     * Inverse half of the pair between addressEditText and getMutableJobTitle(). n() fills
     * addressEditText from the job-title holder under bit 0.
     */
    public InverseBindingListener addressWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String addressText = TextViewBindingAdapter.getTextString(addressEditText);
            CreateContactViewModel viewModel = ContactFormBindingImpl.this.viewModel;
            boolean viewModelNull = (viewModel) != (null);
            if (viewModelNull) {

                d0_2<String> mutableJobTitleGet = viewModel.getMutableJobTitle();

                boolean mutableJobTitleNull = (mutableJobTitleGet) != (null);
                if (mutableJobTitleNull) {

                    mutableJobTitleGet.p(addressText);
                }
            }
        }
    };
    /**
     * Inverse half of the pair between phoneEditText and getMutableLastName(). n() fills
     * phoneEditText from the last-name holder under bit 7.
     */
    public InverseBindingListener phoneWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String phoneValue = TextViewBindingAdapter.getTextString(phoneEditText);
            CreateContactViewModel viewModel = ContactFormBindingImpl.this.viewModel;
            boolean viewModelNull = (viewModel) != (null);
            if (viewModelNull) {

                d0_2<String> mutableLastNameGet = viewModel.getMutableLastName();

                boolean mutableLastNameNull = (mutableLastNameGet) != (null);
                if (mutableLastNameNull) {

                    mutableLastNameGet.p(phoneValue);
                }
            }
        }
    };
    /**
     * Inverse half of the pair between whatsappEditText and getMutableFax(). n() fills
     * whatsappEditText from the fax holder under bit 18.
     */
    public InverseBindingListener whatsappWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String whatsappValue = TextViewBindingAdapter.getTextString(whatsappEditText);
            CreateContactViewModel viewModel = ContactFormBindingImpl.this.viewModel;
            boolean viewModelNull = (viewModel) != (null);
            if (viewModelNull) {

                d0_2<String> mutableFaxGet = viewModel.getMutableFax();

                boolean mutableFaxNull = (mutableFaxGet) != (null);
                if (mutableFaxNull) {

                    mutableFaxGet.p(whatsappValue);
                }
            }
        }
    };
    /**
     * Inverse half of the pair between faxEditText and getMutableWhatsapp(). n() fills faxEditText
     * from the WhatsApp holder under bit 17, so the two number fields are crossed consistently in
     * both directions.
     */
    public InverseBindingListener faxWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String faxValue = TextViewBindingAdapter.getTextString(faxEditText);
            CreateContactViewModel viewModel = ContactFormBindingImpl.this.viewModel;
            boolean viewModelNull = (viewModel) != (null);
            if (viewModelNull) {

                d0_2<String> mutableWhatsappGet = viewModel.getMutableWhatsapp();

                boolean mutableWhatsappNull = (mutableWhatsappGet) != (null);
                if (mutableWhatsappNull) {

                    mutableWhatsappGet.p(faxValue);
                }
            }
        }
    };
    // bits 0-22: observed fields, bit 23: view model, bit 24: full rebind
    public long dirtyFlags = -1L;
    /**
     * Collects the 40 views under root into an array, using viewIndexMap to place the untagged
     * ones, and passes that array to the main constructor.
     */
    public ContactFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 40, null, viewIndexMap));
    }
    /**
     * The 23 passed to the superclass is the number of local field ids, 0 to 22, used by
     * onFieldChange and by the updateLiveDataRegistration calls in n(). Every mask in n() assumes
     * the view-model bit is 23 and the full-rebind bit is 24. Adding an observed holder therefore
     * means raising this count and also moving those two bits and every mask that contains them.
     */
    public ContactFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 23
                , (CheckBox) bindings[14]
                , (CountryCodePicker) bindings[36]
                , (CountryCodePicker) bindings[31]
                , (CountryCodePicker) bindings[34]
                , (AppCompatEditText) bindings[21]
                , (AppCompatEditText) bindings[20]
                , (AppCompatEditText) bindings[8]
                , (AppCompatEditText) bindings[17]
                , (AppCompatEditText) bindings[4]
                , (AppCompatEditText) bindings[19]
                , (AppCompatEditText) bindings[6]
                , (AppCompatEditText) bindings[12]
                , (AppCompatEditText) bindings[15]
                , (FrameLayout) bindings[23]
                , (FrameLayout) bindings[25]
                , (ImageView) bindings[2]
                , (ScrollView) bindings[29]
                , (Toolbar) bindings[28]
                , (TextView) bindings[1]
                , (TextView) bindings[39]
                , (TextView) bindings[38]
                , (TextView) bindings[7]
                , (TextView) bindings[9]
                , (TextView) bindings[35]
                , (TextView) bindings[18]
                , (TextView) bindings[3]
                , (UnderlinedTextView) bindings[22]
                , (TextView) bindings[37]
                , (TextView) bindings[5]
                , (UnderlinedTextView) bindings[10]
                , (TextView) bindings[13]
                , (TextView) bindings[30]
                , (TextView) bindings[33]
                , (TextView) bindings[32]
                , (TextView) bindings[16]
        );
        // Clears the tags by which mapBindings located these views, for both superclass-held and
        // locally held views, so no bound view keeps its layout tag after setup.
        this.sameAsPhoneCheckBox.setTag(null);
        this.emailEditText.setTag(null);
        this.firstNameEditText.setTag(null);
        this.lastNameEditText.setTag(null);
        this.titleEditText.setTag(null);
        this.companyEditText.setTag(null);
        this.addressEditText.setTag(null);
        this.phoneEditText.setTag(null);
        this.whatsappEditText.setTag(null);
        this.faxEditText.setTag(null);
        this.saveAndNextButton.setTag(null);
        this.cancelActionView.setTag(null);
        this.discardButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.optionsGroup = (Group) bindings[11];
        this.optionsGroup.setTag(null);
        this.cancelButton = (TextView) bindings[24];
        this.cancelButton.setTag(null);
        this.saveButton = (TextView) bindings[26];
        this.saveButton.setTag(null);
        this.progressContainer = (FrameLayout) bindings[27];
        this.progressContainer.setTag(null);
        this.plusContactText.setTag(null);
        this.emailRequiredText.setTag(null);
        this.sameAsPhoneText.setTag(null);
        this.faxRequiredText.setTag(null);
        this.firstNameRequiredText.setTag(null);
        this.lastNameView.setTag(null);
        this.lastNameRequiredText.setTag(null);
        this.phoneView.setTag(null);
        this.whatsappGroup.setTag(null);
        this.faxGroup.setTag(null);
        // Attaches this binding to the root view's tag.
        setRootTag(root);
        // The source ids given here are what the handlers dispatch on. Ids 2, 3 and 4 reach
        // textChanged; 1, 5, 7, 8 and 9 reach clicked; and 6 reaches checkedChanged.
        this.phoneChangeListener = new TextChangeForwarder(this, 2);
        this.cancelClickListener = new ClickForwarder(this, 9);
        this.discardClickListener = new ClickForwarder(this, 1);
        this.saveAndNextListener = new ClickForwarder(this, 8);
        this.lastNameClickListener = new ClickForwarder(this, 7);
        this.checkedListener = new CheckedChangeForwarder(this, 6);
        this.phoneClickListener = new ClickForwarder(this, 5);
        this.emailTextListener = new TextChangeForwarder(this, 4);
        this.nameTextListener = new TextChangeForwarder(this, 3);
        // J() replaces the all-ones starting value of dirtyFlags with bit 24 alone. As a result,
        // the first run of n() takes the full-rebind path that attaches listeners and sets the
        // fixed required-field texts.
        J();
    }

    /**
     * Resets the pending state to just the full-rebind bit, discarding any other pending bits, and
     * then calls A(). The assignment is locked because the field handlers and setViewModel change
     * dirtyFlags under the same lock.
     */
    public void J() {
        synchronized(this) {
            dirtyFlags = 0x1000000L;
        }
        A();
    }
    @Override
    public boolean s() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(CreateContactViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.A();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change reported for a local field id to the handler that owns that id's dirty
        // bit. Ids outside 0 to 22 return false. The id is the one n() passes to
        // updateLiveDataRegistration, and the handler names do not follow the holders: for
        // example, id 0 (onChangePhoneText) is the holder registered from getMutableJobTitle().
        switch (localFieldId) {
            case 0 :
                return onChangePhoneText((d0_2<String>) object, fieldId);
            case 1 :
                return onChangeLoading((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeFaxText((d0_2<String>) object, fieldId);
            case 3 :
                return onChangeFirstNameText((d0_2<String>) object, fieldId);
            case 4 :
                return onChangeTitleText((d0_2<String>) object, fieldId);
            case 5 :
                return onChangeDiscardVisible((LiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeRequiredVisible((LiveData<Boolean>) object, fieldId);
            case 7 :
                return onChangeLastNameText((d0_2<String>) object, fieldId);
            case 8 :
                return onChangeFaxVisible((LiveData<Boolean>) object, fieldId);
            case 9 :
                return onChangeAddressText((d0_2<String>) object, fieldId);
            case 10 :
                return onChangeEmailValid((LiveData<Boolean>) object, fieldId);
            case 11 :
                return onChangeEditable((LiveData<Boolean>) object, fieldId);
            case 12 :
                return onChangeSameAsPhone((d0_2<Boolean>) object, fieldId);
            case 13 :
                return onChangeContactCount((LiveData<Integer>) object, fieldId);
            case 14 :
                return onChangeCheckedAlt((LiveData<Boolean>) object, fieldId);
            case 15 :
                return onChangeImageCount((LiveData<Integer>) object, fieldId);
            case 16 :
                return onChangeSaving((LiveData<Boolean>) object, fieldId);
            case 17 :
                return onChangeWhatsappText((d0_2<String>) object, fieldId);
            case 18 :
                return onChangeJobTitleText((d0_2<String>) object, fieldId);
            case 19 :
                return onChangeIsNew((LiveData<Boolean>) object, fieldId);
            case 20 :
                return onChangeAnyError((LiveData<Boolean>) object, fieldId);
            case 21 :
                return onChangeCompanyText((d0_2<String>) object, fieldId);
            case 22 :
                return onChangeWhatsappChecked((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler in this group sets bit 1 << id for its field, here 0x1 for id 0, the job-title
     * holder. It returns true only when fieldId is BR._all; any other fieldId leaves dirtyFlags
     * untouched and returns false.
     */
    public final boolean onChangePhoneText(d0_2<String> LiveDataString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 1 is the holder from getEditModeVisible(). Bit 0x2 also sits in the title mask 0x180e002,
     * so a change here can replace the header text.
     */
    public final boolean onChangeLoading(LiveData<Boolean> LiveDataBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 2 is the getMutableEmail() holder, which is shown in lastNameEditText.
     */
    public final boolean onChangeFaxText(d0_2<String> LiveDataString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 3 is the getMutablePhone() holder, which is shown in titleEditText.
     */
    public final boolean onChangeFirstNameText(d0_2<String> LiveDataString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 4 is the getMutableAddress() holder, which is shown in emailEditText.
     */
    public final boolean onChangeTitleText(d0_2<String> LiveDataString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 5 is the holder from getIsLastContact(). Bit 0x20 is part of the button-label mask
     * 0x1800820, so it re-evaluates both the save and cancel texts.
     */
    public final boolean onChangeDiscardVisible(LiveData<Boolean> LiveDataBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 6 is the holder from getNewSingleContact(), which drives lastNameView's visibility.
     */
    public final boolean onChangeRequiredVisible(LiveData<Boolean> LiveDataBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 7 is the getMutableLastName() holder, which is shown in phoneEditText.
     */
    public final boolean onChangeLastNameText(d0_2<String> LiveDataString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 8 is the holder from getSaveEnabled(), which drives the enabled state of
     * cancelActionView.
     */
    public final boolean onChangeFaxVisible(LiveData<Boolean> LiveDataBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 9 is the getMutableFirstName() holder, which is shown in companyEditText.
     */
    public final boolean onChangeAddressText(d0_2<String> LiveDataString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 10 is the holder from getEmailValid(). Its negation drives sameAsPhoneText.
     */
    public final boolean onChangeEmailValid(LiveData<Boolean> LiveDataBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 11 is the holder from getHasNextContact(), which chooses between the save-and-next and
     * the finish/save labels.
     */
    public final boolean onChangeEditable(LiveData<Boolean> LiveDataBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 12 is the getProgressVisible() holder, the only observed Boolean held in a d0_2 rather
     * than a plain LiveData.
     */
    public final boolean onChangeSameAsPhone(d0_2<Boolean> LiveDataBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 13 is the holder from getAllContactsCount(). It is registered from up to three places in
     * n(), all under the same id.
     */
    public final boolean onChangeContactCount(LiveData<Integer> LiveDataInt, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 14 is the holder from getMultipleImportMode(), which gates the whole import-title
     * computation.
     */
    public final boolean onChangeCheckedAlt(LiveData<Boolean> LiveDataBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 15 is the holder from getCurrentIndex(), which is read only when import mode is on and
     * the count is non-zero.
     */
    public final boolean onChangeImageCount(LiveData<Integer> LiveDataInt, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 16 is the holder from getWhatsappValid(), which decides faxGroup's visibility together
     * with confirmRequested.
     */
    public final boolean onChangeSaving(LiveData<Boolean> LiveDataBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 17 is the getMutableWhatsapp() holder, which is shown in faxEditText.
     */
    public final boolean onChangeWhatsappText(d0_2<String> LiveDataString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 18 is the getMutableFax() holder, which is shown in whatsappEditText.
     */
    public final boolean onChangeJobTitleText(d0_2<String> LiveDataString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 19 is the holder from getPhoneValid(), which decides whatsappGroup's visibility together
     * with confirmRequested.
     */
    public final boolean onChangeIsNew(LiveData<Boolean> LiveDataBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 20 is the holder from getConfirmRequested(). Bit 0x100000 sits in the masks for
     * optionsGroup, phoneView, both number groups and faxRequiredText.
     */
    public final boolean onChangeAnyError(LiveData<Boolean> LiveDataBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 21 is the getMutableCompany() holder, which is shown in firstNameEditText.
     */
    public final boolean onChangeCompanyText(d0_2<String> LiveDataString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 22 is the holder from getFaxValid(), which decides faxRequiredText's visibility.
     */
    public final boolean onChangeWhatsappChecked(LiveData<Boolean> LiveDataBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void n() {
        long dirtyFlags;
        // Copying and zeroing under the lock means a change that arrives while this pass runs
        // stays pending in the field for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CreateContactViewModel viewModel = this.viewModel;
        boolean emailInvalid;
        Boolean multipleImportModeValue;
        boolean whatsappInvalid;
        LiveData<Boolean> confirmRequestedData;
        boolean phoneInvalid;
        Boolean confirmRequestedValue;
        boolean faxInvalid;
        boolean newSingleContact;
        boolean hasNextContact;
        boolean progressVisible;
        boolean notConfirmRequested;
        String companyValue;
        String phoneValue;
        LiveData<Boolean> multipleImportModeData;
        String addressValue;
        boolean multipleImportMode;
        String emailValue;
        boolean editModeVisible;
        String faxValue;
        String lastNameValue;
        String firstNameValue;
        String jobTitleValue;
        String whatsappValue;
        boolean saveEnabled;
        boolean confirmRequested;
        // 0x1ffffff covers bits 0 to 24. When none of them is set, no holder is read, and the else
        // branch gives every value its null or false default.
        if ((0x1ffffffL & dirtyFlags) != 0L) {
            // Each read block fires on its own field bit plus bits 23 and 24. Here 0x1800001 means
            // bit 0: the job-title holder is registered again under id 0, so later changes to it
            // come back through onFieldChange.
            if ((dirtyFlags & 0x1800001L) != 0L) {
                d0_2<String> jobTitleData;
                if (viewModel != null) {
                    jobTitleData = viewModel.getMutableJobTitle();
                } else {
                    jobTitleData = null;
                }
                // With a null model the holder is null, so this id is registered with nothing and
                // the value stays null.
                updateLiveDataRegistration(0, jobTitleData);
                if (jobTitleData != null) {
                    jobTitleValue = jobTitleData.e();
                } else {
                    jobTitleValue = null;
                }
            } else {
                jobTitleValue = null;
            }
            // Edit mode is also re-read when bits 13, 14 or 15 change, because the title chosen at
            // the end depends on edit mode together with the import counters. When edit mode is
            // off, local bit 39 is added, and that bit lets later blocks re-read import mode and
            // fall back to the new-contact title.
            long editModeFlags = dirtyFlags & 0x180e002L;
            if (editModeFlags != 0L) {
                LiveData<Boolean> editModeData;
                if (viewModel != null) {
                    editModeData = viewModel.getEditModeVisible();
                } else {
                    editModeData = null;
                }
                updateLiveDataRegistration(1, editModeData);
                // A null holder or null value unboxes to false, so a missing model reads as "not
                // in edit mode".
                editModeVisible = ViewDataBinding.safeUnbox(editModeData != null ? editModeData.e() : null);
                if (editModeFlags != 0L) {
                    if (editModeVisible) {
                        dirtyFlags |= 0x10000000000L;
                    } else {
                        dirtyFlags |= 0x8000000000L;
                    }
                }
            } else {
                editModeVisible = false;
            }
            // The email holder (id 2, mask 0x1800004) is read here. Its text is later written into
            // lastNameEditText.
            if ((dirtyFlags & 0x1800004L) != 0L) {
                d0_2<String> emailData;
                if (viewModel != null) {
                    emailData = viewModel.getMutableEmail();
                } else {
                    emailData = null;
                }
                updateLiveDataRegistration(2, emailData);
                if (emailData != null) {
                    emailValue = emailData.e();
                } else {
                    emailValue = null;
                }
            } else {
                emailValue = null;
            }
            if ((dirtyFlags & 0x1800008L) != 0L) {
                d0_2<String> phoneData;
                if (viewModel != null) {
                    phoneData = viewModel.getMutablePhone();
                } else {
                    phoneData = null;
                }
                updateLiveDataRegistration(3, phoneData);
                if (phoneData != null) {
                    phoneValue = phoneData.e();
                } else {
                    phoneValue = null;
                }
            } else {
                phoneValue = null;
            }
            // The address holder (id 4) is read on bit 4. Its text is later written into
            // emailEditText, the view whose watcher writes back to this holder.
            if ((dirtyFlags & 0x1800010L) != 0L) {
                d0_2<String> addressData;
                if (viewModel != null) {
                    addressData = viewModel.getMutableAddress();
                } else {
                    addressData = null;
                }
                updateLiveDataRegistration(4, addressData);
                if (addressData != null) {
                    addressValue = addressData.e();
                } else {
                    addressValue = null;
                }
            } else {
                addressValue = null;
            }
            // The newSingleContact flag is read on bit 6, with null read as false. That means
            // lastNameView is hidden while no model is set.
            if ((dirtyFlags & 0x1800040L) != 0L) {
                LiveData<Boolean> newSingleContactData;
                if (viewModel != null) {
                    newSingleContactData = viewModel.getNewSingleContact();
                } else {
                    newSingleContactData = null;
                }
                updateLiveDataRegistration(6, newSingleContactData);
                newSingleContact = ViewDataBinding.safeUnbox(newSingleContactData != null ? newSingleContactData.e() : null);
            } else {
                newSingleContact = false;
            }
            if ((dirtyFlags & 0x1800080L) != 0L) {
                d0_2<String> lastNameData;
                if (viewModel != null) {
                    lastNameData = viewModel.getMutableLastName();
                } else {
                    lastNameData = null;
                }
                updateLiveDataRegistration(7, lastNameData);
                if (lastNameData != null) {
                    lastNameValue = lastNameData.e();
                } else {
                    lastNameValue = null;
                }
            } else {
                lastNameValue = null;
            }
            // Note the mask order is reversed here, 0x1800100 & dirtyFlags, but the test is the
            // same: bit 8 or a rebind bit.
            if ((0x1800100L & dirtyFlags) != 0L) {
                LiveData<Boolean> saveEnabledData;
                if (viewModel != null) {
                    saveEnabledData = viewModel.getSaveEnabled();
                } else {
                    saveEnabledData = null;
                }
                updateLiveDataRegistration(8, saveEnabledData);
                saveEnabled = ViewDataBinding.safeUnbox(saveEnabledData != null ? saveEnabledData.e() : null);
            } else {
                saveEnabled = false;
            }
            if ((0x1800200L & dirtyFlags) != 0L) {
                d0_2<String> firstNameData;
                if (viewModel != null) {
                    firstNameData = viewModel.getMutableFirstName();
                } else {
                    firstNameData = null;
                }
                updateLiveDataRegistration(9, firstNameData);
                if (firstNameData != null) {
                    firstNameValue = firstNameData.e();
                } else {
                    firstNameValue = null;
                }
            } else {
                firstNameValue = null;
            }
            // emailInvalid is the negation of the validity flag, so a null holder or null value
            // counts as invalid: safeUnbox(null) gives false, and its negation is true. For
            // example, with no model set, sameAsPhoneText is shown.
            if ((dirtyFlags & 0x1800400L) != 0L) {
                LiveData<Boolean> emailValidData;
                if (viewModel != null) {
                    emailValidData = viewModel.getEmailValid();
                } else {
                    emailValidData = null;
                }
                updateLiveDataRegistration(10, emailValidData);
                emailInvalid = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(emailValidData != null ? emailValidData.e() : null));
            } else {
                emailInvalid = false;
            }
            // Button labels depend on hasNextContact (bit 11) and isLastContact (bit 5), so both
            // bits are in this mask. When hasNextContact is false, local bits 41 and 43 are added.
            // Those are the bits that make the next stage read isLastContact, so that flag is read
            // only when there is no next contact.
            long hasNextFlags = dirtyFlags & 0x1800820L;
            if (hasNextFlags != 0L) {
                LiveData<Boolean> hasNextData;
                if (viewModel != null) {
                    hasNextData = viewModel.getHasNextContact();
                } else {
                    hasNextData = null;
                }
                updateLiveDataRegistration(11, hasNextData);
                hasNextContact = ViewDataBinding.safeUnbox(hasNextData != null ? hasNextData.e() : null);
                if (hasNextFlags != 0L) {
                    long saveTextFlags;
                    long cancelTextFlag;
                    if (hasNextContact) {
                        saveTextFlags = dirtyFlags | 0x40000000000L;
                        cancelTextFlag = 17592186044416L;
                    } else {
                        saveTextFlags = dirtyFlags | 0x20000000000L;
                        cancelTextFlag = 8796093022208L;
                    }
                    dirtyFlags = saveTextFlags | cancelTextFlag;
                }
            } else {
                hasNextContact = false;
            }
            // Progress visibility comes from a d0_2<Boolean> holder registered under id 12, with
            // null read as hidden.
            if ((dirtyFlags & 0x1801000L) != 0L) {
                d0_2<Boolean> progressData;
                if (viewModel != null) {
                    progressData = viewModel.getProgressVisible();
                } else {
                    progressData = null;
                }
                updateLiveDataRegistration(12, progressData);
                progressVisible = ViewDataBinding.safeUnbox(progressData != null ? progressData.e() : null);
            } else {
                progressVisible = false;
            }
            // Import mode is read on bits 13 to 15, because count and index changes can change the
            // title even when the mode itself does not. When the mode is true, local bit 36 is
            // added; that bit is the only route to reading the contacts count below.
            if ((dirtyFlags & 0x180e000L) != 0L) {
                if (viewModel != null) {
                    multipleImportModeData = viewModel.getMultipleImportMode();
                } else {
                    multipleImportModeData = null;
                }
                updateLiveDataRegistration(14, multipleImportModeData);
                if (multipleImportModeData != null) {
                    multipleImportModeValue = multipleImportModeData.e();
                } else {
                    multipleImportModeValue = null;
                }
                multipleImportMode = ViewDataBinding.safeUnbox(multipleImportModeValue);
                if ((dirtyFlags & 0x800180e000L) != 0L) {
                    if (multipleImportMode) {
                        dirtyFlags |= 0x1000000000L;
                    } else {
                        dirtyFlags |= 0x800000000L;
                    }
                }
            } else {
                multipleImportModeValue = null;
                multipleImportModeData = null;
                multipleImportMode = false;
            }
            // Mask 0x1910000 covers bits 16, 20, 23 and 24. The WhatsApp flag is read again when
            // confirmRequested (bit 20) changes, because faxGroup combines both. A false or
            // missing flag counts as invalid and adds local bit 38, which forces confirmRequested
            // to be re-read in the next stage.
            long whatsappValidFlags = dirtyFlags & 0x1910000L;
            if (whatsappValidFlags != 0L) {
                LiveData<Boolean> whatsappValidData;
                if (viewModel != null) {
                    whatsappValidData = viewModel.getWhatsappValid();
                } else {
                    whatsappValidData = null;
                }
                updateLiveDataRegistration(16, whatsappValidData);
                whatsappInvalid = !ViewDataBinding.safeUnbox(whatsappValidData != null ? whatsappValidData.e() : null);
                if (whatsappValidFlags != 0L) {
                    dirtyFlags |= whatsappInvalid ? 274877906944L : 137438953472L;
                }
            } else {
                whatsappInvalid = false;
            }
            // The WhatsApp holder is read on bit 17. Its text is later written into faxEditText.
            if ((dirtyFlags & 0x1820000L) != 0L) {
                d0_2<String> whatsappData;
                if (viewModel != null) {
                    whatsappData = viewModel.getMutableWhatsapp();
                } else {
                    whatsappData = null;
                }
                updateLiveDataRegistration(17, whatsappData);
                if (whatsappData != null) {
                    whatsappValue = whatsappData.e();
                } else {
                    whatsappValue = null;
                }
            } else {
                whatsappValue = null;
            }
            // The fax holder is read on bit 18. Its text is later written into whatsappEditText.
            if ((dirtyFlags & 0x1840000L) != 0L) {
                d0_2<String> faxData;
                if (viewModel != null) {
                    faxData = viewModel.getMutableFax();
                } else {
                    faxData = null;
                }
                updateLiveDataRegistration(18, faxData);
                if (faxData != null) {
                    faxValue = faxData.e();
                } else {
                    faxValue = null;
                }
            } else {
                faxValue = null;
            }
            // Mask 0x1980000 covers bits 19, 20, 23 and 24. An invalid or missing phone flag adds
            // local bit 32, so confirmRequested is fetched again for whatsappGroup.
            long phoneValidFlags = dirtyFlags & 0x1980000L;
            if (phoneValidFlags != 0L) {
                LiveData<Boolean> phoneValidData;
                if (viewModel != null) {
                    phoneValidData = viewModel.getPhoneValid();
                } else {
                    phoneValidData = null;
                }
                updateLiveDataRegistration(19, phoneValidData);
                phoneInvalid = !ViewDataBinding.safeUnbox(phoneValidData != null ? phoneValidData.e() : null);
                if (phoneValidFlags != 0L) {
                    dirtyFlags |= phoneInvalid ? 4294967296L : 2147483648L;
                }
            } else {
                phoneInvalid = false;
            }
            // confirmRequested is read on bit 20. Its negation drives phoneView, which is
            // therefore shown exactly while optionsGroup is hidden, and both are shown as
            // false/true while no model is set.
            if ((0x1900000L & dirtyFlags) != 0L) {
                if (viewModel != null) {
                    confirmRequestedData = viewModel.getConfirmRequested();
                } else {
                    confirmRequestedData = null;
                }
                updateLiveDataRegistration(20, confirmRequestedData);
                if (confirmRequestedData != null) {
                    confirmRequestedValue = confirmRequestedData.e();
                } else {
                    confirmRequestedValue = null;
                }
                confirmRequested = ViewDataBinding.safeUnbox(confirmRequestedValue);
                notConfirmRequested = ViewDataBinding.safeUnbox(!confirmRequested);
            } else {
                confirmRequestedData = null;
                confirmRequestedValue = null;
                confirmRequested = false;
                notConfirmRequested = false;
            }
            // The company holder is read on bit 21. Its text is later written into
            // firstNameEditText.
            if ((dirtyFlags & 0x1a00000L) != 0L) {
                d0_2<String> companyData;
                if (viewModel != null) {
                    companyData = viewModel.getMutableCompany();
                } else {
                    companyData = null;
                }
                updateLiveDataRegistration(21, companyData);
                if (companyData != null) {
                    companyValue = companyData.e();
                } else {
                    companyValue = null;
                }
            } else {
                companyValue = null;
            }
            // Mask 0x1d00000 covers bits 20, 22, 23 and 24. An invalid or missing fax flag adds
            // local bit 48, which is one of the triggers for re-reading confirmRequested.
            long faxValidFlags = dirtyFlags & 0x1d00000L;
            if (faxValidFlags != 0L) {
                LiveData<Boolean> faxValidData;
                if (viewModel != null) {
                    faxValidData = viewModel.getFaxValid();
                } else {
                    faxValidData = null;
                }
                updateLiveDataRegistration(22, faxValidData);
                faxInvalid = !ViewDataBinding.safeUnbox(faxValidData != null ? faxValidData.e() : null);
                if (faxValidFlags != 0L) {
                    dirtyFlags |= faxInvalid ? 281474976710656L : 140737488355328L;
                }
            } else {
                faxInvalid = false;
            }
        } else {
            // With no bit from 0 to 24 set, the snapshot holds no local bits either, so every
            // later block also falls through to its default and no view is written.
            hasNextContact = false;
            faxInvalid = false;
            companyValue = null;
            faxValue = null;
            whatsappValue = null;
            firstNameValue = null;
            addressValue = null;
            jobTitleValue = null;
            emailValue = null;
            phoneValue = null;
            lastNameValue = null;
            saveEnabled = false;
            emailInvalid = false;
            progressVisible = false;
            editModeVisible = false;
            whatsappInvalid = false;
            multipleImportModeValue = null;
            multipleImportModeData = null;
            multipleImportMode = false;
            confirmRequested = false;
            phoneInvalid = false;
            confirmRequestedData = null;
            confirmRequestedValue = null;
            newSingleContact = false;
            notConfirmRequested = false;
        }
        boolean lastContact;
        String saveText;
        // In the second stage, mask 0x10ac100000000 covers bits 32, 38, 39, 41, 43 and 48. All of
        // these are added only above, so this block runs only when one of those decisions was made
        // earlier in this pass.
        if ((dirtyFlags & 0x10ac100000000L) != 0L) {
            // isLastContact is read only after hasNextContact came out false (bits 41 or 43). Its
            // value picks the save label: save_and_finish for the last contact and save otherwise.
            if ((dirtyFlags & 0xa0000000000L) != 0L) {
                LiveData<Boolean> lastContactData;
                if (viewModel != null) {
                    lastContactData = viewModel.getIsLastContact();
                } else {
                    lastContactData = null;
                }
                updateLiveDataRegistration(5, lastContactData);
                lastContact = ViewDataBinding.safeUnbox(lastContactData != null ? lastContactData.e() : null);
                if ((dirtyFlags & 0x20000000000L) != 0L) {
                    dirtyFlags |= lastContact ? 268435456L : 134217728L;
                }
                if ((dirtyFlags & 0x20000000000L) != 0L) {
                    if (lastContact) {
                        saveText = saveButton.getResources().getString(R.string.save_and_finish);
                    } else {
                        saveText = saveButton.getResources().getString(R.string.save);
                    }
                } else {
                    saveText = null;
                }
            } else {
                saveText = null;
                lastContact = false;
            }
            // When edit mode is off (bit 39), import mode is read again here, because a change to
            // edit mode alone (bit 1) does not reach the import block in the first stage. With a
            // null model it falls back to the holder and value from the first stage, and it may
            // add bit 36 to enable the count read.
            if ((dirtyFlags & 0x8000000000L) != 0L) {
                LiveData<Boolean> importModeData = viewModel != null ? viewModel.getMultipleImportMode() : multipleImportModeData;
                updateLiveDataRegistration(14, importModeData);
                multipleImportMode = ViewDataBinding.safeUnbox(importModeData != null ? importModeData.e() : multipleImportModeValue);
                if ((dirtyFlags & 0x800180e000L) != 0L) {
                    if (multipleImportMode) {
                        dirtyFlags |= 0x1000000000L;
                    } else {
                        dirtyFlags |= 0x800000000L;
                    }
                }
            }
            // Bits 32, 38 and 48 mark an invalid phone, WhatsApp or fax number. In any of these
            // cases confirmRequested is fetched again, because each group's visibility below is
            // "invalid and confirm requested".
            if ((dirtyFlags & 0x1004100000000L) != 0L) {
                LiveData<Boolean> confirmData = viewModel != null ? viewModel.getConfirmRequested() : confirmRequestedData;
                updateLiveDataRegistration(20, confirmData);
                confirmRequested = ViewDataBinding.safeUnbox(confirmData != null ? confirmData.e() : confirmRequestedValue);
            }
        } else {
            saveText = null;
            lastContact = false;
        }
        boolean whatsappGroupVisible;
        // Worked example: phoneInvalid true with confirmRequested true shows whatsappGroup. A
        // valid phone hides it whatever confirmRequested is.
        if ((dirtyFlags & 0x1980000L) != 0L) {
            whatsappGroupVisible = phoneInvalid ? confirmRequested : false;
        } else {
            whatsappGroupVisible = false;
        }
        // This uses the same rule with the WhatsApp flag: faxGroup is shown only when the WhatsApp
        // number is invalid and confirmation has been requested. Outside mask 0x1910000 it
        // defaults to false, but it is also not written then.
        boolean faxGroupVisible = (dirtyFlags & 0x1910000L) != 0L ? whatsappInvalid ? confirmRequested : false : false;
        // Label choice, traced: hasNextContact true gives save_and_next and discard; false with
        // isLastContact true gives save_and_finish and discard; both false gives save and cancel.
        // Setting lastContact when there is a next contact makes the cancel label discard in that
        // case too.
        long buttonFlags = dirtyFlags & 0x1800820L;
        String cancelText;
        if (buttonFlags != 0L) {
            if (hasNextContact) {
                saveText = saveButton.getResources().getString(R.string.save_and_next);
            }
            if (hasNextContact) {
                lastContact = true;
            }
            if (buttonFlags != 0L) {
                dirtyFlags |= lastContact ? 17179869184L : 8589934592L;
            }
            // The cancel label is taken from cancelButton's resources, so it follows the current
            // configuration of that view.
            cancelText = cancelButton.getResources().getString(lastContact ? R.string.discard : R.string.cancel);
        } else {
            cancelText = null;
            saveText = null;
        }
        // && binds tighter than ?:, so this reads: if the mask matches and the fax number is
        // invalid, use confirmRequested; otherwise false.
        boolean faxRequiredVisible = (dirtyFlags & 0x1d00000L) != 0L && faxInvalid ? confirmRequested : false;
        LiveData<Integer> allContactsCountData;
        Integer allContactsCountValue;
        int hasContacts;
        // Bit 36 is set only when import mode is true, so the contacts count is read and
        // registered under id 13 only in import mode. hasContacts becomes 1 for any non-zero
        // count, including a negative one, and a null count gives 0.
        if ((dirtyFlags & 0x1000000000L) != 0L) {
            if (viewModel != null) {
                allContactsCountData = viewModel.getAllContactsCount();
            } else {
                allContactsCountData = null;
            }
            updateLiveDataRegistration(13, allContactsCountData);
            if (allContactsCountData != null) {
                allContactsCountValue = allContactsCountData.e();
            } else {
                allContactsCountValue = null;
            }
            if (ViewDataBinding.safeUnbox(allContactsCountValue) != 0) {
                hasContacts = 1;
            } else {
                hasContacts = 0;
            }
        } else {
            allContactsCountData = null;
            allContactsCountValue = null;
            hasContacts = 0;
        }
        // hasContacts survives only in import mode. The result becomes local bit 26 when there are
        // contacts, and bit 26 is what triggers the current-index check.
        long importFlags = dirtyFlags & 0x800180e000L;
        if (importFlags != 0L) {
            if (!multipleImportMode) {
                hasContacts = 0;
            }
            if (importFlags != 0L) {
                dirtyFlags |= hasContacts != 0 ? 67108864L : 33554432L;
            }
        } else {
            hasContacts = 0;
        }
        int indexInRange;
        // Reads both the count and the current index, and sets indexInRange when index <= count.
        // With a null model, allContactsCountData keeps the holder from the block above.
        if ((dirtyFlags & 0x4000000L) != 0L) {
            LiveData<Integer> currentIndexData;
            if (viewModel != null) {
                allContactsCountData = viewModel.getAllContactsCount();
                currentIndexData = viewModel.getCurrentIndex();
            } else {
                currentIndexData = null;
            }
            updateLiveDataRegistration(13, allContactsCountData);
            updateLiveDataRegistration(15, currentIndexData);
            if (allContactsCountData != null) {
                allContactsCountValue = allContactsCountData.e();
            }
            // Null values unbox to 0, so with both values missing, 0 <= 0 counts as in range.
            // Example: count 3 with index 2 gives 1, and index 4 gives 0.
            Integer currentIndexValue = currentIndexData != null ? currentIndexData.e() : null;
            int allContactsCount = ViewDataBinding.safeUnbox(allContactsCountValue);
            if (ViewDataBinding.safeUnbox(currentIndexValue) <= allContactsCount) {
                indexInRange = 1;
            } else {
                indexInRange = 0;
            }
        } else {
            indexInRange = 0;
        }
        // indexInRange is dropped without contacts and then recorded as local bit 46 when set. Bit
        // 46 enables the "more than one contact" check for the import title.
        long rangeFlags = dirtyFlags & 0x800180e000L;
        if (rangeFlags != 0L) {
            if (hasContacts == 0) {
                indexInRange = 0;
            }
            if (rangeFlags != 0L) {
                dirtyFlags |= indexInRange != 0 ? 70368744177664L : 35184372088832L;
            }
        } else {
            indexInRange = 0;
        }
        boolean showImportTitle;
        // The count is read a third time here, again under id 13. showImportTitle needs more than
        // one contact: a count of 1 or less, or a missing count, gives false.
        if ((dirtyFlags & 0x400000000000L) != 0L) {
            if (viewModel != null) {
                allContactsCountData = viewModel.getAllContactsCount();
            }
            updateLiveDataRegistration(13, allContactsCountData);
            int allContactsCount = ViewDataBinding.safeUnbox(allContactsCountData != null ? allContactsCountData.e() : allContactsCountValue);
            showImportTitle = true;
            if (allContactsCount <= 1) {
                showImportTitle = false;
            }
        } else {
            showImportTitle = false;
        }
        // Combined rule, traced: import mode on, count 3 and index 2 give hasContacts 1,
        // indexInRange 1 and count > 1, so showImportTitle is true. A count of 1 fails the last
        // test, and index 5 fails the range test. When edit mode is off, the result becomes local
        // bit 30, which leads to the formatted import title.
        if ((dirtyFlags & 0x800180e000L) != 0L) {
            if (indexInRange == 0) {
                showImportTitle = false;
            }
            if ((dirtyFlags & 0x8000000000L) != 0L) {
                dirtyFlags |= showImportTitle ? 1073741824L : 536870912L;
            }
        } else {
            showImportTitle = false;
        }
        String titleText;
        // The import title comes from the model's formatImportTitle, given the format string
        // resource. With a null model it stays null.
        if ((dirtyFlags & 0x40000000L) != 0L && viewModel != null) {
            titleText = viewModel.formatImportTitle(plusContactText.getResources().getString(R.string.plus_import_contacts_format));
        } else {
            titleText = null;
        }
        // With edit mode off (bit 39), the import title is kept only if showImportTitle holds;
        // otherwise the title is plus_new_contact. Without bit 39, no text is chosen at this
        // point.
        if ((dirtyFlags & 0x8000000000L) != 0L) {
            if (!showImportTitle) {
                titleText = plusContactText.getResources().getString(R.string.plus_new_contact);
            }
        } else {
            titleText = null;
        }
        // titleFlags covers bits 1, 13 to 15, 23 and 24, all below the sign bit, so titleChanged
        // is 1 when any of them is set and 0 otherwise. Edit mode then overrides every other
        // choice with edit_contact.
        long titleFlags = dirtyFlags & 0x180e002L;
        int titleChanged = titleFlags < 0L ? -1 : titleFlags == 0L ? 0 : 1;
        if (titleChanged != 0) {
            if (editModeVisible) {
                titleText = plusContactText.getResources().getString(R.string.edit_contact);
            }
        } else {
            titleText = null;
        }
        // Only a full rebind (bit 24) attaches listeners and sets the fixed required-field texts.
        // A new view model alone does not repeat this, because the listeners look up
        // this.viewModel when they fire.
        if ((dirtyFlags & 0x1000000L) != 0L) {
            CompoundButtonBindingAdapter.setListeners(sameAsPhoneCheckBox, checkedListener, null);
            TextViewBindingAdapter.setTextWatcher(emailEditText, null, null, null, emailWatcher);
            TextViewBindingAdapter.setTextWatcher(firstNameEditText, null, null, null, firstNameWatcher);
            // In each setTextWatcher call, the third argument is the per-change callback routed by
            // source id, and the last is the inverse watcher that stores the text. So
            // lastNameEditText edits reach onEmailChanged (id 4), companyEditText edits reach
            // onFirstNameChanged (id 3), and phoneEditText edits reach onLastNameChanged (id 2).
            TextViewBindingAdapter.setTextWatcher(lastNameEditText, null, emailTextListener, null, lastNameWatcher);
            TextViewBindingAdapter.setTextWatcher(titleEditText, null, null, null, titleWatcher);
            TextViewBindingAdapter.setTextWatcher(companyEditText, null, nameTextListener, null, companyWatcher);
            TextViewBindingAdapter.setTextWatcher(addressEditText, null, null, null, addressWatcher);
            TextViewBindingAdapter.setTextWatcher(phoneEditText, null, phoneChangeListener, null, phoneWatcher);
            TextViewBindingAdapter.setTextWatcher(whatsappEditText, null, null, null, whatsappWatcher);
            TextViewBindingAdapter.setTextWatcher(faxEditText, null, null, null, faxWatcher);
            // saveAndNextButton, cancelActionView and discardButton go to clicked with ids 8, 9
            // and 1, which map to onSaveAndNextClicked, onCancelClicked and onDiscardClicked.
            saveAndNextButton.setOnClickListener(saveAndNextListener);
            cancelActionView.setOnClickListener(cancelClickListener);
            discardButton.setOnClickListener(discardClickListener);
            ViewBindings.setHtmlText(emailRequiredText, emailRequiredText.getResources().getString(R.string.email_required));
            ViewBindings.setHtmlText(firstNameRequiredText, firstNameRequiredText.getResources().getString(R.string.first_name_required));
            // lastNameView and phoneView are clickable views routed through ids 7 and 5 to
            // onLastNameClicked and onPhoneClicked.
            lastNameView.setOnClickListener(lastNameClickListener);
            ViewBindings.setHtmlText(lastNameRequiredText, lastNameRequiredText.getResources().getString(R.string.last_name_required));
            phoneView.setOnClickListener(phoneClickListener);
        }
        // This is the model-to-view side of the two-way pairs: each field is written from the
        // holder whose bit is in its mask. TextViewBindingAdapter.setText leaves a view alone when
        // its text already matches, so storing an edit through a watcher and then binding it back
        // does not retype the field.
        if ((0x1800010L & dirtyFlags) != 0L) {
                TextViewBindingAdapter.setText(emailEditText, addressValue);
        }
        if ((0x1a00000L & dirtyFlags) != 0L) {
                TextViewBindingAdapter.setText(firstNameEditText, companyValue);
        }
        if ((0x1800004L & dirtyFlags) != 0L) {
                TextViewBindingAdapter.setText(lastNameEditText, emailValue);
        }
        if ((0x1800008L & dirtyFlags) != 0L) {
                TextViewBindingAdapter.setText(titleEditText, phoneValue);
        }
        if ((0x1800200L & dirtyFlags) != 0L) {
                TextViewBindingAdapter.setText(companyEditText, firstNameValue);
        }
        if ((0x1800001L & dirtyFlags) != 0L) {
                TextViewBindingAdapter.setText(addressEditText, jobTitleValue);
        }
        if ((0x1800080L & dirtyFlags) != 0L) {
                TextViewBindingAdapter.setText(phoneEditText, lastNameValue);
        }
        if ((0x1840000L & dirtyFlags) != 0L) {
                TextViewBindingAdapter.setText(whatsappEditText, faxValue);
        }
        if ((0x1820000L & dirtyFlags) != 0L) {
                TextViewBindingAdapter.setText(faxEditText, whatsappValue);
        }
        // cancelActionView's enabled state follows the getSaveEnabled() flag (id 8). A null flag
        // disables it.
        if ((0x1800100L & dirtyFlags) != 0L) {
                cancelActionView.setEnabled(saveEnabled);
        }
        // discardButton is shown under the same rule as the import title: import mode, a non-zero
        // count, an index within range and more than one contact.
        if ((0x180e000L & dirtyFlags) != 0L) {
                ViewBindings.setVisible(discardButton, showImportTitle);
        }
        // optionsGroup and phoneView are written together on bit 20 with opposite values, so
        // exactly one of them is visible after each such pass.
        if ((0x1900000L & dirtyFlags) != 0L) {
                ViewBindings.setVisible(optionsGroup, confirmRequested);
                ViewBindings.setVisible(phoneView, notConfirmRequested);
        }
        // Both button labels are written on the same mask that computed them. Outside that mask,
        // their texts are null but are not written.
        if ((0x1800820L & dirtyFlags) != 0L) {
                TextViewBindingAdapter.setText(cancelButton, cancelText);
                TextViewBindingAdapter.setText(saveButton, saveText);
        }
        if ((0x1801000L & dirtyFlags) != 0L) {
                ViewBindings.setVisible(progressContainer, progressVisible);
        }
        // The header is written only when titleChanged is non-zero; otherwise the label keeps its
        // previous text.
        if (titleChanged != 0) {
                TextViewBindingAdapter.setText(plusContactText, titleText);
        }
        if ((0x1800400L & dirtyFlags) != 0L) {
                ViewBindings.setVisible(sameAsPhoneText, emailInvalid);
        }
        // faxRequiredText uses the fax-invalid and confirmRequested combination computed above, on
        // bits 20 and 22 or a rebind.
        if ((dirtyFlags & 0x1d00000L) != 0L) {
                ViewBindings.setVisible(faxRequiredText, faxRequiredVisible);
        }
        if ((0x1800040L & dirtyFlags) != 0L) {
                ViewBindings.setVisible(lastNameView, newSingleContact);
        }
        if ((0x1980000L & dirtyFlags) != 0L) {
                ViewBindings.setVisible(whatsappGroup, whatsappGroupVisible);
        }
        // The groups' visibility also follows changes to confirmRequested (bit 20), not only to
        // their own validity flags.
        if ((0x1910000L & dirtyFlags) != 0L) {
                ViewBindings.setVisible(faxGroup, faxGroupVisible);
        }
    }
    @Override
    public final void textChanged(int sourceId, CharSequence text, int start, int before, int count) {
        switch(sourceId) {
            case 3: {
                CreateContactViewModel viewModel = this.viewModel;
                boolean viewModelNull = (viewModel) != (null);
                if (viewModelNull) {

                    viewModel.onFirstNameChanged(text);
                }
                return;
            }
            case 4: {
                CreateContactViewModel viewModel1 = this.viewModel;
                boolean viewModel1Null = (viewModel1) != (null);
                if (viewModel1Null) {

                    viewModel1.onEmailChanged(text);
                }
                return;
            }
            case 2: {
                CreateContactViewModel viewModel2 = this.viewModel;
                boolean viewModel2Null = (viewModel2) != (null);
                if (viewModel2Null) {

                    viewModel2.onLastNameChanged(text);
                }
                return;
            }
        }
    }
    @Override
    public final void clicked(int sourceId, View view) {
        switch(sourceId) {
            case 1: {
                CreateContactViewModel viewModel = this.viewModel;
                boolean viewModelNull = (viewModel) != (null);
                if (viewModelNull) {

                    viewModel.onDiscardClicked();
                }
                return;
            }
            case 5: {
                CreateContactViewModel viewModel1 = this.viewModel;
                boolean viewModel1Null = (viewModel1) != (null);
                if (viewModel1Null) {

                    viewModel1.onPhoneClicked();
                }
                return;
            }
            case 7: {
                CreateContactViewModel viewModel2 = this.viewModel;
                boolean viewModel2Null = (viewModel2) != (null);
                if (viewModel2Null) {

                    viewModel2.onLastNameClicked();
                }
                return;
            }
            case 8: {
                CreateContactViewModel viewModel3 = this.viewModel;
                boolean viewModel3Null = (viewModel3) != (null);
                if (viewModel3Null) {

                    viewModel3.onSaveAndNextClicked();
                }
                return;
            }
            case 9: {
                CreateContactViewModel viewModel4 = this.viewModel;
                boolean viewModel4Null = (viewModel4) != (null);
                if (viewModel4Null) {

                    viewModel4.onCancelClicked();
                }
                return;
            }
        }
    }
    @Override
    public final void checkedChanged(int sourceId, CompoundButton button, boolean checked) {
        CreateContactViewModel viewModel = this.viewModel;
        boolean viewModelNull = (viewModel) != (null);
        if (viewModelNull) {

            viewModel.onSameAsPhoneChecked(checked);
        }
    }
}
