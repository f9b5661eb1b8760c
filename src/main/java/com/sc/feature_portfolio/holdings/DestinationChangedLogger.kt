/*
 * Sends each navigation destination change to the shared screen tracker, resetting it first and
 * then recording the destination's numeric id as the current screen.
 */
package com.sc.feature_portfolio.holdings

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import tracking.ScreenTracker

object DestinationChangedLogger : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        ScreenTracker.instance.reset()
        // The id is an Int that is turned into text, not a route string.
        ScreenTracker.instance.setCurrentScreen(destination.id.toString())
    }
}
