/*
 * Click handler that closes an AlertDialog and then notifies its ListPickerConfig owner through
 * onClose, passing the Activity it was built with.
 */
package app.feedback;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DismissAndCallListener implements View.OnClickListener {

    public final AlertDialog dialog;
    public final ListPickerConfig owner;
    public final Activity context;

    public DismissAndCallListener(
            final AlertDialog dialog,
            final ListPickerConfig adapter,
            final Activity context
    ) {
        this.dialog = dialog;
        this.owner = adapter;
        this.context = context;
    }

    @Override
    public final void onClick(final View v) {
            AppCompatDialog dialog = this.dialog;
            ListPickerConfig owner = this.owner;
            Activity context = this.context;
            Intrinsics.checkNotNullParameter(dialog, "$dialog");
            Intrinsics.checkNotNullParameter(owner, "this$0");
            Intrinsics.checkNotNullParameter(context, "$context");
            // The dialog is dismissed before onClose is invoked, so onClose always runs after
            // dismissal, and the dialog stays closed even if onClose throws.
            dialog.dismiss();
            owner.getOnClose().invoke(context);
    }
}
