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
 * both answer the app's error block, code 0 when done. Data held in memory.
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

    @Override
    public void register(BackendServer server) {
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
