/*
 * Orders MenuConfiguration entries ascending by their order field, for use with sortedWith.
 */
package app.session4

import com.sc.core_config.domain.entities.MenuConfiguration

/**
 * Comparator to sort MenuConfiguration by order field
 */
class MenuOrderComparator<T> : Comparator<MenuConfiguration> {
    override fun compare(
        a: MenuConfiguration,
        b: MenuConfiguration
    ) = compareValues(a.order, b.order)
}
