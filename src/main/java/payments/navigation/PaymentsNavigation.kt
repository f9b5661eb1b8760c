/*
 * Written from its callers (no file declared it): the base of the payments navigation groups,
 * which navigate through the navigator they are given.
 */
package payments.navigation

import navigation.PaymentsNavigator

open class PaymentsNavigation(val navigationActions: PaymentsNavigator)
