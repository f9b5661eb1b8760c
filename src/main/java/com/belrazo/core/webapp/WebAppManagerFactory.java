/*
 * Hands the home tabs and web app screens the one embedded-app manager and the one sorted
 * subscription-app manager, made on first use over the app's profile and group binder
 * interactors. Declared nowhere in the tree; written from its callers (getInstance,
 * getEmbeddedAppManager, getSortedSubscriptionAppManager).
 */
package com.belrazo.core.webapp;

import com.belrazo.binder.model.interactor.GroupBindersInteractorImpl;
import com.belrazo.sdk.common.impl.InteractorFactory;

public class WebAppManagerFactory {

    private static final WebAppManagerFactory INSTANCE = new WebAppManagerFactory();

    private EmbeddedAppManager embeddedAppManager;
    private SortedSubscriptionAppManager sortedSubscriptionAppManager;

    public static WebAppManagerFactory getInstance() {
        return INSTANCE;
    }

    public synchronized EmbeddedAppManager getEmbeddedAppManager() {
        if (embeddedAppManager == null) {
            embeddedAppManager = new EmbeddedAppManager(InteractorFactory.getInstance().makeMyProfileInteractor());
        }
        return embeddedAppManager;
    }

    public synchronized SortedSubscriptionAppManager getSortedSubscriptionAppManager() {
        if (sortedSubscriptionAppManager == null) {
            sortedSubscriptionAppManager = new SortedSubscriptionAppManager(
                    InteractorFactory.getInstance().makeMyProfileInteractor(), new GroupBindersInteractorImpl());
        }
        return sortedSubscriptionAppManager;
    }
}
