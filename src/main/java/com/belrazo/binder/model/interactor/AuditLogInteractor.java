/*
 * The model layer's audit log: once initialised with a callback and subscribed, it reports each
 * audit event of the signed-in user. Declared nowhere in the tree; written from ChatClient.
 */
package com.belrazo.binder.model.interactor;

import java.util.Map;

public interface AuditLogInteractor {

    void init(OnAuditLogCallback callback);

    void subscribe();

    void cleanup();

    interface OnAuditLogCallback {
        void onLogEvent(AuditLogEvent event);
    }

    class AuditLogEvent {
        public String binderId;
        public long feedId;
        public int actionId;
        public Map<String, Object> extraInfo;
    }
}
