/*
 * What the build flavour allows (PelvitorFlavorChecker): whether this version may run, whether
 * error dialogs are shown, and the warning about the flavour's environment.
 */
package com.zennotor.vcc.android.helpers;

public interface FlavorChecker {
    void logFlavorVersion();

    boolean isProperVersion();

    boolean isErrorDialogsEnabled();

    void showFlavorEnvironmentWarning();
}
