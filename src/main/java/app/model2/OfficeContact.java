/*
 * Immutable contact record for one office: country, city, street address, phone and email, all
 * fixed by the constructor and read through getters.
 */
package app.model2;

public class OfficeContact {
    private final String countryTitle;
    private final String cityTitle;
    private final String address;
    private final String phone;
    private final String email;

    /**
     * Each argument is stored as given, with no checks, so any field may be null.
     */
    public OfficeContact(String countryTitle, String cityTitle, String address, String phone, String email) {
        this.countryTitle = countryTitle;
        this.cityTitle = cityTitle;
        this.address = address;
        this.phone = phone;
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public String getCityTitle() {
        return cityTitle;
    }

    public String getCountryTitle() {
        return countryTitle;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }
}
