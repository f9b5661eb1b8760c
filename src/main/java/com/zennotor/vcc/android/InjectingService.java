/*
 * Base of customer video's services (VccService, VccInitializationService, ChatHeadService): each
 * fills its @Inject fields in inject() from the component, and onCreate runs it before the
 * subclass's own onCreate goes on to use those fields (each calls super.onCreate() first).
 * Written from its subclasses.
 */
package com.zennotor.vcc.android;

import android.app.Service;

public abstract class InjectingService extends Service {

    public abstract void inject();

    @Override
    public void onCreate() {
        super.onCreate();
        inject();
    }
}
