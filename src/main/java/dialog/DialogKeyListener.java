package dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.sc.ui_components.dialog.DialogLevel;
import com.sc.ui_components.dialog.RdcUiDialogFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Intercepts the back key on a dialog fragment. It dismisses with result -1 only when the dialog
 * is cancelable and its level equals DialogLevel.LOW; other keys pass through.
 */
public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final boolean cancelable;
    public final int level;
    public final RdcUiDialogFragment fragment;

    public DialogKeyListener(boolean cancelable, int level, RdcUiDialogFragment rdcUiDialogFragment) {
        this.cancelable = cancelable;
        this.level = level;
        this.fragment = rdcUiDialogFragment;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean cancelable = this.cancelable;
        int level = this.level;
        RdcUiDialogFragment fragment = this.fragment;
        RdcUiDialogFragment.Companion companion = RdcUiDialogFragment.Companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The back key is always consumed
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A cancelable dialog at any other level stays open, and so does a non-cancelable one
            // at LOW.
            if (cancelable && DialogLevel.LOW.getLevel() == level) {
                fragment.dismissWithResult(-1);
            }
            // Returning true stops the Dialog's default cancel on back, so a dialog that fails the
            // check above cannot be closed with the back key.
            return true;
        }
        // Other keys return false, so the dialog handles them in its normal way.
        return false;
    }
}
