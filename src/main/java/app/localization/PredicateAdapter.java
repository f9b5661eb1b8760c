/*
 * Wraps a Kotlin one-argument function as a Java Predicate.
 */
package app.localization;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class PredicateAdapter implements Predicate {
    public final Function1 function;

    public PredicateAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final boolean test(Object obj) {
        // Throws NullPointerException on a null result and ClassCastException on a non-Boolean
        // one.
        return ((Boolean) this.function.invoke(obj)).booleanValue();
    }
}
