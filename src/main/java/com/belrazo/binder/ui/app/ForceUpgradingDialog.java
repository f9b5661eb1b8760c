/*
 * The forced-upgrade notice of the chat shell (ApplicationDelegate tracks isForceUpgrading), whose
 * listener MainActivity implements. Declared nowhere in the tree; written from that one use: nothing
 * shows the dialog or calls its listener, so the listener has no members.
 */
package com.belrazo.binder.ui.app;

public class ForceUpgradingDialog {

    public interface OnForceUpgradingListener {
    }
}
