/*
 * What a credit card's face shows for its amount due: the view-due request's state, the amount and
 * date due, whether the due amount was asked for and whether the outstanding balance is shown
 * instead. Built by the cards section from the account-details view model's flows.
 */
package app.casa.product

import androidx.compose.runtime.State
import com.sc.feature_portfolio.product_details.ui.ViewDueUiState

class ViewDueState(
    val uiState: State<ViewDueUiState>,
    val dueAmount: State<String>,
    val dueDate: State<String>,
    val isViewDueRequested: State<Boolean>,
    val isShowOutstanding: State<Boolean>,
)
