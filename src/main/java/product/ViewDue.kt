/*
 * Holds the state of a due-amount view: the detail item, the amount text and title, and two flags,
 * each wrapped in n1_2.
 */
package product

import com.sc.core_utils.NoCoverageGenerated
import com.sc.feature_portfolio.product_details.ui.ProductDetailItem
import androidx.compose.runtime.State

@NoCoverageGenerated
internal data class ViewDue(
    val viewDueUiState: State<ProductDetailItem?>,
    val amountDue: State<String>,
    val amountTitle: State<String>,
    val hasClicked: State<Boolean>,
    val showOutstanding: State<Boolean>
)
