/*
 * Navigation inside the invest feature: the invest-power account selection dialog and going back.
 */
package navigation

interface InvestInnerNavigation {
    fun showAccountSelectionDialog()

    fun popBackStack()
}
