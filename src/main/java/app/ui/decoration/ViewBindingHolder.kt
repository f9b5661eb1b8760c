/*
 * Open view holder base keeping a nullable NavController, which its readers reach as navController.
 */
package app.ui.decoration

import androidx.navigation.NavController

open class ViewBindingHolder(public val navController: NavController?)
