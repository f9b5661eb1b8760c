/*
 * Runs a stored Kotlin function when a dialog button is clicked, whichever dialog or button fired.
 */
package app.dialog;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class InvokeClickListener implements DialogInterface.OnClickListener {

    public final Function0 action;

    public InvokeClickListener(Function0 function0) {
        this.action = function0;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Function0 function0 = this.action;
        // A null action makes the click a no-op instead of throwing.
        if (function0 != null) {
            function0.invoke();
        }
    }
}
