/*
 * View contract that receives the list of repository entry keys to display.
 */
package com.belrazo.binder.ui.importer;

import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.feed.ChatItemKey;

import java.util.List;

public interface RepositoriesView extends MvpView {

    void setListItems(List<ChatItemKey> entries);
}
