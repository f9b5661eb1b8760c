/*
 * Stateless implementation of g_2 whose a always returns true.
 */
package com.sc.ui

import p3.g_2

internal object SplashAlwaysEnabled : g_2 {
    override fun a(): Boolean = true
}
