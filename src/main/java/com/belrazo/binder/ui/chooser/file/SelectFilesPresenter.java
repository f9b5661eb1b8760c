/*
 * The presenter end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.binder.ui.chooser.file.SelectFilesPresenterImpl) and what SelectFilesFragment calls.
 */
package com.belrazo.binder.ui.chooser.file;

import android.os.Bundle;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.files.DecoratedFile;
import java.util.List;

public interface SelectFilesPresenter extends MvpPresenter<SelectFilesView, BinderObject> {

    void onFilesSelected(List<DecoratedFile> files, Bundle data);

    void openFolder(BinderFolder folder);

    boolean onBack();
}
