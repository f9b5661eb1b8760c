/*
 * Handles key presses on the full-content notification view. On a back key press, and only while
 * the fragment's view model does not report back as blocked, it pops navigation. The popOnBack
 * flag, fixed at construction, chooses between the plain back-stack pop and the full-content pop.
 * Each event reads the view model's current values.
 */
package com.sc.feature_notifications.ui.notification;

import android.view.KeyEvent;
import android.view.View;

import crypto.StringLookup;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationFullContentKeyListener implements View.OnKeyListener {

    public final NotificationMessageFullContentFragment fragment;

    public final boolean popOnBack;

    public NotificationFullContentKeyListener(boolean popOnBack, NotificationMessageFullContentFragment fragment) {
        this.fragment = fragment;
        this.popOnBack = popOnBack;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        NotificationMessageFullContentFragment fragmentToRefer = this.fragment;
        boolean popOnBack = this.popOnBack;
        // Fails fast on a null fragment, before any view model access.
        Intrinsics.checkNotNullParameter(fragmentToRefer, StringLookup.get(21891));
        // Acts only on a back key press while not blocked; every key event is consumed
        if (!fragmentToRefer.getViewModel().isFullBankingShown().getValue().booleanValue() && keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // Reached only on the down action (0) of the back key (4), so the key-up of the same
            // press is consumed without a second pop.
            if (popOnBack) {
                fragmentToRefer.getViewModel().getNavigationActions().popBackStack();
            } else {
                fragmentToRefer.getViewModel().getNavigationActions().popBackStackFromFullContent();
            }
        }
        return true;
    }
}
