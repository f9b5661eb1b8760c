/*
 * A transfer source protected by a passcode: whether the passcode must be asked for again, and
 * asking for it. Declared nowhere in the tree; written from its implementation (DesktopTransferAPI).
 */
package com.belrazo.binder.ui.transfer;

public interface TransferPassport {

    boolean checkPassport();

    void inputPassport();
}
