/*
 * The view end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.binder.ui.timeline.TimelineListFragment) and what its callers call.
 */
package com.belrazo.binder.ui.timeline;

import com.belrazo.binder.ui.base.MvpView;

public interface TimelineView extends MvpView {
}
