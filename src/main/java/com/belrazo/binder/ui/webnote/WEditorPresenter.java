/*
 * The presenter end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.webnote.WEditorPresenterImpl) and what WEditorFragment, WEditorPresenter calls.
 */
package com.belrazo.binder.ui.webnote;

import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MvpPresenter;

public interface WEditorPresenter extends MvpPresenter<WEditorView, UserBinder> {

    void createWebFile(BinderFolder folder, String title, String content, int width, int height, String dockerId);
}
