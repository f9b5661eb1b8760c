/*
 * Reads the application navigator that the running service attached (ApplicationNavigatorProvider);
 * get throws while none is attached, isAvailable says whether one is.
 */
package com.zennotor.vcc.android.feature.interactionView.navigation.application

import com.zennotor.vcc.android.feature.interactionView.navigation.ApplicationNavigator

interface ApplicationNavigatorGetter {
    fun get(): ApplicationNavigator
    fun isAvailable(): Boolean
}
