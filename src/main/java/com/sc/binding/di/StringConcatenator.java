/*
 * Joins the four arguments in order, with concatPart contributing its toString value.
 */
package com.sc.binding.di;

import kotlin.reflect.KClass;

public final class StringConcatenator {
    public static String concat(String messagePrefix, KClass<?> concatPart, String messageSuffix, String trailer) {
        return messagePrefix + concatPart + messageSuffix + trailer;
    }
}
