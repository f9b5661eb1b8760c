/*
 * The view end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.binder.ui.chooser.file.SelectFilesFragment) and what SelectFilesPresenterImpl calls.
 */
package com.belrazo.binder.ui.chooser.file;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.ui.base.MvpView;
import java.util.List;

public interface SelectFilesView extends MvpView {

    void setListItems(List<BinderFolder> folders, List<BinderFile> files);

    void closeView();
}
