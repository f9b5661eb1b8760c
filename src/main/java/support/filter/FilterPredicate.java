/*
 * Each test call forwards the value to the wrapped function and unboxes its answer.
 */
package support.filter;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a {@code kotlin.jvm.functions.Function1} to
 * {@code java.util.function.Predicate}.
 */
public final class FilterPredicate implements Predicate {

    public final Function1 function;

    public FilterPredicate(Function1 function) {
        this.function = function;
    }

    @Override
    public final boolean test(Object value) {
        // Throws NullPointerException if the function returns null, and ClassCastException if it
        // returns anything but a Boolean.
        return ((Boolean) function.invoke(value)).booleanValue();
    }
}
