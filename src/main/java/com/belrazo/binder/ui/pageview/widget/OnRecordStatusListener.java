/*
 * Told each second of a page recording how long it has run (PageDetailActionPanel's recording
 * timer; the pager stops a recording that reaches its size limit). Declared nowhere in the tree,
 * written from its caller and implementation.
 */
package com.belrazo.binder.ui.pageview.widget;

public interface OnRecordStatusListener {
    void onRecordTimeTick(int durableInSeconds);
}
