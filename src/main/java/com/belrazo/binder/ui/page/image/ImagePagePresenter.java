/*
 * The presenter of an image page of a binder: the page's background and its annotation elements,
 * which it creates, updates and deletes through the page's interactor.
 */
package com.belrazo.binder.ui.page.image;

import android.content.Context;

import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.interactor.Interactor.Callback;
import com.belrazo.binder.ui.base.MvpPresenter;

import java.util.List;

public interface ImagePagePresenter extends MvpPresenter<ImagePageView, BinderPage> {

    void setContext(Context context);

    void createElement(String id, String svgTag, int elementType, List<String> names, List<String> paths, Callback<Void> callback);

    void updateElement(String id, String svgTag, int elementType, List<String> names, List<String> paths, Callback<Void> callback);

    void deleteElement(String id, int elementType, Callback<Void> callback);

    void downloadBackgroundPath();

    void downloadOriginalPath();

    void getResourcePath(String id, String token, Callback<String> callback);
}
