/*
 * Shared base for the app's screens. A static initializer sets up the ChatClient domain from
 * stored preferences before any instance exists. onCreate finishes the activity early unless both
 * ApplicationDelegate and Flaggr are initialized; otherwise it applies the screenshot policy and
 * status bar styling. Each instance records itself in the static currentActivity while alive,
 * applies the saved locale in attachBaseContext and onResume through getLocale and updateContext,
 * and starts the status update service on every resume. Touch-downs store a last-active timestamp,
 * and helper methods add or push fragments into a container.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.common.ContextWrapper;

import crypto.WindowFlagUtil;

import java.util.Locale;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice.UserStatusUpdateHandlerService;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.ConfigUtils;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.StatusBarUtil;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set in onCreate, onResume and onPause and cleared only in onDestroy, so it holds the latest
     * instance to pass through those callbacks, even a paused one.
     */
    public  static Activity currentActivity;
    /**
     * Resources of the context most recently passed to updateContext, captured before its
     * configuration is changed.
     */
    public static Resources lastResources;
    /**
     * Result of the last getLocale call; each call first resets it to English before matching.
     */
    public static Locale currentLocale;

    /*
     * Following static block reads the stored domain name from preferences and sets up
     * ChatClient with it when the ApplicationDelegate is not initialized.
     */
    static {
        PreferenceManager.getDomainName(MEPAppConfig.getContext());
        ApplicationDelegate.isInitialized();
        // Setup runs only when the delegate is not yet initialized and a domain name is stored;
        // with a null domain, ChatClient is left untouched.
        if(!com.belrazo.binder.ui.app.ApplicationDelegate.isInitialized() && PreferenceManager.getDomainName(MEPAppConfig.getContext()) != null){
            ChatClient.setupDomain(PreferenceManager.getDomainName(MEPAppConfig.getContext()), null, null, null);
        }
    }


    /*
     * This methods returns locale for Chinese, English and Spanish based on string passed as input
     * inside try-catch block.
     */
    public static Locale getLocale(String locale) {
        // The default is written before the try, so a null argument, whose equalsIgnoreCase
        // throws, returns English with an empty country, while an unknown code such as "fr" ends
        // in the else branch as en_US.
        currentLocale = new Locale(Locale.ENGLISH.getLanguage(), Locale.ENGLISH.getCountry());
        try {
            // Matching ignores case, so "ZH-hans" also maps to zh_CN.
            if (locale.equalsIgnoreCase("zh_CN") || locale.equalsIgnoreCase("zh-Hans")) {//Chinese - Simplified
                currentLocale = new Locale(Locale.SIMPLIFIED_CHINESE.getLanguage(), Locale.SIMPLIFIED_CHINESE.getCountry());
            } else if (locale.equalsIgnoreCase("zh_TW") || locale.equalsIgnoreCase("zh-Hant")) {//Chinese - Traditional
                currentLocale =
                        new Locale(Locale.TRADITIONAL_CHINESE.getLanguage(), Locale.TRADITIONAL_CHINESE.getCountry());
            } else if (locale.equalsIgnoreCase("en_GB") || locale.equalsIgnoreCase("en-GB")) {//English GB
                currentLocale = new Locale(Locale.ENGLISH.getLanguage(), Locale.UK.getCountry());
            } else if (locale.equalsIgnoreCase("es")) {//Spanish
                // Only an exact "es" in any case maps to Spanish; "es_ES" falls through to en_US.
                currentLocale = new Locale("es","ES");
            } else {//Default - English US
                currentLocale = new Locale(Locale.ENGLISH.getLanguage(), Locale.US.getCountry());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return currentLocale;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static Locale getSystemLocale(Configuration config) {
        // Needs API 24; returns the first, highest-priority entry of the locale list.
        return config.getLocales().get(0);
    }

    @SuppressWarnings("deprecation")
    public static void setSystemLocaleLegacy(Configuration config, Locale locale) {
        config.locale = locale;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static void setSystemLocale(Configuration config, Locale locale) {
        config.setLocale(locale);
    }

    public static void setLocale (String locale, Context context){
        try {
            // updateContext returns the same context it was given, so MEPAppConfig ends up holding
            // that context with its resources updated.
            MEPAppConfig.setContext(updateContext(context, getLocale(locale)));
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private static Context updateContext(Context context, Locale targetLocale) {
        try {
            Context ctx = context;

            // The JVM default is first reset to the locale these resources currently use, then
            // switched to the target on success; if an earlier step throws, the default may be
            // left at the old locale.
            lastResources = ctx.getResources();
            Locale systemLocale = lastResources.getConfiguration().locale;
            Locale.setDefault(systemLocale);

            // Only the locale is set on this fresh Configuration before it is applied to the
            // context's resources.
            Configuration config = new Configuration();
            config.locale = targetLocale;

            Resources res = ctx.getResources();
            res.updateConfiguration(config, res.getDisplayMetrics());
            // Language and country are passed separately, for example "zh" and "CN" for zh_CN.
            ChatClient.setLanguage(context, targetLocale.getLanguage(), targetLocale.getCountry());
            Locale.setDefault(targetLocale);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Exceptions are printed and the original context is still returned, so callers never get
        // null here.
        return context;
    }

    public void addFragmentToContainer(FragmentManager fragmentManager, Fragment fragment) {
        try{
            // popBackStack is called as many times as the back stack count reports; the loop bound
            // re-reads it on each pass.
            if (fragmentManager.getBackStackEntryCount() > 0) {
                for(int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
                    fragmentManager.popBackStack();
                }
            }

            // The transaction is built on this activity's support manager, not on the manager
            // passed in, and always targets R.id.container_body. Any exception is printed and
            // swallowed.
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container_body, fragment, fragment.getClass().getName());
            fragmentTransaction.addToBackStack(fragment.getClass().getSimpleName());
            fragmentTransaction.commit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void startStatusUpdateService() {
        Intent intent = new Intent(this, UserStatusUpdateHandlerService.class);
        intent.putExtra("service_action", true);
        // Called from every onResume, so the service receives a new start intent each time a
        // subclass returns to the foreground.
        startService(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This finishes and returns before any window setup. When the activity is already
        // finishing, this branch is skipped and the Flaggr check below still runs.
        if ((!com.belrazo.binder.ui.app.ApplicationDelegate.isInitialized()) && (!this.isFinishing())){
            this.finish();
            ApplicationDelegate.isInitialized();
            return;
        }
        // Second gate: without Flaggr initialized, the activity finishes before any flags or
        // window changes.
        if (!Flaggr.getInstance().isInitialized()) {
            finish();
            return;
        }
        // When the ACL-FUN-539 preference is on, the screenshot flag is enabled. When it is off,
        // the flag is disabled and FLAG_SECURE also blocks screenshots and screen recording of
        // this window.
        if(PreferenceManager.getACLFUNConfig(MEPAppConfig.getContext(), "ACL-FUN-539")){
            Flaggr.getInstance().enable(R.bool.enable_take_screenshots);
        }else{
            Flaggr.getInstance().disable(R.bool.enable_take_screenshots);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Assigned only after both gates pass, so an activity finished above never becomes
        // currentActivity here.
        currentActivity = this;
        // The header background colour is reused as the status bar colour and decides the status
        // bar text colour below.
        int statusBarColor = ConfigUtils.getHeaderBgColor(this);
        Window window = getWindow();
        WindowFlagUtil.applyFlags(window, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
        // Passing 0 clears any system UI visibility flags set earlier on the decor view.
        window.getDecorView().setSystemUiVisibility(0);

        View contentView = ((ViewGroup) window.findViewById(android.R.id.content)).getChildAt(0);
        // This is null when no layout has been set yet, and the fit-system-windows step is then
        // skipped.
        if (contentView != null) {
            ViewCompat.setFitsSystemWindows(contentView, false);
            ViewCompat.requestApplyInsets(contentView);
        }

        StatusBarUtil.setStatusBarTextColor(statusBarColor, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        currentActivity = this;
        //get manually set locale from sharedPreferences and set to it.
        String locale = PreferenceManager.getISO(this, null);
        // A null or empty ISO preference leaves the current locale unchanged.
        if (!TextUtils.isEmpty(locale)){
            setLocale(locale, this.getBaseContext());
        }
        //Start the Status updating service when we come to the foreground
        startStatusUpdateService();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ContextWrapper.wrap(newBase, this));
        //get manually set locale from sharedPreferences and set to it.
        String locale = PreferenceManager.getISO(this, null);
        if(!TextUtils.isEmpty(locale)) {
            setLocale(locale, newBase);
        }
        // The listener is notified only after the locale has been applied.
        if(ChatClient.getOnBaseContextAttachedListener()!= null){
            ChatClient.getOnBaseContextAttachedListener().onBaseContextAttached(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the shared reference to null only when it still holds this instance.
        if (currentActivity == this) {
            currentActivity = null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Every configuration change that reaches here recreates the activity, so onCreate,
        // attachBaseContext and the locale logic run again.
        recreate();
    }

    // Stores the time of the user's last touch.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN writes, so each gesture stores one timestamp, in epoch milliseconds, at
        // its start; the event is still dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            PreferenceManager.setLastActiveTimestampUser(this, System.currentTimeMillis());
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onPause() {
        super.onPause();
        currentActivity = this;
    }

    public boolean popFragment(FragmentManager fragmentManager) {
        // Returns true only after a single popBackStack call on a non-null manager whose back
        // stack is not empty;
        // otherwise nothing is called and false is returned.
        if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
            return true;
        }

        return false;
    }

    public void pushFragment(FragmentManager fragmentManager, Fragment fragment, int containerId) {
        // Does nothing when the fragment or manager is null or containerId is not positive.
        if (fragment != null && fragmentManager != null && containerId > 0) {
            // Unlike addFragmentToContainer, this uses the given manager, names the entry with the
            // full class name, sets no transition and allows the state loss.
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(containerId, fragment, fragment.getClass().getName());
            fragmentTransaction.addToBackStack(fragment.getClass().getName());
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_NONE);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }
}
