/*
 * Dialog click listener whose final action field is always null, so onClick never invokes anything
 * and a click has no effect.
 */
package app.dialog;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class NullActionClickListener implements DialogInterface.OnClickListener {

    public final Function0 action = null;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Function0 function0 = this.action;
        if (function0 != null) {
            function0.invoke();
        }
    }
}
