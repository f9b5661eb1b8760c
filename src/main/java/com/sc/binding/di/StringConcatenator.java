/*
 * Joins the four arguments in order, with concatPart contributing its toString value.
 */
package com.sc.binding.di;

import runtime.ConcatPart;

public final class StringConcatenator {
    public static String concat(String str, ConcatPart concatPart, String str2, String str3) {
        return str + concatPart + str2 + str3;
    }
}
