/*
 * UserCallLogsInteractor, the interactor that UserCallLogsInteractorImpl implements: the call log
 * requests its screens make (CallManager, the call logs presenter), the parameters of a new log,
 * and the callback through which pushed changes reach them (as the implementation and callers
 * use them).
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.UserCallLog;
import com.belrazo.binder.model.entity.UserObject;
import java.util.List;

public interface UserCallLogsInteractor extends Interactor {

    void init(UserObject currentUser, OnUserCallLogCallback logCallback);

    void cleanup();

    void retrieveCallLogs(Interactor.Callback<List<UserCallLog>> callback);

    void subscribeCallLogs(Interactor.Callback<List<UserCallLog>> callback);

    void clearLogs();

    void createCallLog(CallLogParam param, Interactor.Callback<UserCallLog> callback);

    void updateCallLog(UserCallLog callLog, int callStatus, Interactor.Callback<Void> callback);

    void updateCallLog(UserCallLog callLog, int callStatus, String meetId, String meetBinderId,
                       Interactor.Callback<Void> callback);

    void deleteCallLog(UserCallLog callLog, Interactor.Callback<Void> callback);

    /** What a new call log records: its type and status, both ends' client types and the peer. */
    class CallLogParam {
        public int callType;
        public int callStatus;
        public int clientType;
        public String meetBinderId;
        public String meetId;
        public String peerUserId;
        public int peerClientType;
        public String peerSipAddress;
    }

    interface OnUserCallLogCallback {

        void onUserCallLogsCreated(List<UserCallLog> logs);

        void onUserCallLogsUpdated(List<UserCallLog> logs);

        void onUserCallLogsDeleted(List<UserCallLog> logs);
    }
}
