/*
 * Activity base of the app's web browser screen; its createIntent opens a URL there
 * (Navigator.navigateToWebBrowser). Declared nowhere in the tree (com.belrazo.fetch holds an
 * empty base of the same name); written from Navigator.
 */
package com.belrazo.binder.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.belrazo.binder.ui.app.DefaultWebBrowserActivity;

public abstract class BaseActivity2 extends AppCompatActivity {

    /**
     * The browser screen for url (under WebBrowserFragment's "web_url" key); a new task when the
     * context is not an activity, as the link handler passes the application context.
     */
    public static Intent createIntent(Context context, String url) {
        Intent intent = new Intent(context, DefaultWebBrowserActivity.class);
        intent.putExtra("web_url", url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
