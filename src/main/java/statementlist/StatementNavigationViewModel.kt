/*
 * Gives the past-statements list the statement screens' navigation actions (a row opens its
 * account's statement histories).
 */
package statementlist

import androidx.lifecycle.ViewModel
import com.welnozo.estatement.navigation.StatementInnerNavigationActions

class StatementNavigationViewModel(
    val innerNavigationActions: StatementInnerNavigationActions
) : ViewModel()
