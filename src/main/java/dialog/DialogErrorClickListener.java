package dialog;

import android.view.View;

import com.sc.ui_components.dialog.MessageInfo;
import com.sc.ui_components.dialog.RdcUiDialogFragment;
import com.sc.ui_components.utils.TrackGenericPopupErrorUtils;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles a click on an error dialog: it slides the content away, dismisses the fragment with the
 * result code chosen when the listener was built, and, if the attached info is a MessageInfo with
 * messages, reports the first message through TrackGenericPopupErrorUtils.
 */
public final class DialogErrorClickListener implements View.OnClickListener {
    public final RdcUiDialogFragment fragment;
    public final int resultCode;
    public final Serializable info;

    public DialogErrorClickListener(RdcUiDialogFragment rdcUiDialogFragment, int resultCode, Serializable serializable) {
        this.fragment = rdcUiDialogFragment;
        this.resultCode = resultCode;
        this.info = serializable;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RdcUiDialogFragment fragment = this.fragment;
        int resultCode = this.resultCode;
        Serializable info = this.info;
        RdcUiDialogFragment.Companion companion = RdcUiDialogFragment.Companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The content is slid out before the dismissal is requested.
        fragment.slideContent(false);
        fragment.dismissWithResult(resultCode);
        // info can be any Serializable; null or other types fail instanceof, so nothing is tracked
        // for them.
        if (info instanceof MessageInfo) {
            MessageInfo messageInfo = (MessageInfo) info;
            // Checking for an empty list keeps get(0) from throwing IndexOutOfBoundsException.
            if (!messageInfo.getMessageList().isEmpty()) {
                TrackGenericPopupErrorUtils tracker = TrackGenericPopupErrorUtils.INSTANCE;
                TrackGenericPopupErrorUtils.trackGenericErrorPopup(messageInfo.getMessageList().get(0));
            }
        }
    }
}
