/*
 * Receives a fragment result and, only when its request key matches one fixed key, reads an int
 * choice from the bundle and runs one of two callbacks given at construction. The activity and
 * both callbacks are final fields, so each listener stays bound to one activity and one pair of
 * actions.
 */
package com.sc.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.LifecycleOwnerKt;

import crypto.StringLookup;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.a_2;

public final class MainActivityResultListener implements FragmentResultListener {
    public final MainActivity activity;
    public final Function0 onFirstOption;
    public final Function0 onSecondOption;

    public MainActivityResultListener(MainActivity activity, Function0 onFirstOption, Function0 onSecondOption) {
        this.activity = activity;
        this.onFirstOption = onFirstOption;
        this.onSecondOption = onSecondOption;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        MainActivity activity = this.activity;
        Function0 onFirstOption = this.onFirstOption;
        Function0 onSecondOption = this.onSecondOption;
        Intrinsics.checkNotNullParameter(activity, StringLookup.lookup(25320));
        Intrinsics.checkNotNullParameter(onFirstOption, StringLookup.lookup(25321));
        Intrinsics.checkNotNullParameter(onSecondOption, StringLookup.lookup(25322));
        Intrinsics.checkNotNullParameter(requestKey, StringLookup.lookup(25323));
        // Results under any other request key are ignored, so neither callback runs and nothing is
        // started.
        if (Intrinsics.areEqual(requestKey, StringLookup.lookup(25324))) {
            // Bundle.getInt returns 0 when the key is absent, so a bundle without this entry runs
            // onFirstOption.
            int i = bundle.getInt(StringLookup.lookup(25325));
            // Runs for every matching result before the choice is checked, so it happens even when
            // the int is neither 0 nor 1.
            a_2.c(LifecycleOwnerKt.getLifecycleScope(activity), null, null, new MainActivity$showPromptLocationDialog$1$1(activity, null), 3);
            // The dialog reports 0 for the first option and 1 for the second
            if (i == 0) {
                onFirstOption.invoke();
            } else if (i == 1) {
                onSecondOption.invoke();
            }
        }
    }
}
