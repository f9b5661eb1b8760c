/*
 * Stateless implementation of g_2 whose a always returns true.
 */
package com.sc.ui

import androidx.core.splashscreen.SplashScreen

internal object SplashAlwaysEnabled : SplashScreen.KeepOnScreenCondition {
    override fun shouldKeepOnScreen(): Boolean = true
}
