/*
 * The view end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.folderchooser.SelectFolderFragment) and what FolderChooserPresenter calls.
 */
package com.belrazo.binder.ui.chooser.folder;

import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.ui.base.MvpView;
import java.util.List;

public interface SelectFolderView extends MvpView {

    void loadFiles(BinderFolder binderFolder);

    void notifyFolderItemsAdded(List list);

    void navigateTo(BinderFolder binderFolder);

    void notifyFolderChanged(BinderFolder binderFolder, BinderFolder binderFolder1);

    void setListItems(List list, List list1);
}
