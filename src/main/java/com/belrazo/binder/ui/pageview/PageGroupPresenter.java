/*
 * The presenter end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.pager.PageGroupPresenterImpl) and what PageGroupFragment calls.
 */
package com.belrazo.binder.ui.pageview;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.ui.base.MvpPresenter;

public interface PageGroupPresenter extends MvpPresenter<PageGroupView, BinderFile> {
}
