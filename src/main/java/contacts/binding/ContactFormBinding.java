package contacts.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.hbb20.CountryCodePicker;
import com.zenvozo.base.presentation.widget.UnderlinedTextView;
import com.zenvozo.contacts.impl.create.CreateContactViewModel;

/**
 * Abstract data binding for the contact form. A subclass supplies the view references and
 * implements setContactCreateListener.
 */
public abstract class ContactFormBinding extends ViewDataBinding {

  public final CheckBox checkBox;

  public final CountryCodePicker countryCodePicker;

  public final CountryCodePicker phoneCountryPicker;

  public final CountryCodePicker faxCountryPicker;

  public final AppCompatEditText firstNameInput;

  public final AppCompatEditText lastNameInput;

  public final AppCompatEditText emailInput;

  public final AppCompatEditText companyInput;

  public final AppCompatEditText phoneInput;

  public final AppCompatEditText addressInput;

  public final AppCompatEditText cityInput;

  public final AppCompatEditText stateInput;

  public final AppCompatEditText zipInput;

  public final FrameLayout progressContainer;

  public final FrameLayout contentContainer;

  public final ImageView avatarImage;

  public final ScrollView scrollView;

  public final Toolbar toolbar;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView headerText;

  public final TextView descriptionText;

  public final TextView labelText;

  public final TextView hintText;

  public final TextView errorText;

  public final TextView sectionTitle;

  public final UnderlinedTextView linkText;

  public final TextView footerText;

  public final TextView cancelText;

  public final UnderlinedTextView termsLinkText;

  public final TextView saveText;

  public final TextView deleteText;

  public final TextView emptyText;

  public final TextView countText;

  public final TextView statusText;

  /**
   * Starts null, because the constructor never assigns it. It is the value bound to the layout's
   * contact create listener variable.
   */
  public CreateContactViewModel mContactCreateListener;

  /**
   * Takes every view already resolved. Unlike the ViewBinding classes, this constructor checks
   * none of them for null.
   */
  public ContactFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, CountryCodePicker countryCodePicker, CountryCodePicker phoneCountryPicker,
      CountryCodePicker faxCountryPicker, AppCompatEditText firstNameInput,
      AppCompatEditText lastNameInput, AppCompatEditText emailInput, AppCompatEditText companyInput,
      AppCompatEditText phoneInput, AppCompatEditText addressInput, AppCompatEditText cityInput,
      AppCompatEditText stateInput, AppCompatEditText zipInput, FrameLayout progressContainer,
      FrameLayout contentContainer, ImageView avatarImage, ScrollView scrollView, Toolbar toolbar,
      TextView titleText, TextView subtitleText, TextView headerText, TextView descriptionText,
      TextView labelText, TextView hintText, TextView errorText, TextView sectionTitle,
      UnderlinedTextView linkText, TextView footerText, TextView cancelText,
      UnderlinedTextView termsLinkText, TextView saveText, TextView deleteText, TextView emptyText,
      TextView countText, TextView statusText) {
    // Tells ViewDataBinding how many observable local fields the layout tracks, so the count must
    // match what the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.countryCodePicker = countryCodePicker;
    this.phoneCountryPicker = phoneCountryPicker;
    this.faxCountryPicker = faxCountryPicker;
    this.firstNameInput = firstNameInput;
    this.lastNameInput = lastNameInput;
    this.emailInput = emailInput;
    this.companyInput = companyInput;
    this.phoneInput = phoneInput;
    this.addressInput = addressInput;
    this.cityInput = cityInput;
    this.stateInput = stateInput;
    this.zipInput = zipInput;
    this.progressContainer = progressContainer;
    this.contentContainer = contentContainer;
    this.avatarImage = avatarImage;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.headerText = headerText;
    this.descriptionText = descriptionText;
    this.labelText = labelText;
    this.hintText = hintText;
    this.errorText = errorText;
    this.sectionTitle = sectionTitle;
    this.linkText = linkText;
    this.footerText = footerText;
    this.cancelText = cancelText;
    this.termsLinkText = termsLinkText;
    this.saveText = saveText;
    this.deleteText = deleteText;
    this.emptyText = emptyText;
    this.countText = countText;
    this.statusText = statusText;
  }

  /**
   * The subclass stores the view model used by the layout's binding expressions.
   */
  public abstract void setContactCreateListener(CreateContactViewModel contactCreateListener);

}
