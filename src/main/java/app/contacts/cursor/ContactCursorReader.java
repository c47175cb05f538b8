/*
 * Static helpers that each copy one column of the cursor's current row into one property of a
 * Contact: display name, an appended phone string, sort order, a labeled phone entry, photo or
 * thumbnail URI, or starred flag. Callers supply resolved column indexes and must position the
 * cursor on a row first. The string helpers skip null or empty values, so whatever the contact
 * already holds stays in place.
 */
package app.contacts.cursor;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import contacts.Contact;

public class ContactCursorReader {

    // Apply non empty sting
    public static void applyNonEmptyString(Cursor cursor, Contact contact, int columnIndex) {
        String string = cursor.getString(columnIndex);
        if (string != null && !string.isEmpty()) {
            contact.setDisplayName(string);
        }
    }

    public static void addNonBlankValue(final Cursor cursor, Contact contact,
                                        int columnIndex) {

        String string = cursor.getString(columnIndex);
        // Unlike the other string checks, this one trims first, so "   " is skipped; the untrimmed
        // original is what gets added.
        if ((string != null) && !string.trim().isEmpty()) {
            contact.getPhoneNumbers().add(string);
        }
    }


    public static void applyIntValue(final Cursor cursor, Contact destination,
                                     int columnIndex) {

        int value = cursor.getInt(columnIndex);
        destination.setSortOrder(value);
    }

    public static void applyPhoneNumber(Context context, Cursor cursor, Contact contact,
                                        int phoneNumberColumnIndex,
                                        int phoneTypeColumnIndex,
                                        int phoneCustomTypeColumnIndex) {

        String phoneNumber = cursor.getString(phoneNumberColumnIndex);
        int type = cursor.getInt(phoneTypeColumnIndex);
        String customLabel = cursor.getString(phoneCustomTypeColumnIndex);

        // The label is computed before the number is checked, from the type code and the custom
        // label the platform uses for custom types.
        String phoneLabel = (String) ContactsContract.CommonDataKinds.Phone.getTypeLabel(context.getResources(), type, customLabel);

        // Check that the phone there is an actual phone number
        if ((phoneNumber != null) && !phoneNumber.isEmpty()) {
            // Strips every run of whitespace, so "+1 555 0100" is stored as "+15550100" in a new
            // PhoneEntry with the label above.
            phoneNumber = phoneNumber.replaceAll("\\s+", "");
            contact.getItems().add(new PhoneEntry(phoneLabel, phoneNumber.trim()));
        }
    }

    public static void applyUri(final Cursor cursor, Contact destination,
                                int columnIndex) {

        String location = cursor.getString(columnIndex);
        if ((location != null) && !location.isEmpty()) {
            destination.setPhotoUri(Uri.parse(location));
        }
    }

    public static void applyBooleanValue(final Cursor cursor, Contact destination,
                                         int columnIndex) {

        int starred = cursor.getInt(columnIndex);
        // Any non-zero value counts as starred: 1 gives true and 0 gives false.
        destination.setStarred(starred != 0);
    }


    public static void applyImageUri(final Cursor cursor, Contact destination,
                                     int columnIndex) {

        String location = cursor.getString(columnIndex);
        if ((location != null) && !location.isEmpty()) {
            destination.setThumbnailUri(Uri.parse(location));
        }
    }
}
