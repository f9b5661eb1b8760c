/*
 * Declares a nullable token and a launch call that takes the NavController, the notification id,
 * body, link and image.
 */
package app.mss.launch

import androidx.navigation.NavController

interface MssLauncher {
    val token: String?
    fun launch(
        navController: NavController,
        id: String,
        body: String,
        link: String,
        image: String
    )
}
