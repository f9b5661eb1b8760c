/*
 * Thin wrapper over DeepLinkRouter: an instance method goes back, and a companion helper navigates
 * with launchSingleTop set.
 */
package com.sc.ui_utils

import app.format2.DeepLinkRouter

open class BaseNavigation(
    private val router: DeepLinkRouter
){
    fun popBackStack() {
        router.goBack()
    }
    companion object
    {
        fun navigateSingleTopTo(route: String,deepLinkRouter: DeepLinkRouter)
        {
            deepLinkRouter.navigate(route){
                // Set inside the navigate options block that is passed to the router.
                launchSingleTop = true
            }
        }

    }
}
