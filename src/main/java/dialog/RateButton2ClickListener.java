/*
 * Handles clicks on the second rating button. After both captured values are passed to Intrinsics.checkNotNullParameter, the
 * stored callback receives RateButtonIndex.Button2 and the dialog.
 */
package dialog;

import android.app.Dialog;
import android.view.View;

import com.sc.ui_components.dialog.RateButtonIndex;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;

public final class RateButton2ClickListener implements View.OnClickListener {
    public final Function2 rateButtonCallback;
    public final Dialog doRateDialog;

    public RateButton2ClickListener(Function2 function2, Dialog dialog) {
        this.rateButtonCallback = function2;
        this.doRateDialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Function2 rateButtonCallback = this.rateButtonCallback;
        Dialog doRateDialog = this.doRateDialog;
        Intrinsics.checkNotNullParameter(rateButtonCallback, "$rateButtonCallback");
        Intrinsics.checkNotNullParameter(doRateDialog, "$doRateDialog");
        // The callback alone decides what the click does; the listener itself neither dismisses
        // the dialog nor reads the clicked View.
        rateButtonCallback.invoke(RateButtonIndex.Button2, doRateDialog);
    }
}
