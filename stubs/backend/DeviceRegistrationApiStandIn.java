package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.backend.BackendServer.Account;
import stubs.backend.BackendServer.HttpError;
import stubs.backend.BackendServer.Request;
import stubs.backend.BackendServer.Response;

/**
 * Stand-in for the back end behind the app's app/core/DeviceRegistrationApi: the push-notification
 * devices of each account. Register adds (or renews) a device's push token, unregister removes it;
 * both answer the app's error block, code 0 when done. It also serves the settings the API reads:
 * the regional offices (by region, with their cities) and the legal documents by name, as HTML.
 * Data held in memory.
 */
public final class DeviceRegistrationApiStandIn implements BackendServer.Api {

    /** A registered device: the app's device id, its push token, its platform. */
    public static final class Device {
        public final String deviceId;
        public final String pushToken;
        public final String platform;

        Device(String deviceId, String pushToken, String platform) {
            this.deviceId = deviceId;
            this.pushToken = pushToken;
            this.platform = platform;
        }
    }

    private final Map<Long, List<Device>> devices = new ConcurrentHashMap<>();

    /** Legal documents by name, keyed in the answer by the name with a lower-case first letter. */
    private final Map<String, String> documents = new ConcurrentHashMap<>();
    /** Regions (country code or INTL) with their offices: city, address, phone, e-mail. */
    private final Map<String, List<String[]>> offices = new java.util.LinkedHashMap<>();

    public DeviceRegistrationApiStandIn() {
        documents.put("MemberLicenseAgreement", "<h1>Member license agreement</h1><p>The member may use the service for the trade.</p>");
        documents.put("CodeOfConduct", "<h1>Code of conduct</h1><p>Members deal honestly.</p>");
        documents.put("PrivacyPolicy", "<h1>Privacy policy</h1><p>Member data is used to run the service.</p>");
        offices.put("USA", new CopyOnWriteArrayList<>(java.util.Collections.singletonList(
                new String[]{"New York", "580 Fifth Avenue", "+1 212 555 0100", "ny@example.test"})));
        offices.put("BEL", new CopyOnWriteArrayList<>(java.util.Collections.singletonList(
                new String[]{"Antwerp", "Hoveniersstraat 30", "+32 3 555 0100", "antwerp@example.test"})));
        offices.put("INTL", new CopyOnWriteArrayList<>(java.util.Collections.singletonList(
                new String[]{"Support", "Online", "+1 800 555 0100", "support@example.test"})));
    }

    @Override
    public void register(BackendServer server) {
        server.route("GET", "api/Settings/Contacts", r -> {
            server.requireAccount(r);
            List<Map<String, Object>> regions = new ArrayList<>();
            for (Map.Entry<String, List<String[]>> e : offices.entrySet()) {
                List<Map<String, Object>> cities = new ArrayList<>();
                for (String[] c : e.getValue()) {
                    Map<String, Object> city = new java.util.LinkedHashMap<>();
                    city.put("title", c[0]);
                    city.put("address", c[1]);
                    city.put("phone", c[2]);
                    city.put("email", c[3]);
                    cities.add(city);
                }
                Map<String, Object> region = new java.util.LinkedHashMap<>();
                region.put("title", e.getKey());
                region.put("cities", cities);
                regions.add(region);
            }
            Map<String, Object> data = new java.util.LinkedHashMap<>();
            data.put("regions", regions);
            return Response.data(data);
        });
        server.route("GET", "api/Settings/LegalDocuments/{name}", r -> {
            server.requireAccount(r);
            String name = r.param("name");
            String html = documents.get(name);
            if (html == null) {
                throw new HttpError(404, 404, "No legal document named " + name + ".");
            }
            Map<String, Object> data = new java.util.LinkedHashMap<>();
            data.put(Character.toLowerCase(name.charAt(0)) + name.substring(1), html);
            return Response.data(data);
        });
        server.route("POST", "api/PushNotifications/Devices/Register", r -> {
            Account account = server.requireAccount(r);
            Device device = device(r);
            List<Device> list = devices.computeIfAbsent(account.accountId, k -> new CopyOnWriteArrayList<>());
            list.removeIf(d -> d.deviceId.equals(device.deviceId));
            list.add(device);
            return Response.error(200, 0, "");
        });
        server.route("POST", "api/PushNotifications/Devices/Unregister", r -> {
            Account account = server.requireAccount(r);
            Device device = device(r);
            List<Device> list = devices.get(account.accountId);
            boolean removed = list != null
                    && list.removeIf(d -> d.deviceId.equals(device.deviceId) && d.pushToken.equals(device.pushToken));
            return removed ? Response.error(200, 0, "") : Response.error(200, 404, "The device is not registered.");
        });
    }

    private static Device device(Request r) {
        JsonObject body = r.json();
        String deviceId = string(body, "devideIdentifier");
        String token = string(body, "registrationId");
        if (deviceId == null || deviceId.isEmpty() || token == null || token.isEmpty()) {
            throw new HttpError(400, 400, "The device identifier and the registration id are required.");
        }
        String platform = string(body, "deviceType");
        return new Device(deviceId, token, platform == null ? "" : platform);
    }

    private static String string(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    // ---- what tests read ----

    /** The devices registered for the account, in the order registered. */
    public List<Device> devices(long accountId) {
        List<Device> list = devices.get(accountId);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }
}
