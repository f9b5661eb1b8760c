/*
 * Holds the UI component of customer video (the LibuiComponent that DaggerLibuiComponent builds on
 * the process-wide CoreComponent); screens and views read it to fill their fields.
 */
package com.di

import android.content.Context
import app.olp.components.DaggerLibuiComponent
import app.olp.components.LibuiComponent
import app.olp.di.OlpAppModule
import com.zennotor.util.di.InjectionCoreContext
import com.zennotor.util.di.module.CoreModule
import com.zennotor.util.threading.SafeThreadFactory
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.android.launcher.PelvitorConfiguration

object InjectionContext {
    private var component: LibuiComponent? = null

    @get:JvmName("uiComponent")
    val uiComponent: LibuiComponent
        get() = component!!

    @JvmStatic
    fun getUiComponent(): LibuiComponent = component!!

    @JvmStatic
    fun isUiComponentBuilt(): Boolean = component != null

    /**
     * Creates the core context from a CoreModule on the launch configuration, then the UI component
     * on that core component; each call replaces both.
     */
    @JvmStatic
    fun constructDependencies(context: Context, configuration: PelvitorConfiguration) {
        InjectionCoreContext.create(CoreModule(context.applicationContext, InteractionConfig(configuration), SafeThreadFactory()))
        val builder = DaggerLibuiComponent.Builder()
        builder.coreComponent = InjectionCoreContext.getCoreComponent()
        builder.appModule = OlpAppModule()
        component = DaggerLibuiComponent(builder)
    }
}
