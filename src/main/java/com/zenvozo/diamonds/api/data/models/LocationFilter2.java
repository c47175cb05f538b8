/*
 * Location filter of countries, a single state, cities and a flexible-delivery flag, also carrying
 * a flattened locations list. accumulateLocation builds a new filter whose locations combine the
 * other three fields, and toString renders them as one comma-separated line. equals and hashCode
 * cover all five fields, so two filters differing only in locations are unequal. The copy
 * constructor passes each list through ListUtils.copy.
 */
package com.zenvozo.diamonds.api.data.models;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.zenvozo.core.utils.ListUtils;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public class LocationFilter2 implements Serializable {

    @SerializedName("flexibleDelivery")
    private boolean flexibleDelivery;
    @SerializedName("cities")
    private List<String> cities;
    @SerializedName("locations")
    private List<String> locations;
    @SerializedName("state")
    private String state;
    @SerializedName("countries")
    private List<String> countries;

    public LocationFilter2() {
    }

    /**
     * Fills locations in the order countries, state, cities, skipping null lists and an empty or
     * null state; for example countries [US], state NY, cities [Albany] give [US, NY, Albany].
     */
    public LocationFilter2 accumulateLocation() {
        LocationFilter2 locationFilter = new LocationFilter2();
        List<String> locations = new LinkedList<>();
        if (getCountries() != null) {
            locations.addAll(getCountries());
        }
        if (!TextUtils.isEmpty(getState())) {
            locations.add(getState());
        }
        if (getCities() != null) {
            locations.addAll(getCities());
        }

        // cities and countries are set as the same list objects, so the new filter shares them
        // with this one; only locations is a new list.
        locationFilter.setCities(getCities());
        locationFilter.setCountries(getCountries());
        locationFilter.setState(getState());
        locationFilter.setFlexibleDelivery(getFlexibleDelivery());
        locationFilter.setLocations(locations);

        return locationFilter;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LocationFilter2 that = (LocationFilter2) o;
        // locations takes part in equality, so an accumulated filter is unequal to its source
        // whenever the source's locations differ from the built list.
        return flexibleDelivery == that.flexibleDelivery &&
                Objects.equals(cities, that.cities) &&
                Objects.equals(locations, that.locations) &&
                Objects.equals(state, that.state) &&
                Objects.equals(countries, that.countries);
    }

    public List<String> getCities() {
        return cities;
    }

    public List<String> getCountries() {
        return countries;
    }

    public boolean getFlexibleDelivery() {
        return flexibleDelivery;
    }

    public List<String> getLocations() {
        return locations;
    }

    public String getState() {
        return state;
    }

    @Override
    public int hashCode() {
        // Uses the same five fields as equals, keeping equal filters at equal hash codes.
        return Objects.hash(flexibleDelivery, cities, locations, state, countries);
    }

    public void setCities(List<String> cities) {
        this.cities = cities;
    }

    public void setCountries(List<String> countries) {
        this.countries = countries;
    }

    /**
     * The Boolean argument is unboxed into the primitive field, so passing null throws
     * NullPointerException.
     */
    public void setFlexibleDelivery(Boolean flexibleDelivery) {
        this.flexibleDelivery = flexibleDelivery;
    }

    public void setLocations(List<String> locations) {
        this.locations = locations;
    }

    public void setState(String state) {
        this.state = state;
    }

    @Override
    public String toString() {
        // The order here is cities, state, countries, the reverse of accumulateLocation.
        StringBuilder sb = new StringBuilder();
        if (cities != null) {
            for (String city : cities) {
                sb.append(city);
                sb.append(", ");
            }
        }

        if (!TextUtils.isEmpty(state)) {
            sb.append(state);
            sb.append(", ");
        }

        if (countries != null) {
            for (String country : countries) {
                sb.append(country);
                sb.append(", ");
            }
        }

        // Drop the trailing ", "
        if (sb.length() > 1) {
            // Each appended part ends with ", ", so removing the last two characters trims the
            // final separator; for example "Albany, NY, US, " becomes "Albany, NY, US", and an
            // empty builder is left as is.
            sb.deleteCharAt(sb.length() - 1);
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * state and flexibleDelivery are assigned directly; o must not be null.
     */
    public LocationFilter2(LocationFilter2 o) {
        this.flexibleDelivery = o.flexibleDelivery;
        this.cities = ListUtils.copy(o.cities);
        this.locations = ListUtils.copy(o.locations);
        this.state = o.state;
        this.countries = ListUtils.copy(o.countries);
    }
}
