/*
 * Retry button of the network-error dialog: it dismisses the dialog, logs value 1 under
 * network_error, puts the fragment into the uploading state, which shows the progress dialog, and
 * then calls alertSystemError, which opens its alert only when no dialog is showing.
 */
package drabelio.bio.ui;

import android.content.DialogInterface;

import com.drabelio.android.phone.zbehavior.ui.UIState;

public final class NetworkRetryClickListener implements DialogInterface.OnClickListener {
    public final BioAuthFragment owner;
    public NetworkRetryClickListener(BioAuthFragment cls) {
        this.owner = cls;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.behaviorLogger.logEventValue("network_error", Integer.toString(1));
        owner.updateUploadState(UIState.UPLOADING);
        owner.alertSystemError();
    }
}
