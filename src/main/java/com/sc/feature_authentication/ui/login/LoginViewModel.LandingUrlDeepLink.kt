/*
 * Maps a MenuConfiguration to its landing URL: its deep link's URL (MenuConfiguration has no url
 * field; navigateToPostLogin reads the landing URL as deepLink.deepLinkUrl), empty when it has none.
 */
package com.sc.feature_authentication.ui.login

import com.sc.core_config.domain.entities.MenuConfiguration

object LandingUrlDeepLink : (MenuConfiguration) -> String {
            override fun invoke(configuration: MenuConfiguration): String =
                configuration.deepLink?.deepLinkUrl.orEmpty()
        }
