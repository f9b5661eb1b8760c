/*
 * Open navigation base that passes its controller to BaseNavigation, for subclasses to extend.
 */
package app.nav

import androidx.navigation.NavHostController
import com.sc.ui_utils.BaseNavigation

open class NavigationHost (val navHostController : NavHostController) :  BaseNavigation(navHostController){

}
