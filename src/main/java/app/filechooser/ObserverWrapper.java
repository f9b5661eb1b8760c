/*
 * Adapts a single-argument Kotlin function into a lifecycle Observer, so each changed value is
 * passed straight to that function.
 */
package app.filechooser;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class ObserverWrapper implements Observer {
    public final Function1 callback;

    public ObserverWrapper(Function1 function1) {
        this.callback = function1;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Function1 function1 = this.callback;
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }
}
