/*
 * Uses Java object serialization into an in-memory buffer, then Base64 with NO_WRAP, so the text
 * has no line breaks; deserialize undoes both steps with the same flag.
 */
package com.zenvozo.core.utils;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Turns a Serializable object into Base64 text for SharedPreferences, and back.
 */
public final class Base64Serializer {

    private Base64Serializer() {
    }

    public static String serialize(Serializable object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            // Closing flushes the stream's buffered block data into bytes, so it must come before
            // toByteArray.
            out.close();
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            // A field that cannot be serialized ends here as NotSerializableException, an
            // IOException.
            throw new IllegalStateException("Could not serialize " + object.getClass().getName(), e);
        }
    }

    /**
     * Reads back what serialize wrote; text that is no such object gives null.
     */
    public static Object deserialize(String text) {
        try {
            // Base64.decode throws IllegalArgumentException on malformed text, caught below.
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            // Malformed Base64, a broken stream or an unknown class all give null.
            return null;
        }
    }

    public static Object deserializeUntyped(String text) {
        return deserialize(text);
    }
}
