/*
 * Returns quietly for null and throws ClassCastException for any non-null argument.
 */
package com.belrazo.maintabs;

public abstract class NullCastChecker {

    public static void check(Object obj) {
        if (obj == null) {
            return;
        }
        throw new ClassCastException();
    }
}
