/*
 * Handles clicks on the first button of a rating dialog. Each captured value is passed with its
 * name to Intrinsics.checkNotNullParameter, and then the stored two-argument callback is called with RateButtonIndex.Button1
 * and the dialog.
 */
package dialog;

import android.app.Dialog;
import android.view.View;

import com.sc.ui_components.dialog.RateButtonIndex;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;

public final class RateButton1ClickListener implements View.OnClickListener {
    public final Function2 rateButtonCallback;
    public final Dialog doRateDialog;

    public RateButton1ClickListener(Function2 function2, Dialog dialog) {
        this.rateButtonCallback = function2;
        this.doRateDialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Function2 rateButtonCallback = this.rateButtonCallback;
        Dialog doRateDialog = this.doRateDialog;
        Intrinsics.checkNotNullParameter(rateButtonCallback, "$rateButtonCallback");
        Intrinsics.checkNotNullParameter(doRateDialog, "$doRateDialog");
        // The clicked View is ignored; the callback receives only which button was pressed and the
        // dialog that holds it.
        rateButtonCallback.invoke(RateButtonIndex.Button1, doRateDialog);
    }
}
