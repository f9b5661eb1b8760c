/*
 * Open view holder base keeping a nullable NavController as binding.
 */
package app.ui.decoration

import androidx.navigation.NavController

open class ViewBindingHolder(public val binding: NavController?)
