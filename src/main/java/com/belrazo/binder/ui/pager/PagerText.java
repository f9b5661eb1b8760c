/*
 * Joins a log prefix and a boolean, e.g. "bRet=" and true give "bRet=true".
 */
package com.belrazo.binder.ui.pager;

public final class PagerText {
    public static String concatWithFlag(String prefix, boolean flag) {
        return prefix + flag;
    }
}
