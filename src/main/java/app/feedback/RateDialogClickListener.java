/*
 * One click listener class serves two dialogs, and kind chooses both the behaviour and the meaning
 * of the two Object fields. Kind 0 treats target as an AlertDialog and payload as a
 * ListPickerConfig, and reports the tapped item. Any other kind treats target as a Function2
 * rate-button callback and payload as the Dialog passed back to it.
 */
package app.feedback;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.sc.ui_components.dialog.RateButtonIndex;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

public final class RateDialogClickListener implements View.OnClickListener {

    /**
     * Only 0 is matched explicitly. Every other value, including negatives, falls to the
     * rate-button branch, so the casts must match the kind used at construction.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public RateDialogClickListener(final int kind, final Object target, final Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(final View v) {
        switch(kind) {
            case 0: {
                final AppCompatDialog dialog = (AlertDialog) target;
                final ListPickerConfig config = (ListPickerConfig) payload;

                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(config, "this$0");

                // Only views tagged with an Integer report a selection; a null view, a missing tag
                // or a non-Integer tag skips onItemClick.
                if (v != null) {
                    Object tag = v.getTag();
                    if (tag != null) {
                        if (tag instanceof Integer) {
                            Function2 onItemClick = (Function2) config.getOnItemClick();
                            Context context = v.getContext();
                            Intrinsics.checkNotNullExpressionValue(context, "v.context");
                            onItemClick.invoke(context, tag);
                        }
                    }
                }

                // Dismissal happens on every kind-0 click, whether or not an item was reported.
                dialog.dismiss();
                return;
            }
            default: {
                final Function2 rateButtonCallback = (Function2) target;
                final Dialog doRateDialog = (Dialog) payload;

                Intrinsics.checkNotNullParameter(rateButtonCallback, "$rateButtonCallback");
                Intrinsics.checkNotNullParameter(doRateDialog, "$doRateDialog");

                // The callback receives the dialog itself; this branch never dismisses it.
                rateButtonCallback.invoke(RateButtonIndex.Button4, doRateDialog);
                return;
            }
        }
    }

}
