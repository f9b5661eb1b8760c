/*
 * Single-method callback that reports a selected item, passed as a plain string.
 */
package app.ui.callbacks

interface ItemSelectListener {
    fun onItemSelected(item: String)
}
