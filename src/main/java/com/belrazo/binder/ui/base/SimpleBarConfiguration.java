/*
 * How a screen sets up its action bar (title, buttons) on the ActionBarView it is given; declared
 * nowhere in the tree, written from its callers (ActionBarView.setActionBarConfiguration, the
 * screens' getBarConfiguration).
 */
package com.belrazo.binder.ui.base;

import com.belrazo.binder.ui.widget.ActionBarView;

public interface SimpleBarConfiguration {

    void configure(ActionBarView actionBarView);
}
