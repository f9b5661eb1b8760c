/*
 * Joins the four arguments in order, with concatPart contributing its toString value.
 */
package com.sc.binding.di;

import kotlin.reflect.KClass;

public final class StringConcatenator {
    public static String concat(String str, KClass<?> concatPart, String str2, String str3) {
        return str + concatPart + str2 + str3;
    }
}
