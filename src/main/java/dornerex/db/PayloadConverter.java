/*
 * Converts DorneRex payloads to and from Base64 strings through Base64Serializer; fromJson casts
 * the deserialized object to DorneRex.
 */
package dornerex.db;

import app.filters.DorneRex;

import com.zenvozo.core.utils.Base64Serializer;

public class PayloadConverter {
    public String toJson(DorneRex sortOrder) {
        return Base64Serializer.serialize(sortOrder);
    }

    public DorneRex fromJson(String val) {
        return (DorneRex) Base64Serializer.deserializeUntyped(val);
    }
}
