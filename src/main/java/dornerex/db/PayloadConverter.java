package dornerex.db;

import filters.BuyerGroup;

import com.zenvozo.core.utils.Base64Serializer;

/**
 * Despite the method names, values are stored as Base64 serialized objects, not JSON.
 */
public class PayloadConverter {
    public String toJson(BuyerGroup sortOrder) {
        return Base64Serializer.serialize(sortOrder);
    }

    public BuyerGroup fromJson(String val) {
        // The cast fails at runtime if the stored data holds another type.
        return (BuyerGroup) Base64Serializer.deserializeUntyped(val);
    }
}
