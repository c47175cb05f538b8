package jwt;

import com.google.gson.JsonElement;

import java.util.List;

/** One claim of a JWT payload. */
public interface JwtClaim {

    JsonElement asJson();

    <T> List<T> asList(Class<T> type);
}
