/*
 * Hosts one BinderFragment in binder_container and forwards activity results and back presses to
 * it. On create it reuses a fragment already in the container, or builds a DefaultBinderFragment
 * whose arguments copy the intent extras. The new fragment replaces the old one when the old
 * fragment's entity differs from the intent's UserBinderVO. Otherwise it is added. A new intent is
 * stored and the activity recreated, so onCreate makes that comparison again. On phones,
 * non-portrait configurations are pushed back to portrait unless auto-rotate is on.
 */
package com.belrazo.binder.ui.conversation;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.MXActivity;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.FragmentUtil;
import com.belrazo.binder.ui.vo.EntityVO;
import com.belrazo.binder.ui.vo.UserBinderVO;

import org.parceler.Parcels;

public class BinderActivity extends MXActivity {

    /**
     * Assigned in onCreate, so the forwarding methods check it for null.
     */
    private BinderFragment binderFragment; // Binder fragment

    public BinderActivity() {
    }

    public static Intent newIntent(Context context) {
        // The activity class comes from Navigator for 0 rather than naming this class directly.
        Intent intent = new Intent(context, Navigator.getActivity(0));
        // Starting an activity from an application context outside any task needs
        // FLAG_ACTIVITY_NEW_TASK, or the start fails.
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (binderFragment != null) {
            binderFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        if (binderFragment != null) {
            // True means the fragment consumed the press, so the default back handling is skipped.
            if (binderFragment.onBack()) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation != Configuration.ORIENTATION_PORTRAIT) {
            // Phones stay in portrait unless auto-rotate is enabled
            if (AndroidUtils.isPhone(this) && !isAutoRotate()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_conversation);

        FragmentManager fm = getSupportFragmentManager();
        // After a recreate or restore, the fragment manager may already hold the fragment, and
        // looking it up first avoids attaching a second one.
        binderFragment = (BinderFragment) FragmentUtil.findFragmentById(fm, R.id.binder_container);
        Intent intent = getIntent();
        boolean needReplaceFragment = false;

        if (intent != null) {
            EntityVO currentVO = null;
            if (binderFragment != null) {
                currentVO = binderFragment.getUserBinderVO();
            }
            // Without an existing fragment there is nothing to compare, and the code below does a
            // plain add.
            UserBinderVO userBinderVO = (UserBinderVO) Parcels.unwrap(intent.getParcelableExtra("UserBinderVO"));
            // A different binder was requested than the one already shown
            if (currentVO != null && !currentVO.equals(userBinderVO)) {
                needReplaceFragment = true;
            }
        }

        // Example: on first launch binderFragment is null and no replacement is flagged, so the
        // fragment is added. After a recreate for a different binder, the old fragment is found
        // and mismatches, so it is replaced.
        if ((binderFragment == null || needReplaceFragment)) {

            binderFragment = (BinderFragment) Fragment.instantiate(this, DefaultBinderFragment.class.getName());
            Bundle bundle = new Bundle();
            if (intent != null) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    // All extras, including UserBinderVO, become the fragment's arguments.
                    bundle.putAll(extras);
                }
            }
            if (needReplaceFragment) {
                FragmentUtil.replaceFragmentById(getSupportFragmentManager(), binderFragment, bundle, "binder_fragment", R.id.binder_container);
            } else {
                FragmentUtil.addFragmentById(getSupportFragmentManager(), binderFragment, bundle, "binder_fragment", R.id.binder_container);
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before recreate, so that getIntent in the rebuilt onCreate returns
        // this intent and not the original one.
        super.setIntent(intent);
        recreate();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
