/*
 * Static argument guards that either return the checked reference or throw with the given message.
 */
package com.vise.netexpand.temp;

import java.util.Objects;

public class Utils {
    public static <T> T checkNotNull(T reference, String errorMessage) {
        return Objects.requireNonNull(reference, errorMessage);
    }
    /**
     * Same null test as checkNotNull, but throws IllegalArgumentException rather than
     * NullPointerException.
     */
    public static <T> T checkIllegalArgument(T reference, String errorMessage) {
        if (reference == null) {
            throw new IllegalArgumentException(errorMessage);
        }
        return reference;
    }
    // Throws when the condition is true.
    public static <T> void checkIllegalArgument(boolean illegal, String errorMessage) {
        if (illegal) {
            throw new IllegalArgumentException(errorMessage);
        }
    }
}
