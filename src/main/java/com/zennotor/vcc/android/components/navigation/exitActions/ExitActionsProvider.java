/*
 * What each exit step does (BaseExitActionsProvider and its minimizable and non-minimizable
 * forms): asking before disconnecting, closing, leaving the error, initialization, summary or an
 * expired session, and going back.
 */
package com.zennotor.vcc.android.components.navigation.exitActions;

public interface ExitActionsProvider {
    void askForDisconnect();
    void disconnectAndClose();
    void exitAVWithCC();
    void exitCC();
    void exitError();
    void exitInitialization();
    void exitNWC();
    void exitSessionExpired();
    void exitSummary();
    void openInteractionView();
    void openPreviousScreen();
    void terminatePelvitor();
}
