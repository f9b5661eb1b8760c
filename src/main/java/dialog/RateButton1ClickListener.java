/*
 * Handles clicks on the first button of a rating dialog. Each captured value is passed with its
 * name to o_2.f, and then the stored two-argument callback is called with RateButtonIndex.Button1
 * and the dialog.
 */
package dialog;

import android.app.Dialog;
import android.view.View;

import com.sc.ui_components.dialog.RateButtonIndex;

import fd0.o_2;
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
        o_2.f(rateButtonCallback, "$rateButtonCallback");
        o_2.f(doRateDialog, "$doRateDialog");
        // The clicked View is ignored; the callback receives only which button was pressed and the
        // dialog that holds it.
        rateButtonCallback.invoke(RateButtonIndex.Button1, doRateDialog);
    }
}
