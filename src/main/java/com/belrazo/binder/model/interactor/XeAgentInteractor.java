/*
 * XeAgentInteractor, the interactor that XeAgentInteractorImpl implements: the calls its screens make and the callbacks
 * through which it reports changes (as its implementation and callers use them).
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.Entry;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.entity.XeAgent;
import java.util.List;

public interface XeAgentInteractor extends Interactor {

    void cleanup();

    String getAgentDownloadLink();

    void importEntryTo(XeAgent agent, Entry entry, String destBinderId, Interactor.Callback<Void> callback);

    void init(UserObject u, OnXeAgentCallback cb);

    void listAgentRootFolder(XeAgent agent, OnListAgentRootFolderCallback callback);

    void listFolder(Entry entry, OnListFolderCallback callback);

    void refreshAgentRootFolder(XeAgent agent);

    void refreshFolder(XeAgent agent, Entry entry);

    void clearPasscode(XeAgent agent);

    void setPasscode(XeAgent agent, String passCode);

    void subscribeAgents(Interactor.Callback<List<XeAgent>> callback);

    interface OnListAgentRootFolderCallback {

        void onListAgentRootFolderRequestSuccess(XeAgent agent);

        void onListAgentRootFolderRequestFailed(int code, String message);

    }

    interface OnListFolderCallback {

        void onListFolderRequestSuccess(Entry folder);

        void onListFolderRequestFailed(int code, String message);

    }

    interface OnXeAgentCallback {

        void onAgentsCreated(List agents);

        void onAgentsUpdated(List agents);

        void onAgentsDeleted(List agents);

    }

}
