/*
 * The payments graph's navigator: holds the NavController of the payments NavHost (null when none
 * is mounted), published through com.sc.feature_payments.navigation.LocalNavigator.
 */
package payments.navigation

import androidx.navigation.NavController

open class PaymentsDestination(val navController: NavController?)
