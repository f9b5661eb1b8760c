/*
 * Attaches and detaches the application navigator (ApplicationNavigatorProvider).
 */
package com.zennotor.vcc.android.feature.interactionView.navigation.application

import com.zennotor.vcc.android.feature.interactionView.navigation.ApplicationNavigator

interface ApplicationNavigatorSetter {
    fun attach(applicationNavigator: ApplicationNavigator)
    fun detach(applicationNavigator: ApplicationNavigator)
}
