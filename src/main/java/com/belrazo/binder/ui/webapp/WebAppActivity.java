/*
 * Hosts a web page in one of three modes chosen by the intent's integer "type": embedded (10),
 * subscription (20) or page (30). The static start methods build that intent. handleIntent checks
 * the url and title, then picks or lazily creates the mode's fragment and app manager. It then
 * wires a new presenter to that fragment and puts the fragment in the single content container.
 * Each mode keeps its fragment in a field and reuses it across intents. Back presses either close
 * the activity or, for the page mode, return from the page fragment to the subscription fragment.
 */
package com.belrazo.binder.ui.webapp;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.MXActivity;
import com.belrazo.binder.ui.bbcode.IntentUtils;
import com.belrazo.core.webapp.WebAppManager;
import com.belrazo.core.webapp.WebAppManagerFactory;
import com.belrazo.util.Log;

public class WebAppActivity extends MXActivity
{

    /**
     * Both listeners are created once per activity and shared by every fragment that needs that
     * back behaviour.
     */
    public WebAppActivity()
    {
        finishListener = new FinishListener();
        backListener = new BackToSubscriptionListener();
    }

    /**
     * Static accessors let the inner back listener read the fragment fields.
     */
    public static WebAppFragment getSubscriptionFragment(WebAppActivity webappactivity)
    {
        return webappactivity.subscriptionFragment;
    }

    public static WebAppFragment getPageFragment(WebAppActivity webappactivity)
    {
        return webappactivity.pageFragment;
    }

    public void onConfigurationChanged(Configuration configuration)
    {
        super.onConfigurationChanged(configuration);
    }

    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_webapp);
        Log.d(TAG, "onCreate(savedInstanceState={}, intent={})...", bundle, getIntent());
        // A null bundle means a fresh start, so only then is the launching intent processed. A
        // recreated activity does not rebuild its fragments from the intent.
        if(bundle == null)
        {
            handleIntent(getIntent());
        } else
        {
            // On recreation, back listeners are attached only to fragments already held in fields.
            if(embeddedFragment != null)
                embeddedFragment.setBackListener(finishListener);
            if(subscriptionFragment != null)
                subscriptionFragment.setBackListener(finishListener);
            if(pageFragment != null)
                pageFragment.setBackListener(backListener);
        }
    }

    /**
     * A new intent reuses this activity. handleIntent then either reloads the current fragment or
     * switches to another one.
     */
    public void onNewIntent(Intent intent)
    {
        Log.d(TAG, "onNewIntent...");
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * Passing a non-null "from" makes the fragment show it as the left action-bar text, which acts
     * as the back button.
     */
    public static void startEmbeddedApp(Context context, String url, String from, String title)
    {
        Intent intent = IntentUtils.createIntent(context, WebAppActivity.class, "url", url);
        intent.putExtra("title", title);
        intent.putExtra("from", from);
        intent.putExtra("type", 10);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startSubscriptionApp(Context context, String url, String from, String title)
    {
        Intent intent = IntentUtils.createIntent(context, WebAppActivity.class, "url", url);
        intent.putExtra("title", title);
        intent.putExtra("from", from);
        intent.putExtra("type", 20);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * "from" is an empty string, not null, so the left action-bar button is still shown for page
     * apps.
     */
    public static void startPageApp(Context context, String url, String title)
    {
        Intent intent = IntentUtils.createIntent(context, WebAppActivity.class, "url", url);
        intent.putExtra("title", title);
        intent.putExtra("from", "");
        intent.putExtra("type", 30);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Finishes the activity on a missing intent, url, title or unknown type. Otherwise it shows
     * the mode's fragment with a presenter built from this intent.
     */
    private void handleIntent(Intent intent)
    {
        if(intent == null)
        {
            Log.e(TAG, "handleIntent failed: no intent!");
            finish();
            return;
        }
        String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        String from = intent.getStringExtra("from");
        // A missing "type" extra falls back to 10, the embedded mode.
        int type = intent.getIntExtra("type", 10);
        // Both null and empty strings are rejected here.
        if(TextUtils.isEmpty(url))
        {
            Log.e(TAG, "handleIntent failed: invalid url({})", url);
            finish();
            return;
        }
        if(TextUtils.isEmpty(title))
        {
            Log.e(TAG, "handleIntent failed: invalid title({})", title);
            finish();
            return;
        }
        FragmentManager fragmentmanager = getSupportFragmentManager();
        WebAppManager webappmanager;
        WebAppFragment webappfragment;
        boolean subscriptionApp;
        // 10: embedded app, 20: subscription app, 30: page app
        if(type == 10)
        {
            // Lazy creation keeps one embedded fragment for the activity's lifetime; its back
            // press closes the activity.
            if(embeddedFragment == null)
            {
                embeddedFragment = new WebAppFragment();
                embeddedFragment.setBackListener(finishListener);
            }
            webappfragment = embeddedFragment;
            webappmanager = WebAppManagerFactory.getInstance().getEmbeddedAppManager();
            // The boolean given to WebAppViewData as its first argument is false only for type 10.
            subscriptionApp = false;
        } else
        if(type == 20)
        {
            if(subscriptionFragment == null)
            {
                // The subscription field holds an ActionBarWebAppFragment, a subtype of
                // WebAppFragment.
                subscriptionFragment = new ActionBarWebAppFragment();
                subscriptionFragment.setBackListener(finishListener);
            }
            webappfragment = subscriptionFragment;
            webappmanager = WebAppManagerFactory.getInstance().getSortedSubscriptionAppManager();
            subscriptionApp = true;
        } else
        if(type == 30)
        {
            if(pageFragment == null)
            {
                pageFragment = new WebAppFragment();
                // The page fragment uses backListener, so back from a page returns to the
                // subscription fragment when one exists.
                pageFragment.setBackListener(backListener);
            }
            webappfragment = pageFragment;
            // Page apps use the same sorted subscription app manager as subscription apps.
            webappmanager = WebAppManagerFactory.getInstance().getSortedSubscriptionAppManager();
            subscriptionApp = true;
        } else
        {
            Log.e(TAG, "handleIntent failed: invalid type({})", Integer.valueOf(type));
            finish();
            return;
        }
        Log.d(TAG, "handleIntent(url={}, title={}, from={})...", url, title, from);
        com.belrazo.binder.ui.webapp.WebAppContract.WebAppViewData webappviewdata = new com.belrazo.binder.ui.webapp.WebAppContract.WebAppViewData(subscriptionApp, url, title, from);
        (new WebAppPresenter(webappviewdata, webappmanager)).setView(webappfragment);
        int containerId = R.id.webapp_content;
        // The fragment now in the container decides whether to reload, swap or just add.
        WebAppFragment currentFragment = (WebAppFragment)fragmentmanager.findFragmentById(containerId);
        FragmentTransaction fragmenttransaction = fragmentmanager.beginTransaction();
        // A fragment can be added only once, so reused fragments skip the add.
        if(!webappfragment.isAdded())
            fragmenttransaction.add(containerId, webappfragment, null);
        // When the same fragment is already showing, its view is not created again, so the url is
        // reloaded directly.
        if(currentFragment == webappfragment)
        {
            webappfragment.reloadUrl();
            fragmenttransaction.show(webappfragment);
        } else
        if(currentFragment != null)
        {
            // A different fragment in the container is removed so only the chosen one stays
            // visible.
            fragmenttransaction.remove(currentFragment);
            fragmenttransaction.show(webappfragment);
        }
        fragmenttransaction.commit();
    }

    private static final String TAG = "WebAppActivity";
    private WebAppFragment embeddedFragment;
    /**
     * Closes the activity when back is pressed.
     */
    private final com.belrazo.binder.ui.webapp.WebAppFragment.ActionBarBackListener finishListener;
    private WebAppFragment pageFragment;
    private WebAppFragment subscriptionFragment;
    /**
     * Goes back from the page fragment to the subscription fragment.
     */
    private final com.belrazo.binder.ui.webapp.WebAppFragment.ActionBarBackListener backListener;

    private class FinishListener
        implements com.belrazo.binder.ui.webapp.WebAppFragment.ActionBarBackListener
    {

        public void onBackPressed()
        {
            finish();
        }

        FinishListener()
        {
        }
    }


    /**
     * Hides the page fragment and shows the subscription fragment. If no subscription fragment was
     * ever created, it closes the activity.
     */
    private class BackToSubscriptionListener
        implements com.belrazo.binder.ui.webapp.WebAppFragment.ActionBarBackListener
    {

        public void onBackPressed()
        {
            FragmentManager fragmentmanager = getSupportFragmentManager();
            if(getSubscriptionFragment(WebAppActivity.this) == null)
            {
                finish();
                return;
            } else
            {
                FragmentTransaction fragmenttransaction = fragmentmanager.beginTransaction();
                fragmenttransaction.hide(getPageFragment(WebAppActivity.this));
                if(getSubscriptionFragment(WebAppActivity.this).isAdded())
                    fragmenttransaction.show(getSubscriptionFragment(WebAppActivity.this));
                else
                    fragmenttransaction.add(R.id.webapp_content, getSubscriptionFragment(WebAppActivity.this), null);
                fragmenttransaction.commit();
                return;
            }
        }

        BackToSubscriptionListener()
        {
        }
    }

}
