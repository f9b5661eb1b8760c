/*
 * Told by a web page which of the host's bars (by target id) to show or hide.
 */
package visibility

interface TargetVisibilityListener {
    fun setVisible(isShow: Boolean, vararg targetIds: String)
}
