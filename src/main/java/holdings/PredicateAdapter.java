/*
 * Adapts a Kotlin Function1 to java.util.function.Predicate for Java APIs.
 */
package holdings;

import kotlin.jvm.internal.Intrinsics;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class PredicateAdapter implements Predicate {
	public final Function1 function;

	public PredicateAdapter(Function1 function) {
		this.function = function;
	}

	@Override
	public final boolean test(Object value) {
		Function1 tmp0 = this.function;
		Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
		// The function must return a Boolean; a null result fails on unboxing and any other type
		// fails the cast.
		return (Boolean) tmp0.invoke(value);
	}
}
