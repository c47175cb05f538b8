/*
 * Converts Offer payloads with Base64Serializer to and from the string OfferDaoImpl stores in the
 * payload column.
 */
package dornerex.db;

import com.zenvozo.core.utils.Base64Serializer;

import app.filters.Offer;

public class OfferConverter {

    public String serialize(Offer value) {
        return Base64Serializer.serialize(value);
    }

    public Offer deserialize(String value) {
        return (Offer) Base64Serializer.deserializeUntyped(value);
    }
}
