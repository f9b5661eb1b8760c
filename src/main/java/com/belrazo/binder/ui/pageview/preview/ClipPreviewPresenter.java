/*
 * Presenter contract for previewing clips tied to a BinderObject, adding two actions on a
 * MediaInfo clip: share it into a BinderFolder, or save it to an EntityBase.
 */
package com.belrazo.binder.ui.pageview.preview;

import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.feed.MediaInfo;

public interface ClipPreviewPresenter extends MvpPresenter<ClipPreview, BinderObject> {

    void share(MediaInfo clip, final BinderFolder binderFolder);

    void save(MediaInfo clip, EntityBase binderFolder);
}
