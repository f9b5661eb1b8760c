/*
 * What the customer's exit gestures lead to: the back button, disconnect, exit, leaving the error
 * or summary screen, an expired session and the end of the component
 * (PelvitorExitActionsNavigator).
 */
package com.zennotor.vcc.android.components.navigation.exitActions;

public interface ExitActionsNavigator {
    void backButtonPressed();
    void disconnectPressed();
    void exitButtonPressed();
    void exitErrorScreenPressed();
    void exitSummaryPressed();
    void sessionExpired();
    void terminatePelvitor();
}
