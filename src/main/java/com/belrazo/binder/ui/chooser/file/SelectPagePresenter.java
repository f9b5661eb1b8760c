/*
 * The presenter end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.fileselect.FileSelectPresenter) and what its callers call.
 */
package com.belrazo.binder.ui.chooser.file;

import android.os.Bundle;

import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.ui.base.MvpPresenter;

import java.util.List;

public interface SelectPagePresenter extends MvpPresenter<SelectPageView, BinderObject> {

    boolean onBack();

    void onFilesSelected(List selectedFiles, Bundle bundle);

    void openFolder(BinderFolder folder);
}
