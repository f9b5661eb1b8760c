/*
 * The activity of the adaptive UI: it shows the fragment that UIDevice.showAdaptiveUI names in the
 * extras "primary_fragment_clazz" (class name), "primary_fragment_args" and
 * "primary_fragment_tag" on its stack pane (layout_stack), under its action bar and above the
 * bottom bar's stub, which MXActivity configures from the fragment on top. Declared nowhere in the
 * tree; written from its callers and subclasses (HalfFlowDetailActivity shows one of the blank
 * areas that its layout holds hidden).
 */
package com.belrazo.binder.ui.common;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.MXActivity;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.widget.ActionBarView;

public class MXStackActivity extends MXActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        setContentView(R.layout.mx_stack_activity);
        mRootView = findViewById(R.id.stack_root);
        mActionBar = (ActionBarView) findViewById(R.id.stack_action_bar);
        mViewStub = findViewById(R.id.stack_bottom_bar);
        addPrimaryFragmentToStack(savedInstanceState);
    }

    /**
     * Puts the screen's first fragment on the stack: the one the extras name (a subclass may push
     * its own). After a re-creation the fragment manager restores the stack itself.
     */
    public void addPrimaryFragmentToStack(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (savedInstanceState == null && intent != null) {
            String fragmentClass = intent.getStringExtra(UIDevice.EXTRA_FRAGMENT_CLASS);
            if (fragmentClass != null) {
                push(Fragment.instantiate(this, fragmentClass, intent.getBundleExtra(UIDevice.EXTRA_FRAGMENT_ARGS)),
                        intent.getStringExtra(UIDevice.EXTRA_FRAGMENT_TAG));
            }
        }
    }

    public ActionBarView getActionBarView() {
        return mActionBar;
    }

    /** Whether the stack fills the screen: it does, in the phone form it always takes here. */
    public boolean isFullScreen() {
        return true;
    }
}
