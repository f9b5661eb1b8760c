/*
 * The presenter end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.meetfloating.MeetFloatingPresenterImpl) and what MeetFloatingPresenter, MeetFloatViewImpl calls.
 */
package com.belrazo.binder.ui.meet.floating;

import com.belrazo.binder.ui.base.MvpPresenter;

public interface MeetFloatingPresenter extends MvpPresenter<com.belrazo.binder.ui.meet.floating.MeetFloatingView, Void> {
}
