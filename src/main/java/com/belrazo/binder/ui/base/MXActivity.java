/*
 * Base activity that stops startup unless the application and feature flags are initialized,
 * applies locale and branding to its context, and hosts a fragment stack in the R.id.layout_stack
 * pane. All push overloads lead to pushFragment. pop, showDialog and onResume share mIsPaused: a
 * pop or dialog requested while paused is remembered and replayed on the next onResume.
 * attachConfiguration reads the fragment in the stack pane and lets it configure the action bar
 * and bottom bar. A back stack listener registered in onCreate forwards changes to the
 * onSystemBackStackChanged hook and is removed in onDestroy.
 */
package com.belrazo.binder.ui.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.common.LocaleManager;
import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.SPUtils;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.color.ColorUtil;
import com.belrazo.mvp.BrandingContextWrapper;
import com.belrazo.sdk.ChatClient;
import com.belrazo.util.Log;

import crypto.WindowFlagUtil;

import java.util.ArrayList;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class MXActivity extends AppCompatActivity implements MvpView, AlertDialogFragment.OnClickListener {

    public static final int ALERT_ACTION_DLG_ID = 101;
    public static final int ALERT_DLG_ID = 100;
    public static final String EXTRA_FINISH_ACTIVITY = "finishActivity";
    public static final String EXTRA_HIDE_NEGIATIVE = "negativeHidden";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_RAW_DATA = "data";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_TITLE_RES_ID = "titleResId";
    public static final String EXTRA_UPDATE_LOCALE = "extra_update_locale";
    /**
     * ALERT_DLG_ID, ALERT_ACTION_DLG_ID and INPUT_DLG_ID use this base and the two values just
     * above it, 100 to 102.
     */
    public static final int FRAMEWORK_DLG_BASE = 100;
    public static final int INPUT_DLG_ID = 102;

    // activity states
    public static final int RUNNING = 1000;
    public static final int PAUSED = 1001;
    public static final int DESTROYED = 1002;
    private static final String TAG = MXActivity.class.getSimpleName();
    // the list of pending dialog we are showing-on resume
    private WeakHashMap pendingDialogs = new WeakHashMap();
    // strong references to the pending dialog tags so their entries stay until onResume
    private final ArrayList<String> pendingDialogTags = new ArrayList<>();
    private boolean updateLocale = true;

    static {
        // Runs once when the class is first loaded, so the internal SDK is initialized before any
        // subclass instance is created or attached.
        ApplicationDelegate.getInstance().initInternalSDK();
    }

    /**
     * Cleared in onResume and set in onPause; pop and showDialog read it to choose between acting
     * now and waiting for resume.
     */
    public boolean mIsPaused;
    public boolean mIsPop;
    public ActionBarView mActionBar;
    public ViewStub mViewStub;
    public View mRootView;

    @Override
    public void attachBaseContext(Context newBase) {
        Log.d(TAG, "attachBaseContext()");
        // The locale is applied to the incoming context first, and that result is then wrapped for
        // branding; the listener is notified only after super has attached the context.
        super.attachBaseContext(BrandingContextWrapper.create(LocaleManager.setLocale(newBase), this));
        if(ChatClient.getOnBaseContextAttachedListener()!=null){
            ChatClient.getOnBaseContextAttachedListener().onBaseContextAttached(this);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is recorded, so each gesture writes the timestamp once rather than on
        // every move; the event always goes on to super unchanged.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            SPUtils.put(this, "last_active_timestamp", System.currentTimeMillis());
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate()");
        super.onCreate(savedInstanceState);

        // Each guard returns before any window, fragment manager or orientation setup, so an
        // activity closed here never registers backStackListener.
        if(!ApplicationDelegate.isInitialized() && !isFinishing()){
            finish();
            return;
        }

        if (!Flaggr.getInstance().isInitialized()) {
            finish();
            return;
        }

        // Also catches an activity that was already finishing on entry: the first guard skips
        // finish() in that case but does not return.
        if (isFinishing()) {
            return;
        }

        // If either screenshot flag is disabled the window gets FLAG_SECURE, once via addFlags and
        // once through WindowFlagUtil with FLAG_SECURE as both value and mask.
        if (!Flaggr.getInstance().isEnabled(R.bool.enable_take_screenshots)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        if (!Flaggr.getInstance().isEnabled(R.bool.enable_screenshot)) {
            WindowFlagUtil.setWindowFlags(this.getWindow(), WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        super.getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);

        // Phones are locked to portrait unless a subclass overrides isAutoRotate to return true;
        // other devices keep their default orientation.
        if (AndroidUtils.isPhone(this) && !isAutoRotate()) {
            // only support portrait
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (isNeedSetStatusBarColor()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The status bar uses the branding color darkened by 0.15; subclasses opt out by
            // overriding isNeedSetStatusBarColor.
            window.setStatusBarColor(ColorUtil.darken(OrgBranding.getInstance().getBrandingColor(), 0.15f));
        }

        Intent intent = getIntent();
        if (intent != null) {
            Bundle args = intent.getBundleExtra("primary_fragment_args");
            // Example: no "primary_fragment_args" bundle gives true, a bundle without the key
            // gives true, and a bundle holding EXTRA_UPDATE_LOCALE false gives false.
            updateLocale = args == null || args.getBoolean(EXTRA_UPDATE_LOCALE, true);
        }
    }

    public boolean isAutoRotate() {
        return false;
    }

    public boolean isNeedSetStatusBarColor() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AndroidUtils.unbindDrawables(mRootView);
        // Takes out the listener handed to the fragment manager in onCreate.
        getSupportFragmentManager().removeOnBackStackChangedListener(backStackListener);
        // The shared top activity is cleared only while it still points here, so a newer activity
        // that has already resumed is left in place.
        if (ApplicationDelegate.getTopActivity() == this) {
            ApplicationDelegate.setTopActivity(null);
        }
        MXProgressHUD.destory(this);
    }

    @Override
    public void onPause() {
        mIsPaused = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        mIsPaused = false;
        super.onResume();

        // Dialogs queued by showDialog while paused are shown now on the support fragment manager,
        // then the queue is emptied so none is shown twice.
        for (String tag : (Set<String>) pendingDialogs.keySet()) {
            DialogFragment dialog = (DialogFragment) pendingDialogs.get(tag);
            dialog.show(getSupportFragmentManager(), tag);
        }
        pendingDialogs.clear();
        pendingDialogTags.clear();

        // Replays a pop requested while paused, clearing the flag first so it runs once.
        if (mIsPop) {
            mIsPop = false;
            getSupportFragmentManager().popBackStack();
        }

        ApplicationDelegate.setTopActivity(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * The fragment currently in R.id.layout_stack decides both bars, so call this after the stack
     * pane changes.
     */
    public void attachConfiguration() {
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.layout_stack);
        configureActionBar(f);
        configureBottomBar(f);
    }

    private void configureActionBar(Fragment f) {
        // Route action bar clicks to the fragment
        if (mActionBar != null && (f instanceof View.OnClickListener)) {
            mActionBar.setOnClickListener((View.OnClickListener) f);
        }

        // A factory that returns a null configuration leaves the action bar visibility as it was;
        // a fragment that is not a factory hides the bar.
        if (f instanceof SimpleBarConfigurationFactory) {
            SimpleBarConfiguration config = ((SimpleBarConfigurationFactory) f).getBarConfiguration(isRootView());
            if (config != null && mActionBar != null) {
                mActionBar.setActionBarConfiguration(config);
                mActionBar.setVisibility(View.VISIBLE);
            }
        } else if(mActionBar != null){
            mActionBar.setVisibility(View.GONE);
        }
    }

    private void configureBottomBar(Fragment f) {
        // Nothing happens when the fragment is not a factory or returns null, so an earlier bottom
        // bar setup stays as it is.
        if (f instanceof SimpleBottomBarConfigurationFactory) {
            SimpleBottomBarConfiguration config = ((SimpleBottomBarConfigurationFactory) f).getBottomBarConfiguration(isRootView());
            if (config != null) {
                config.configure(mViewStub);
            }
        }
    }

    /**
     * While paused only mIsPop is set, so several calls made while paused still lead to a single
     * replay in onResume.
     */
    public void pop() {
        if (!mIsPaused) {
            mIsPop = false;
            getSupportFragmentManager().popBackStack();
        } else {
            mIsPop = true;
        }
    }

    public void push(Class<? extends Fragment> fragmentClass) {
        push(fragmentClass, null);
    }

    public void push(Class<? extends Fragment> fragmentClass, Bundle args) {
        push(Fragment.instantiate(this, fragmentClass.getName(), args));
    }

    public void push(Fragment fragment) {
        push(fragment, null);
    }

    /**
     * Uses the R.id.layout_stack pane; the pane overloads below take another container id and
     * always pass a null tag.
     */
    public void push(Fragment fragment, String tag) {
        pushFragment(fragment, tag, R.id.layout_stack);
    }

    public void push(Class<? extends Fragment> fragmentClass, int pane) {
        push(fragmentClass, null, pane);
    }

    public void push(Class<? extends Fragment> fragmentClass, Bundle args, int pane) {
        push(Fragment.instantiate(this, fragmentClass.getName(), args), pane);
    }

    public void push(Fragment fragment, int pane) {
        pushFragment(fragment, null, pane);
    }

    private void pushFragment(Fragment fragment, String tag, int pane) {
        // A null fragment is ignored without error.
        if (fragment == null) {
            return;
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = supportFragmentManager.beginTransaction();
        // add the fragment to the pane and put it on the back stack
        ft.add(pane, fragment, tag);
        ft.setTransition(FragmentTransaction.TRANSIT_NONE);
        // Receives the same tag given for the fragment; the tagless push overloads pass null.
        ft.addToBackStack(tag);
        ft.commit();
    }

    public Fragment findFragmentById(int id) {
        return getSupportFragmentManager().findFragmentById(id);
    }

    public Fragment findFragmentByTag(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * True when H() returns 0 or 1; the result is passed to the bar factories in
     * configureActionBar and configureBottomBar.
     */
    public boolean isRootView() {
        return getSupportFragmentManager().getBackStackEntryCount() <= 1;
    }

    public boolean isTopView(Class<? extends Fragment> clazz) {
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.layout_stack);
        // False when the stack pane is empty; subclasses of clazz also match because isInstance is
        // used.
        return f != null && clazz.isInstance(f);
    }

    public void showDialog(DialogFragment dialog, String tag) {

        Log.i(TAG, "showDialog(), tag={}, mIsPaused={}", tag, mIsPaused);

        if (mIsPaused) {
            pendingDialogTags.add(tag);
            pendingDialogs.put(tag, dialog);
        } else {
            dialog.show(super.getSupportFragmentManager(), tag);
        }
    }

    /**
     * Empty default dialog callbacks; subclasses override only the ones they need.
     */
    @Override
    public void onClickPositive(AlertDialogFragment dlg) {

    }

    @Override
    public void onClickNeutral(AlertDialogFragment dlg) {

    }

    @Override
    public void onClickNegative(AlertDialogFragment dlg) {

    }

    @Override
    public void showProgress() {
        MXProgressHUD.show(this);
    }

    @Override
    public void hideProgress() {
        MXProgressHUD.dismiss();
    }

    @Override
    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * No-op hook called by backStackListener on every back stack change.
     */
    public void onSystemBackStackChanged() {
    }

    public interface IBackPressedListener {
        /**
         * @return true if back has been pressed
         */
        boolean onBack();
    }

    public interface IMenuPressedListener {
        /**
         * @return true if menu has been pressed
         */
        boolean onMenu();
    }

    public interface IBackStackChangedListener {
        /**
         * Called when back stack is changed
         */
        void onBackStackChanged();
    }

    private FragmentManager.OnBackStackChangedListener backStackListener = new FragmentManager.OnBackStackChangedListener() {
        @Override
        public void onBackStackChanged() {
            MXActivity.this.onSystemBackStackChanged();
        }
    };
}
