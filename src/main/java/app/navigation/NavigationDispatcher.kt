/*
 * Hands navigation commands to the NavController of the screen that is showing. A command is put
 * on commands, which the host activity observes once its NavHost is ready and runs with its
 * controller; while no host observes, the latest command waits there.
 */
package app.navigation

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController

class NavigationDispatcher {

    val commands = MutableLiveData<(NavController) -> Unit>()

    // The controller of the nav host that UiComponentInitializer.onMountNavHost was handed last.
    var navController: NavController? = null

    fun dispatch(command: (NavController) -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) commands.value = command
        else commands.postValue(command)
    }

    fun navigate(command: (NavController) -> Unit) = dispatch(command)
}
