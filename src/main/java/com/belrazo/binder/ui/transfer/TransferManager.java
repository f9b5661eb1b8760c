/*
 * Holds the file-transfer source the transfer screens browse (the desktop agent's, which the agent
 * login sets): its API for a transfer view, its name, its sign-out label, sign-out and sign-in
 * again. Declared nowhere in the tree; written from its callers (AgentLoginFragment sets the
 * source; DesktopTransferManager implements it).
 */
package com.belrazo.binder.ui.transfer;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

public final class TransferManager {

    private static final TransferManager INSTANCE = new TransferManager();

    private TransferManagerInterface transferManagerInterface;

    private TransferManager() {
    }

    public static TransferManager getInstance() {
        return INSTANCE;
    }

    public void setTransferManagerInterface(TransferManagerInterface transferManagerInterface) {
        this.transferManagerInterface = transferManagerInterface;
    }

    /** The API of the source set last, for a transfer screen; null while none is set. */
    public TransferAPI getAPI(TransferView transferView) {
        return transferManagerInterface == null ? null : transferManagerInterface.getAPI(transferView);
    }

    public interface TransferManagerInterface {

        TransferAPI getAPI(TransferView transferView);

        String getName();

        int getSignOutNameRes();

        void logout(Activity activity);

        void reLogin(FragmentManager manager, Context context, String reuseToken, String usrId);
    }
}
