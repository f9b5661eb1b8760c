/*
 * Lets a web view host leave its screen or step back, optionally opening a URL afterwards.
 */
package com.sc.securewebview

interface BackNavigationHandler {
    fun handleBackNavigation(url: String? = null, goBack : Boolean? = false)
}
