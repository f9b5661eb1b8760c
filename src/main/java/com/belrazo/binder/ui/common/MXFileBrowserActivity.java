/*
 * The file browser's activity (Navigator's FILE_BROWSER_ACTIVITY): an adaptive-UI stack that shows
 * the fragment its callers name (the desktop agent's login and files, a chat's file screens).
 * Declared nowhere in the tree; written from Navigator and the callers that start it through
 * UIDevice.showAdaptiveUI.
 */
package com.belrazo.binder.ui.common;

public class MXFileBrowserActivity extends MXStackActivity {
}
