package app.model2;

import java.io.Serializable;
import java.util.List;

/**
 * The back end's settings block with the regional offices: each region (a country code, or INTL)
 * with the offices of its cities.
 */
public class NotificationSettings implements Serializable {

    private List<Region> regions;

    public List<Region> getRegions() {
        return regions;
    }

    public static class Region implements Serializable {
        private String title;
        private List<City> cities;

        public String getTitle() {
            return title;
        }

        public List<City> getCities() {
            return cities;
        }
    }

    public static class City implements Serializable {
        private String title;
        private String address;
        private String phone;
        private String email;

        public String getTitle() {
            return title;
        }

        public String getAddress() {
            return address;
        }

        public String getPhone() {
            return phone;
        }

        public String getEmail() {
            return email;
        }
    }
}
