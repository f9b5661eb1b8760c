/*
 * Told by a web page to show or hide native bars, each named by its target id.
 */
package visibility

interface TargetVisibilityListener {
    fun setVisible(isShow: Boolean, vararg targetIds: String)
}
