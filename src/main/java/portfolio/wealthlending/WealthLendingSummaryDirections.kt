/*
 * Navigation action from the wealth lending summary to loan asset detail. pageTitle is stored
 * under the same key that LoanAssetDetailFragmentArgs.fromBundle reads back.
 */
package portfolio.wealthlending

import android.os.Bundle
import androidx.navigation.NavDirections
import com.sc.feature_portfolio.R

public class WealthLendingSummaryDirections private constructor() {
  public data class ActionWealthLendingSummaryToLoanAssetDetail(
    public val pageTitle: String
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_wealthLendingSummary_toLoanAssetDetail

    public override val arguments: Bundle
      get() {
        // A new Bundle is built on every read.
        val result = Bundle()
        result.putString("pageTitle", this.pageTitle)
        return result
      }
  }

  public companion object
}
