/*
 * Checks an argument, throwing IllegalArgumentException with the given message when it is null.
 */
package net.raldario.gokugamerhd.utils;

public class Validate {

    public static void notNull(Object object, String message) {
        if (object == null) {
            throw new IllegalArgumentException(message);
        }
    }
}
