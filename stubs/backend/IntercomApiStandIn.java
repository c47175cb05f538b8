package stubs.backend;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import stubs.backend.BackendServer.Account;
import stubs.backend.BackendServer.Response;

/**
 * Stand-in for the back end behind the app's intercom/api/IntercomApi: the Intercom identity
 * verification hash of the signed-in user, an HMAC-SHA256 of the user's Intercom id
 * ("accountId_memberId", the id the app logs in to Intercom with) under the stand-in's own secret,
 * in hex. It also names the Intercom workspace the stand-in's users belong to, which
 * BackendSetting stores in the app's Intercom setting: an app id and an SDK key of the form the
 * Intercom SDK accepts that name no workspace, so Intercom initializes; BackendSetting points its own
 * requests at the stand-in's loopback address, where they fail quietly (no Intercom server is reached).
 */
public final class IntercomApiStandIn implements BackendServer.Api {

    public static final String APP_ID = "standin";
    public static final String API_KEY = "android_sdk-stand-in-key-that-names-no-intercom-workspace";

    private static final byte[] SECRET = "intercom-identity-secret-of-the-stand-in".getBytes(StandardCharsets.UTF_8);

    @Override
    public void register(BackendServer server) {
        server.route("GET", "api/Intercom/UserHash/Android", r -> {
            Account account = server.requireAccount(r);
            return Response.data(hash(account.accountId + "_" + account.contactId));
        });
    }

    /** The hash the stand-in gives for an Intercom user id. */
    public static String hash(String userId) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SECRET, "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(userId.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            throw new IllegalStateException(e);
        }
    }
}
