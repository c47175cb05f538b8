/*
 * Holds the option lists of a second form (endorsements, cities, countries, states, company types
 * and rating reasons) and offers a copy constructor that rebuilds every list through
 * ListUtils.copy.
 */
package app.release;

import com.zenvozo.core.utils.ListUtils;

import java.io.Serializable;
import java.util.List;

public class IxdeTixFormValues implements Serializable {
    private List<FilterOption> endorsements;
    private List<FilterOption> cities;
    private List<FilterOption> countries;
    private List<FilterOption> states;
    private List<FilterOption> mainCompanyTypes;
    private List<FilterOption> subCompanyTypes;
    private List<FilterOption> ratingReasons;


    /**
     * The argument must be non-null, since its fields are read directly. Each of the seven lists
     * is copied here by hand, so a field added later but left out of this constructor would be
     * null in the copy.
     */
    public IxdeTixFormValues(IxdeTixFormValues ixdeTixFormValues) {
        this.endorsements = ListUtils.copy(ixdeTixFormValues.endorsements);
        this.cities = ListUtils.copy(ixdeTixFormValues.cities);
        this.mainCompanyTypes = ListUtils.copy(ixdeTixFormValues.mainCompanyTypes);
        this.subCompanyTypes = ListUtils.copy(ixdeTixFormValues.subCompanyTypes);
        this.countries = ListUtils.copy(ixdeTixFormValues.countries);
        this.states = ListUtils.copy(ixdeTixFormValues.states);
        this.ratingReasons = ListUtils.copy(ixdeTixFormValues.ratingReasons);
    }

    /**
     * Getters return the stored references directly; this class declares no setters.
     */
    public List<FilterOption> getEndorsements() {
        return endorsements;
    }

    public List<FilterOption> getCountries() {
        return countries;
    }

    public List<FilterOption> getCities() {
        return cities;
    }

    public List<FilterOption> getStates() {
        return states;
    }

    public List<FilterOption> getMainCompanyTypes() {
        return mainCompanyTypes;
    }

    public List<FilterOption> getSubCompanyTypes() {
        return subCompanyTypes;
    }

    public List<FilterOption> getRatingReasons() {
        return ratingReasons;
    }
}
