package jwt;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

/** A claim backed by its JSON value. */
public class JsonClaim implements JwtClaim {

    private final JsonElement value;

    public JsonClaim(JsonElement value) {
        this.value = value;
    }

    @Override
    public JsonElement asJson() {
        return value;
    }

    /** The claim's array items converted to type; a value that is not an array gives an empty list. */
    @Override
    public <T> List<T> asList(Class<T> type) {
        List<T> list = new ArrayList<>();
        if (value == null || !value.isJsonArray()) {
            return list;
        }
        Gson gson = new Gson();
        JsonArray array = value.getAsJsonArray();
        for (JsonElement item : array) {
            list.add(gson.fromJson(item, type));
        }
        return list;
    }
}
