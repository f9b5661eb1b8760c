/*
 * Handles clicks on the third rating button. The captured callback and dialog are each given to
 * Intrinsics.checkNotNullParameter with their names, and then the callback is called with RateButtonIndex.Button3 and the
 * dialog.
 */
package dialog;

import android.app.Dialog;
import android.view.View;

import com.sc.ui_components.dialog.RateButtonIndex;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;

public final class RateButton3ClickListener implements View.OnClickListener {
    public final Function2 rateButtonCallback;
    public final Dialog doRateDialog;

    public RateButton3ClickListener(Function2 function2, Dialog dialog) {
        this.rateButtonCallback = function2;
        this.doRateDialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Function2 rateButtonCallback = this.rateButtonCallback;
        Dialog doRateDialog = this.doRateDialog;
        Intrinsics.checkNotNullParameter(rateButtonCallback, "$rateButtonCallback");
        Intrinsics.checkNotNullParameter(doRateDialog, "$doRateDialog");
        // The button index is fixed in this class, so one separate listener instance is needed for
        // each button.
        rateButtonCallback.invoke(RateButtonIndex.Button3, doRateDialog);
    }
}
