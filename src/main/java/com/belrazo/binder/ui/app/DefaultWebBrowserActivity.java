/*
 * The app's web browser screen (Navigator's WEB_BROWSER_ACTIVITY): shows WebBrowserFragment for
 * the URL that BaseActivity2.createIntent puts in the "web_url" extra. Declared nowhere in the
 * tree; written from Navigator.
 */
package com.belrazo.binder.ui.app;

import android.os.Bundle;

import com.belrazo.binder.ui.base.BaseActivity2;
import com.belrazo.fetch.WebBrowserFragment;

public class DefaultWebBrowserActivity extends BaseActivity2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            WebBrowserFragment fragment = new WebBrowserFragment();
            Bundle args = new Bundle();
            args.putString("web_url", getIntent().getStringExtra("web_url"));
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }
}
