/*
 * Open view holder base keeping a nullable DeepLinkRouter as binding.
 */
package app.ui.decoration

import app.format2.DeepLinkRouter

open class ViewBindingHolder(public val binding: DeepLinkRouter?)
