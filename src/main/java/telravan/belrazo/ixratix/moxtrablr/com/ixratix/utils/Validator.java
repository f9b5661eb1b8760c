/*
 * Declared nowhere in the tree; written from its one caller (DateAndTime.converToGMT, which checks
 * the server string with it before comparing it with the empty pattern): a string is valid when it
 * has text.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils;

import android.text.TextUtils;

public class Validator {

    public static boolean isStringValid(String value) {
        return !TextUtils.isEmpty(value);
    }
}
