/*
 * Callbacks for a page finishing its load and for receiving an orientation string.
 */
package webview.listener

interface PageLoadListener {
    fun loadedComplete()
    fun setOrientaiton(orientation: String)

}
