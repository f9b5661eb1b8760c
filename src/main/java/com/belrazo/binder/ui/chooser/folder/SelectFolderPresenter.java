/*
 * The presenter end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.folderchooser.FolderChooserPresenter) and what SelectFolderFragment calls.
 */
package com.belrazo.binder.ui.chooser.folder;

import android.os.Bundle;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MvpPresenter;

public interface SelectFolderPresenter extends MvpPresenter<SelectFolderView, BinderObject> {

    void onFolderSelected(UserBinder binder, Bundle args);

    void openFolder(BinderFolder folder);

    void createFolder(String name);
}
