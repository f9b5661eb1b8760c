/*
 * Creates the global search screen and registers this controller under the key
 * "GlobalSearchController" in the shared ActionListenerManager, so other code can look it up by
 * that key. cleanup() removes it again after the base class cleanup.
 */
package com.belrazo.sdk.chat.impl;

import androidx.fragment.app.Fragment;

import com.belrazo.globalsearch.GlobalSearchFragment;
import com.belrazo.sdk.chat.controller.GlobalSearchController;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.util.Log;

public class GlobalSearchControllerImpl extends BaseSearchControllerImpl
        implements GlobalSearchController {
    private static final String logTag = "GlobalSearchControllerImpl";

    public GlobalSearchControllerImpl() {
        // Registration happens on construction with a null first argument, and it lasts until
        // cleanup() removes the same key.
        ActionListenerManager.getInstance().putObject(null, "GlobalSearchController", this);
    }

    @Override
    public Fragment createSearchFragment() {
        Log.i(logTag, "createGlobalSearchFragment() called");
        Fragment fragment = GlobalSearchFragment.newInstance();
        Log.i(logTag, "createGlobalSearchFragment() returned: " + fragment);
        return fragment;
    }

    @Override
    public void cleanup() {
        super.cleanup();
        // The entry is removed under the same null scope and key that the constructor used.
        ActionListenerManager.getInstance().removeObject(null, "GlobalSearchController");
    }
}
