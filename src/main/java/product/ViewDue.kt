/*
 * Holds the state of a due-amount view: the detail item, the amount text and title, and two flags,
 * each wrapped in n1_2.
 */
package product

import com.sc.core_utils.NoCoverageGenerated
import com.sc.feature_portfolio.product_details.ui.ProductDetailItem
import app.util.n1_2

@NoCoverageGenerated
internal data class ViewDue(
    val viewDueUiState: n1_2<ProductDetailItem?>,
    val amountDue: n1_2<String>,
    val amountTitle: n1_2<String>,
    val hasClicked: n1_2<Boolean>,
    val showOutstanding: n1_2<Boolean>
)
