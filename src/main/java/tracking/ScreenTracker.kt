/*
 * Remembers the id of the navigation destination on screen; destination listeners reset it and
 * set the new id on every change.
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
        val instance: ScreenTracker by lazy { ScreenTracker() }
    }
}
