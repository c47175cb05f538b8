/*
 * Serializable record of one device's registration: an identifier, a registration id and a device
 * type, all fixed in the constructor and never read back by any getter.
 */
package app.model2;

import java.io.Serializable;

public class DeviceRegistration implements Serializable {
    private final String devideIdentifier;
    private final String registrationId;
    private final String deviceType;

    public DeviceRegistration(String devideIdentifier, String registrationId, String deviceType) {
        this.devideIdentifier = devideIdentifier;
        this.registrationId = registrationId;
        this.deviceType = deviceType;
    }
}
