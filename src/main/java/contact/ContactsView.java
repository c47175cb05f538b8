/*
 * Callbacks a contacts presenter drives for contacts, subtitle, loading and errors.
 */
package contact;

import com.zenvozo.people.api.data.models.ContactDetails;

import java.util.List;

public interface ContactsView {

    void showError();

    void hideLoading();

    void showSubtitle(String sourceLabel);

    void showContacts(List<ContactDetails> contacts, String sourceLabel);
}
