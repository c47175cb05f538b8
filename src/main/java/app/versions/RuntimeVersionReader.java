package app.versions;

import z10.j_2;

public final class RuntimeVersionReader {
    /**
     * Returns null when the class holding the version is missing at runtime.
     */
    public static String readRuntimeVersion() {
        try {
            return j_2.n.toString();
        } catch (NoClassDefFoundError exception) {
            return null;
        }
    }
}
