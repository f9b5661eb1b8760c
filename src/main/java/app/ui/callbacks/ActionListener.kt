/*
 * Callbacks for a screen's refresh and back actions.
 */
package app.ui.callbacks

interface ActionListener {
    fun onRefresh()
    fun onBack()
}
