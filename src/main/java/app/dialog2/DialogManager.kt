/*
 * Contract for a pausable dialog queue. The empty companion object only gives extension functions
 * a receiver.
 */
package app.dialog2

interface DialogManager {
    fun isPaused(): Boolean
    fun enqueue(config: DialogConfig, callback: (Int) -> Unit)
    fun onPause()
    fun onResume()
    fun dismissByTag(tag: String)
    fun removeByTag(tag: String?)
    fun dismissAll()

    companion object
}
