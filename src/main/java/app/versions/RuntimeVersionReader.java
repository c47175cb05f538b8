/*
 * Returns the Kotlin runtime's version as text, or null when KotlinVersion cannot be loaded at run
 * time.
 */
package app.versions;

import kotlin.KotlinVersion;

public final class RuntimeVersionReader {
    public static String readRuntimeVersion() {
        try {
            return KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError exception) {
            return null;
        }
    }
}
