/*
 * Returns the configuration's menuId unchanged as the selected string. No other field is read.
 */
package com.sc.feature_authentication.manager

import com.sc.core_config.domain.entities.MenuConfiguration

object LandingUrlDeepLinkSelector : (MenuConfiguration) -> String {

    override fun invoke(it: MenuConfiguration): String {
        return it.menuId
    }
}
