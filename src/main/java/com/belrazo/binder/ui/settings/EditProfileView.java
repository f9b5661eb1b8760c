/*
 * The edit-profile screen as its presenter (EditProfilePresenter) sees it: progress and errors,
 * the only view members anything names. Declared nowhere in the tree; written from that contract.
 */
package com.belrazo.binder.ui.settings;

import com.belrazo.binder.ui.base.MvpView;

public interface EditProfileView extends MvpView {
}
