/*
 * Stand-in for the identity-verification SDK's bio framework (com.alipay.mobile.security.bio, not in
 * the tree, not served), which the behaviour captcha (BehaviorActivity, BioAuthFragment) runs on.
 * The activity a bio screen's fragments live in. It is started by an intent carrying the host's
 * BioAppDescription (EXTRA_APP_DESCRIPTION); sendResponse hands the answer back to the host as the
 * activity's result (EXTRA_RESPONSE).
 */
package com.alipay.mobile.security.bio.workspace;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.alipay.mobile.security.bio.service.BioAppDescription;

public class BioFragmentContainer extends FragmentActivity {
    public static final String EXTRA_APP_DESCRIPTION = "bio_app_description";
    public static final String EXTRA_RESPONSE = "bio_fragment_response";

    protected BioAppDescription mBioAppDescription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mBioAppDescription = (BioAppDescription) getIntent().getSerializableExtra(EXTRA_APP_DESCRIPTION);
        super.onCreate(savedInstanceState);
    }

    public BioAppDescription getAppDescription() {
        return mBioAppDescription;
    }

    public void sendResponse(BioFragmentResponse response) {
        setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_RESPONSE, response));
    }

    public void finishActivity(boolean animate) {
        finish();
    }
}
