/*
 * The presenter end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.desktop.XeAgentPresenterImpl) and what AgentLoginFragment calls.
 */
package com.belrazo.binder.ui.xeagent;

import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.ui.base.MvpPresenter;

public interface XeAgentPresenter extends MvpPresenter<XeAgentView, UserObject> {

    void requestDownloadLink();
}
