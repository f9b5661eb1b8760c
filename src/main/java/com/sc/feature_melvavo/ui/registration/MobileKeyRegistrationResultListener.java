/*
 * Reacts to a fragment result by reading one boolean from the result bundle. When it is true, the
 * fragment's view model shows loading and hands a soft token server registration job, built with
 * the default primary and secondary texts, to melvaVoServerRegistration (which launches it in the
 * view model's scope). The request key argument is not consulted.
 */
package com.sc.feature_melvavo.ui.registration;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import constants.DefaultStrings;

import crypto.StringDecryptor;

public final class MobileKeyRegistrationResultListener implements FragmentResultListener {
    public final MobileKeyRegistrationFragment fragment;

    public MobileKeyRegistrationResultListener(MobileKeyRegistrationFragment mobileKeyRegistrationFragment) {
        this.fragment = mobileKeyRegistrationFragment;
    }

    @Override // androidx.fragment.app.FragmentResultListener
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        MobileKeyRegistrationFragment mobileKeyRegistrationFragment = this.fragment;
        // Bundle.getBoolean yields false for a missing key, so a bundle without this flag does
        // nothing.
        if (bundle.getBoolean(StringDecryptor.decrypt(37881))) {
            final MobileKeyViewModel viewModel = mobileKeyRegistrationFragment.getViewModel();
            // Loading is shown before the job is handed off, so the indicator is up before any
            // server work begins.
            viewModel.showLoading();
            String primaryText = DefaultStrings.INSTANCE.getPrimaryText();
            String secondaryText = DefaultStrings.INSTANCE.getSecondaryText();
            MelvaVoServerRegistrationKt.melvaVoServerRegistration(viewModel, primaryText, secondaryText);
        }
    }
}
