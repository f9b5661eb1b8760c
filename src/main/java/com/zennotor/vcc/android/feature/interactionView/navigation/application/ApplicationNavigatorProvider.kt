/*
 * Holds the currently attached ApplicationNavigator behind separate getter and setter interfaces.
 * attach replaces the held navigator, and detach clears it only if it is the one held. get throws
 * UninitializedPropertyAccessException when nothing is held, and isAvailable lets callers check
 * first instead of catching that exception.
 */
package com.zennotor.vcc.android.feature.interactionView.navigation.application

import javax.inject.Inject
import javax.inject.Singleton
import com.zennotor.vcc.android.feature.interactionView.navigation.ApplicationNavigator

@Singleton
class ApplicationNavigatorProvider @Inject constructor() : ApplicationNavigatorGetter, ApplicationNavigatorSetter {

    private var wrapper: ApplicationNavigator? = null

    override fun attach(applicationNavigator: ApplicationNavigator) {
        // The check uses ==, which calls equals, so reattaching an equal navigator leaves the
        // stored reference unchanged.
        if(this.wrapper != applicationNavigator){
            this.wrapper = applicationNavigator
        }
    }

    override fun detach(applicationNavigator: ApplicationNavigator) {
        if (this.wrapper == applicationNavigator) {
            this.wrapper = null
        }
    }

    override fun get(): ApplicationNavigator {
        return wrapper ?:throw UninitializedPropertyAccessException()
    }

    override fun isAvailable(): Boolean  {
        return wrapper != null
    }
}
