/*
 * The presenter end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.webclip.WebClipPresenterImpl) and what WebClipPresenter, WebClipFragment calls.
 */
package com.belrazo.binder.ui.webclip;

import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MvpPresenter;

public interface WebClipPresenter extends MvpPresenter<WebClipView, UserBinder> {

    void createUrlFile(String url, BinderFolder folder, String name);

    void createImageFile(BinderFolder folder, String thumbnail, String url, long width, long height, String name, String source);
}
