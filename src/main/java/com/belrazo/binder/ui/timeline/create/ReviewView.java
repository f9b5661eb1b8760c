/*
 * The review step of creating a conversation as its presenter (ReviewPresenter) sees it: progress
 * and errors, the only view members anything names. Declared nowhere in the tree; written from
 * that contract.
 */
package com.belrazo.binder.ui.timeline.create;

import com.belrazo.binder.ui.base.MvpView;

public interface ReviewView extends MvpView {
}
