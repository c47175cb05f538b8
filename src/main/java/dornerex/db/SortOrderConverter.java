/*
 * Converts a Negotiation to and from a Base64 string through Base64Serializer; fromJson casts the
 * deserialized object to Negotiation.
 */
package dornerex.db;

import com.zenvozo.core.utils.Base64Serializer;

import app.filters.Negotiation;

public class SortOrderConverter {
    public String toJson(Negotiation sortOrder) {
        return Base64Serializer.serialize(sortOrder);
    }

    public Negotiation fromJson(String val) {
        return (Negotiation) Base64Serializer.deserializeUntyped(val);
    }
}
