/*
 * The view of an image page of a binder, as ImagePagePresenterImpl drives it: the background, the
 * annotation elements and position comments, and the network and error states.
 */
package com.belrazo.binder.ui.page.image;

import com.belrazo.binder.model.entity.BinderPageElement;
import com.belrazo.binder.model.entity.BinderPositionComment;
import com.belrazo.binder.ui.base.MvpView;

import java.util.List;

public interface ImagePageView extends MvpView {

    boolean isNetworkAvailable();

    void idMap(String localId, String elementId);

    void showWhiteBoardBackground();

    void showPlayButton(boolean show);

    void showBackground(String path, int rotation, boolean isGif, boolean isOriginal);

    void showElements(List<BinderPageElement> elements);

    void addElements(List<BinderPageElement> elements);

    void updateElements(List<BinderPageElement> elements);

    void deleteElements(List<BinderPageElement> elements);

    void loadResourceForElement(String elementId);

    void showPositionComments(List<BinderPositionComment> comments);

    void showNetworkError();

    void showGenericError();
}
