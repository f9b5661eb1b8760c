/*
 * Keeps ScreenTracker on the destination on screen: on every destination change it resets the
 * tracker and sets the new destination's screen id, as MainActivity names it.
 */
package navlistener

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.sc.ui.MainActivity
import tracking.ScreenTracker

class ScreenTrackingListener(private val activity: MainActivity) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        ScreenTracker.instance.reset()
        ScreenTracker.instance.setCurrentScreen(activity.getDestinationScreenId(destination.id))
    }
}
