/*
 * An IOException subtype that carries only a detail message.
 */
package app.api2;

import java.io.IOException;

public class NoConnectionException extends IOException {
    public NoConnectionException(String s) {
        super(s);
    }
}
