/*
 * Exit button of the network-error dialog: it dismisses the dialog, logs value 0 under
 * network_error and ends the flow with result code 207 and no upload result.
 */
package drabelio.bio.ui;

import android.content.DialogInterface;

public final class NetworkExitClickListener implements DialogInterface.OnClickListener {
    public final BioAuthFragment owner;

    public NetworkExitClickListener(BioAuthFragment cls) {
        this.owner = cls;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.behaviorLogger.logEventValue("network_error", Integer.toString(0));
        owner.responseWithCode(207, null);
    }
}
