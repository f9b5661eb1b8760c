/*
 * The web clip screen as its presenter (WebClipPresenter) names it; declared nowhere in the tree
 * and nothing calls a member of its own on it: the progress and error display of MvpView.
 */
package com.belrazo.binder.ui.webclip;

import com.belrazo.binder.ui.base.MvpView;

public interface WebClipView extends MvpView {
}
