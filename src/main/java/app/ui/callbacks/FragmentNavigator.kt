/*
 * Navigation hooks that show a dialog in a given FragmentManager at a level, dismiss it, select
 * a tab, or open a destination by id.
 */
package app.ui.callbacks

import androidx.fragment.app.FragmentManager

interface FragmentNavigator {
    fun showDialog(container: FragmentManager, level: Int)
    fun dismiss()
    fun selectTab(index: Int)
    fun navigate(destination: Int)
}
