/*
 * Holds the screen the user is on, as the navigation listeners report it: they reset it on each
 * destination change and then set the new destination's id.
 */
package tracking

class ScreenTracker {
    var currentScreen: String? = null
        private set

    fun reset() {
        currentScreen = null
    }

    fun setCurrentScreen(screenId: String) {
        currentScreen = screenId
    }

    companion object {
        val instance = ScreenTracker()
    }
}
