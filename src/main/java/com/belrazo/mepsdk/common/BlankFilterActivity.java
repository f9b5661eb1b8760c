/*
 * Hosts one filter screen inside a shared toolbar layout. onCreate picks the fragment from the
 * intent's extra_view_type string, gives it all the intent extras and adds it to the container.
 * The Cancel, Clear all and apply buttons all go to onClick, which either finishes with
 * RESULT_CANCELED or forwards the action to the current fragment through FilterListener. A
 * fragment that does not implement FilterListener receives no clear or apply calls.
 */
package com.belrazo.mepsdk.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.BaseActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.b.FilterWebFragment;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.trigger.TriggerFilterFragment;

public class BlankFilterActivity extends BaseActivity implements View.OnClickListener {

    public Button leftButton;
    public Button clearAllButton;
    public TextView titleView;
    public Button applyButton;
    /**
     * Set once in onCreate; it stays null when the intent has no recognized view type, and then
     * apply and clear do nothing.
     */
    public Fragment currentFragment;

    public final void applyFilter() {
        if (currentFragment != null && currentFragment instanceof FilterListener) {
            ((FilterListener) currentFragment).apply();
        }
    }

    public final void clearFilters() {
        if (currentFragment != null && currentFragment instanceof FilterListener) {
            ((FilterListener) currentFragment).clear();
        }
    }

    /**
     * INVISIBLE keeps the Clear all button's space in the toolbar, whereas hideApplyButton uses
     * GONE so the apply button takes no space.
     */
    public void hideClearAllButton() {
        if (clearAllButton != null) {
            clearAllButton.setVisibility(View.INVISIBLE);
        }
    }

    public void hideApplyButton() {
        if (applyButton != null) {
            applyButton.setVisibility(View.GONE);
        }
    }

    /**
     * Dispatches by view id: btn_left cancels and closes, btn_right clears, btn_apply applies.
     */
    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.btn_left) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        } else if (id == R.id.btn_right) {
            clearFilters();
        } else if (id == R.id.btn_apply) {
            applyFilter();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_layout);
        leftButton = (Button) findViewById(R.id.btn_left);
        clearAllButton = (Button) findViewById(R.id.btn_right);
        titleView = (TextView) findViewById(R.id.tv_title);
        applyButton = (Button) findViewById(R.id.btn_apply);
        // Each view is set up only when findViewById found it, so a missing id skips that view
        // without stopping the rest of the setup.
        if (leftButton != null) {
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setText(R.string.Cancel);
            leftButton.setOnClickListener(this);
        }
        if (clearAllButton != null) {
            clearAllButton.setVisibility(View.VISIBLE);
            clearAllButton.setText(R.string.clear_all);
            clearAllButton.setOnClickListener(this);
        }
        if (applyButton != null) {
            applyButton.setOnClickListener(this);
        }
        if (titleView != null) {
            titleView.setText(R.string.filters);
        }
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("extra_view_type")) {
            String viewType = intent.getStringExtra("extra_view_type");
            // Only these two strings select a fragment; any other value leaves currentFragment
            // null and nothing is added to the container.
            if ("extra_trigger_filter_view".equals(viewType)) {
                currentFragment = new TriggerFilterFragment();
            } else if ("extra_contacts_filter_view".equals(viewType)) {
                currentFragment = new FilterWebFragment();
            }
            if (currentFragment != null) {
                // The fragment receives the whole extras bundle, including extra_view_type itself.
                currentFragment.setArguments(intent.getExtras());
                addFragmentToContainer(getSupportFragmentManager(), currentFragment);
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes straight away, without calling setResult and without passing the key to
        // the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Implemented by the hosted fragment so that it can act on the toolbar's apply and clear
     * buttons.
     */
    public interface FilterListener {
        void apply();
        void clear();
    }
}
