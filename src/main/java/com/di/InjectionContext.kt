/*
 * Holds the UI component of customer video (the LibuiComponent that DaggerLibuiComponent builds on
 * the process-wide CoreComponent); screens and views read it to fill their fields.
 */
package com.di

import app.olp.components.LibuiComponent

object InjectionContext {
    private var component: LibuiComponent? = null

    @get:JvmName("uiComponent")
    val uiComponent: LibuiComponent
        get() = component!!

    @JvmStatic
    fun getUiComponent(): LibuiComponent = component!!

    @JvmStatic
    fun isUiComponentBuilt(): Boolean = component != null
}
