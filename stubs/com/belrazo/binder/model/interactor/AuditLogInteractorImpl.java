/*
 * Stands in for the chat engine's audit-log subscription, which the tree lacks. There is no chat
 * server, so a subscription hears no event; cleanup drops the callback.
 */
package com.belrazo.binder.model.interactor;

public class AuditLogInteractorImpl implements AuditLogInteractor {

    private static final AuditLogInteractorImpl INSTANCE = new AuditLogInteractorImpl();

    private OnAuditLogCallback callback;

    public static AuditLogInteractorImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public void init(OnAuditLogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void subscribe() { }

    @Override
    public void cleanup() {
        callback = null;
    }
}
