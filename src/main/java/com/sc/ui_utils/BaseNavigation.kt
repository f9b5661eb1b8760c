/*
 * Thin wrapper over NavController: an instance method goes back, and a companion helper navigates
 * with launchSingleTop set.
 */
package com.sc.ui_utils

import androidx.navigation.NavController

open class BaseNavigation(
    private val router: NavController
){
    fun popBackStack() {
        router.popBackStack()
    }
    companion object
    {
        fun navigateSingleTopTo(route: String,deepLinkRouter: NavController)
        {
            deepLinkRouter.navigate(route){
                // Set inside the navigate options block that is passed to the router.
                launchSingleTop = true
            }
        }

    }
}
