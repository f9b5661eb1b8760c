/*
 * Adapts a Kotlin Function1 into an androidx lifecycle Observer: each changed value is passed to
 * the function, and its return value is dropped.
 */
package lifecycle.observer;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class FunctionObserver implements Observer {

    public final Function1 function;

    @Override
    public final void onChanged(Object t) {
        this.function.invoke(t);
    }

    public FunctionObserver(Function1 block) {
        super();
        this.function = block;
    }

}
