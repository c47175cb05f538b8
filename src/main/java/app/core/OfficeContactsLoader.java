/*
 * Fetches office contact settings and flattens them into one OfficeContact per city. execute asks
 * the service for contacts, takes the regions out of the payload and passes them to toContacts.
 * For each titled region, toContacts turns the title into an English country name through
 * toCountryName and toCountryCode, then emits a contact for every city under it. The static
 * ISO3_LOCALES map is built once at class load from the JDK country list, so three-letter region
 * codes can resolve to two-letter locales.
 */
package app.core;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import app.core.startup.SingleTask;

import app.model2.NotificationSettings;
import app.model2.OfficeContact;

import chat4.SettingsDataSource;

public class OfficeContactsLoader implements SingleTask<List<OfficeContact>> {
    // ISO3 country code -> locale of that country
    public static final Map<String, Locale> ISO3_LOCALES;

    static {
        String[] locales = Locale.getISOCountries();
        ISO3_LOCALES = new HashMap<>(locales.length);
        for (String country : locales) {
            Locale locale = new Locale("", country);
            // Keys are upper-cased and toCountryCode looks them up case-sensitively, so a title
            // such as "FRA" maps to the locale for "FR", while "fra" misses the map.
            ISO3_LOCALES.put(locale.getISO3Country().toUpperCase(), locale);
        }
    }

    public final SettingsDataSource service;

    public OfficeContactsLoader(SettingsDataSource service) {
        this.service = service;
    }

    @Override
    public Single<List<OfficeContact>> execute() {
        return service.getContacts()
                .map(settings -> settings.getData().getRegions())
                .map(this::toContacts);
    }

    public final List<OfficeContact> toContacts(List<NotificationSettings.Region> regions) {
        List<OfficeContact> contacts = new ArrayList<>();
        for (NotificationSettings.Region r : regions) {
            // A region with a null or empty title is skipped together with all of its cities.
            if (r.getTitle() == null || r.getTitle().equals("")) {
                continue;
            }
            String country = toCountryName(r.getTitle());
            for (NotificationSettings.City c : r.getCities()) {
                String title = c.getTitle();
                String address = c.getAddress();
                String phone = c.getPhone();
                String email = c.getEmail();
                contacts.add(new OfficeContact(country, title, address, phone, email));
            }
        }
        return contacts;
    }

    public final String toCountryName(String countryCode) {
        // "INTL" is matched in any letter case before any locale lookup.
        if (countryCode.equalsIgnoreCase("INTL")) {
            return "International";
        }
        // Example: "FRA" becomes "FR" through the map, and Locale("", "FR") displays as "France"
        // in English.
        return new Locale("", toCountryCode(countryCode)).getDisplayCountry(Locale.ENGLISH);
    }

    public final String toCountryCode(String code) {
        if (ISO3_LOCALES.containsKey(code)) {
            return Objects.requireNonNull(ISO3_LOCALES.get(code)).getCountry();
        }
        // Codes missing from the map, such as two-letter codes, are passed through unchanged, so
        // "FR" also resolves to "France".
        return code;
    }
}
