/*
 * The presenter end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.fileselect.FileSelectPresenter) and what its callers call.
 */
package com.belrazo.binder.ui.chooser.file;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.ui.base.MvpPresenter;

public interface SelectPagePresenter extends MvpPresenter<SelectPageView, BinderObject> {
}
