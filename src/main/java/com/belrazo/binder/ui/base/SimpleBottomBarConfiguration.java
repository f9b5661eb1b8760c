/*
 * The bottom bar a screen sets up in its host activity's bottom bar stub (MXActivity hands it
 * the stub); declared nowhere in the tree, written from its caller.
 */
package com.belrazo.binder.ui.base;

import android.view.ViewStub;

public interface SimpleBottomBarConfiguration {

    void configure(ViewStub stub);
}
