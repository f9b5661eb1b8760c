/*
 * Declares a nullable token and a launch call that takes a DeepLinkRouter, two page messages and
 * button text and action.
 */
package app.mss.launch

import app.format2.DeepLinkRouter

interface MssLauncher {
    val token: String?
    fun launch(
        deepLinkRouter: DeepLinkRouter,
        page1Message: String,
        page2Message: String,
        buttonText: String,
        buttonAction: String
    )
}
