/*
 * What the files screen reads of its presenter's data: the folder it is showing (null at the
 * binder's top level, where back leaves the screen). Declared nowhere in the tree; written from
 * FilesFragment and its implementation, FilesPresenterImpl.
 */
package com.belrazo.binder.ui.files;

import com.belrazo.binder.model.entity.BinderFolder;

public interface FilesDataProvider {

    BinderFolder getCurrentFolder();
}
