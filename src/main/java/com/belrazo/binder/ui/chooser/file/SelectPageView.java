/*
 * The file chooser's screen of folders and files; declared nowhere in the tree, written from what
 * FileSelectPresenter calls on it.
 */
package com.belrazo.binder.ui.chooser.file;

import com.belrazo.binder.ui.base.MvpView;

import java.util.List;

public interface SelectPageView extends MvpView {

    void setListItems(List folders, List files);
}
