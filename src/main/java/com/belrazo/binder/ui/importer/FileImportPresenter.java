/*
 * Presenter contract for the add-file strip: it returns the available entry keys and drops entries
 * the view filtered out.
 */
package com.belrazo.binder.ui.importer;

import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.feed.ChatItemKey;

import java.util.List;

public interface FileImportPresenter extends MvpPresenter<FileImportView, String> {

    List<ChatItemKey> getAvailableEntries();

    void removeFileImportEntry(int entryTypeId);
}
