/*
 * Handles clicks on the fifth rating button. The captured values are passed to Intrinsics.checkNotNullParameter, and then the
 * callback is called with RateButtonIndex.Button5 and the same dialog.
 */
package dialog;

import android.app.Dialog;
import android.view.View;

import com.sc.ui_components.dialog.RateButtonIndex;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;

public final class RateButton5ClickListener implements View.OnClickListener {
    public final Function2 rateButtonCallback;
    public final Dialog doRateDialog;

    public RateButton5ClickListener(Function2 function2, Dialog dialog) {
        this.rateButtonCallback = function2;
        this.doRateDialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Function2 rateButtonCallback = this.rateButtonCallback;
        Dialog doRateDialog = this.doRateDialog;
        Intrinsics.checkNotNullParameter(rateButtonCallback, "$rateButtonCallback");
        Intrinsics.checkNotNullParameter(doRateDialog, "$doRateDialog");
        // Whatever follows, such as closing the dialog, is left to the callback, which receives
        // the dialog for that purpose.
        rateButtonCallback.invoke(RateButtonIndex.Button5, doRateDialog);
    }
}
