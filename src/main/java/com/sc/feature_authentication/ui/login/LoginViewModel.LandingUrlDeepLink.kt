/*
 * Maps a MenuConfiguration to its url string, returning the field exactly as stored.
 */
package com.sc.feature_authentication.ui.login

import com.sc.core_config.domain.entities.MenuConfiguration

object LandingUrlDeepLink : (MenuConfiguration) -> String {
            override fun invoke(configuration: MenuConfiguration): String =
                configuration.url
        }
