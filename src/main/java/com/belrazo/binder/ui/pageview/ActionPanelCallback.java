/*
 * What an action panel asks of the screen that hosts it: to show or hide the recording indicator
 * (ActionPanel's recording controls call it; the page viewer implements it).
 */
package com.belrazo.binder.ui.pageview;

public interface ActionPanelCallback {

    void showRecIndicator(boolean show);
}
