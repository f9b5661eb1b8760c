/*
 * View contract that receives the entry keys the import strip should show.
 */
package com.belrazo.binder.ui.importer;

import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.feed.ChatItemKey;

import java.util.List;

public interface FileImportView extends MvpView {

    void setListItems(List<ChatItemKey> entries);
}
