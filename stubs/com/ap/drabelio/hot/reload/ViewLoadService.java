/*
 * Stand-in for the identity-verification SDK's hot-reload view service (not in the tree, not
 * served): no reloaded texts exist here, so each text is the default resource of the context the
 * screen gives it.
 */
package com.ap.drabelio.hot.reload;

import android.content.Context;

public class ViewLoadService {
    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public String getString(String key, int defaultResId) {
        return context == null ? null : context.getString(defaultResId);
    }
}
