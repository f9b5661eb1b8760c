/*
 * The view end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.clippreview.ClipPreviewFragment) and what ClipPreviewPresenterImpl calls.
 */
package com.belrazo.binder.ui.pageview.preview;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.ui.base.MvpView;

public interface ClipPreview extends MvpView {
    void dismiss();

    void showClipFile(BinderFile file);
}
