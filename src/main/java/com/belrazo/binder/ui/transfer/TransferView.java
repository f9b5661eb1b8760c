/*
 * The screen that browses a desktop agent's files, as the transfer API reports to it:
 * the listing arrived or failed, a download started, back to the list, load again, and whether the
 * agent's passcode may be entered. Declared nowhere in the tree; written from its caller
 * (DesktopTransferAPI).
 */
package com.belrazo.binder.ui.transfer;

import java.util.List;

public interface TransferView {

    void onGetListCompleted(List<TransferFile> files);

    void onGetListFailed(String message);

    void onDownloadStarted();

    void backToList();

    void reload();

    void setPassportEnabled(boolean enabled);
}
