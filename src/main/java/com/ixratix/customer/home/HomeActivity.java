/*
 * Hosts the customer home screen: onCreate inflates the home layout, passes the activity to the
 * event-bus instance, places a CustomerHomeFragment in the home container through a fragment
 * transaction, and installs ChatListFilter for chat selection. When a client delegate exists and a
 * valid branding color is configured, onCreate also applies that color. onDestroy hands the
 * activity back to the bus, and onLogoutEvent, marked for bus delivery, closes the activity stack
 * on one event id.
 */
package com.ixratix.customer.home;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.common.ToolKit;
import com.belrazo.util.Log;
import com.squareup.otto.Subscribe;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.BaseActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.adapters.CustomerHomeFragment;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.ActivitiesUtils;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.ConfigUtils;

public class HomeActivity extends BaseActivity {

    public static final String TAG = "HomeActivity";
    public ConstraintLayout contentLayout;
    public FragmentManager fragmentManager;
    public CustomerHomeFragment homeFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning early skips the layout, bus and fragment setup, but onDestroy still calls into
        // the bus, so its catch also covers an activity that never got that far.
        if (isFinishing()) {
            Log.w(TAG, "finish in onCreate()");
            return;
        }
        super.setContentView(R.layout.activity_home);
        BusProvider.getInstance().register(this);
        this.contentLayout = (ConstraintLayout) findViewById(R.id.home);
        if (this.homeFragment == null) {
            Fragment existing = getSupportFragmentManager().findFragmentById(R.id.home);
            this.homeFragment = existing instanceof CustomerHomeFragment ? (CustomerHomeFragment) existing : new CustomerHomeFragment();
        }
        this.fragmentManager = getSupportFragmentManager();
        if (!this.homeFragment.isAdded()) {
            FragmentTransaction beginTransaction = this.fragmentManager.beginTransaction();
            // add the home fragment into the container, then commit
            beginTransaction.add(R.id.home, this.homeFragment, null);
            beginTransaction.commit();
        }
        ToolKit.setSelectChatsFilter(new ChatListFilter());
        // Both checks must pass; otherwise the chat client keeps its existing appearance.
        if (ChatClient.getClientDelegate() != null && ConfigUtils.getBrandingColor() != ConfigUtils.INVALID_COLOR) {
            ChatClient.getClientDelegate().getAppearanceManager().getBrandingColorAppearance().setBrandingColor(ConfigUtils.getBrandingColor());
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any exception from the bus call is caught and logged, so onDestroy always completes
        // after super.onDestroy has run.
        try {
            BusProvider.getInstance().unregister(this);
        } catch (Exception unused) {
            Log.e(TAG, "unregister error");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // swallow the back key
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, keyEvent);
        }
        // Returning true marks the back press as handled, so the default behaviour of finishing
        // the activity never runs.
        return true;
    }

    @Subscribe
    public void onLogoutEvent(ActionEvent event) {
        // Every other event id is ignored. On a match, the framework activities are closed and the
        // profile interactor is released before this activity finishes.
        if (event.getId() == 170) {
            ActivitiesUtils.finishAllBelrazoActivities(this);
            MyProfileInteractorImpl.getInstance().release();
            finish();
        }
    }
}
