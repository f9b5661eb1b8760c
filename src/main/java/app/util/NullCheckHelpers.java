/*
 * Static helper that passes three values, each with its own name, to NullChecks.checkParameter in
 * the order given.
 */
package app.util;

import androidx.compose.runtime.d_2;

import app.checks.NullChecks;

public final class NullCheckHelpers {

    /**
     * Checks three parameters against null, each with its own parameter name.
     */
    public static void checkNotNullParams(QuickActionItem obj1, String name1, d_2 obj2, String name2,
            ParamSlot obj3, String name3) {
        NullChecks.checkParameter(obj1, name1);
        NullChecks.checkParameter(obj2, name2);
        NullChecks.checkParameter(obj3, name3);
    }
}
