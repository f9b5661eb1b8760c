/*
 * The view end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.desktop.AgentLoginFragment) and what XeAgentPresenterImpl calls.
 */
package com.belrazo.binder.ui.xeagent;

import com.belrazo.binder.ui.base.MvpView;
import java.util.List;

public interface XeAgentView extends MvpView {

    void notifyItemsAdded(List items);

    void notifyItemsDeleted(List items);

    void notifyItemsUpdated(List items);

    void onShareDownloadLink(String url);

    void setListItems(List items);
}
