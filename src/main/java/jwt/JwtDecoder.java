package jwt;

import android.util.Base64;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Date;

/**
 * Reads the payload of a JWT (header.payload.signature, base64url) without checking its signature.
 */
public class JwtDecoder {

    private final JsonObject payload;

    public JwtDecoder(String token) {
        String[] parts = token.split("\\.");
        if (parts.length != 3) {
            throw new IllegalArgumentException("The token was expected to have 3 parts, but got " + parts.length + ".");
        }
        byte[] bytes = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        payload = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The "exp" claim (seconds since the epoch) as a date, or null when absent. */
    public Date getExpiration() {
        JsonElement exp = payload.get("exp");
        if (exp == null || exp.isJsonNull()) {
            return null;
        }
        return new Date(exp.getAsLong() * 1000L);
    }

    /** The named claim, or null when the payload has no such claim. */
    public JwtClaim getClaim(String name) {
        JsonElement value = payload.get(name);
        return value == null ? null : new JsonClaim(value);
    }
}
