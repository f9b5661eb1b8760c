/*
 * Wraps a Function1 callback in a Runnable so it can be posted with runOnUiThread; running it
 * invokes the callback with true.
 */
package app.feedback;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class KeyboardShownRunnable implements Runnable {

    public final Function1 callback;

    public KeyboardShownRunnable(
            final Function1 callback
    ) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        Function1 callback = this.callback;

        Intrinsics.checkNotNullParameter(callback, "$callback");
        callback.invoke(true);
    }

}
