/*
 * Holds one process-wide CoreComponent in a static singleton. create builds the component from the
 * given CoreModule, getCoreComponent hands it out, and setCoreComponent swaps it, so one of the
 * two setters must run before any lookup.
 */
package com.zennotor.util.di;

import androidx.annotation.VisibleForTesting;

import com.zennotor.util.di.component.CoreComponent;
import com.zennotor.util.di.component.DaggerCoreComponent;
import com.zennotor.util.di.module.CoreModule;

public class InjectionCoreContext {
    private static InjectionCoreContext instance = new InjectionCoreContext();
    private CoreComponent coreComponent;

    public static void create(CoreModule coreModule) {
        instance.coreComponent = DaggerCoreComponent
            .builder()
            .coreModule(coreModule)
            .build();
    }

    public static CoreComponent getCoreComponent() {
        // Returns null until create or setCoreComponent has run; calling create again replaces the
        // earlier component for every later caller.
        return instance.coreComponent;
    }

    //for tests only
    @VisibleForTesting
    public static void setCoreComponent(CoreComponent coreComponent) {
        instance.coreComponent = coreComponent;
    }
}
