/*
 * Sorts MenuConfiguration entries ascending by order, leaving the comparison itself to the
 * standard compareValues function.
 */
package com.sc.feature_authentication.ui.login

import com.sc.core_config.domain.entities.MenuConfiguration

class MenuConfigurationComparator : Comparator<MenuConfiguration> {
        override fun compare(o1: MenuConfiguration, o2: MenuConfiguration): Int {
            return compareValues(o1.order, o2.order)
        }
    }
