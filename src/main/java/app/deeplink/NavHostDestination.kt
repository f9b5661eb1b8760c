/*
 * Open BaseNavigation subclass that also exposes its NavHostController as a property.
 */
package app.deeplink

import androidx.navigation.NavHostController
import com.sc.ui_utils.BaseNavigation

open class NavHostDestination(val navHostController: NavHostController) : BaseNavigation(navHostController)
