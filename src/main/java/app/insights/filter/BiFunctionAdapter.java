/*
 * Lets a Kotlin Function2 stand in for a java.util.function.BiFunction; apply forwards both
 * arguments and casts the result to List, so a non-null, non-List result throws
 * ClassCastException.
 */
package app.insights.filter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.function.BiFunction;

import kotlin.jvm.functions.Function2;

public final class BiFunctionAdapter implements BiFunction {
    public final Function2 function;

    @Override
    public final Object apply(Object t, Object u) {
        Function2 tmp0 = this.function;
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        return (List) tmp0.invoke(t, u);
    }

    public BiFunctionAdapter(Function2 function) {
        this.function = function;
    }
}
