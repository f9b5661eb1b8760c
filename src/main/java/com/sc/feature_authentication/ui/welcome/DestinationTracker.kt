/*
 * Listens for navigation changes: on each destination change it resets the shared ScreenTracker,
 * then sets its screen id from the new destination.
 */
package com.sc.feature_authentication.ui.welcome

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import org.jetbrains.annotations.Nullable
import tracking.ScreenTracker

object DestinationTracker : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        @Nullable arguments: Bundle?
    ) {
        ScreenTracker.instance.reset()
        ScreenTracker.instance.setCurrentScreen(destination.route.toString())
    }
}
