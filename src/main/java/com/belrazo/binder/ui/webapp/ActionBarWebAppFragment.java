/*
 * Fragment variant that shows the inherited action bar's left button with given text or hides it,
 * and opens each requested URL as a new page through WebAppActivity.startPageApp.
 */
package com.belrazo.binder.ui.webapp;

import com.belrazo.util.Log;

public class ActionBarWebAppFragment extends WebAppFragment{

    private static final String TAG = "c";

    public void showActionBarBack(String btnText) {
        Log.d(TAG, "showActionBarBackWithText: " + this);
        actionBar.showLeftButtonText(btnText);
    }

    public void hideActionBarBack() {
        Log.d(TAG, "hideActionBarBack: " + this);
        actionBar.hideLeftSwitcher();
    }

    @Override
    public void openNewUrl(String url, String title) {
        WebAppActivity.startPageApp(getActivity(), url, title);
    }
}
