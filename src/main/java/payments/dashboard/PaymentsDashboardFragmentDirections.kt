/*
 * Lists the navigation actions that start at the payments dashboard. Each nested data class pairs
 * a fixed action resource id, returned by b, with an argument Bundle that a builds fresh on every
 * call.
 */
package payments.dashboard

import android.os.Bundle
import com.sc.feature_payments.R
import androidx.navigation.NavDirections

/**
 * The private constructor leaves the class as a namespace for the action classes and the empty
 * companion.
 */
internal class PaymentsDashboardFragmentDirections private constructor() {
  data class ActionPaymentDashboardFragmentToPayeeDetailDialogFragment(
    public val payeeId: String
  ) : NavDirections {
    /**
     * Because actionId is declared in the body, the data-class equals, hashCode and copy ignore
     * it. Every instance has the same value.
     */
    override val actionId: Int = R.id.action_paymentDashboardFragment_to_payeeDetailDialogFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("payeeId", this.payeeId)
      return result
    }
  }

  data class ActionPaymentDashboardFragmentToAddDalnoToFragment(
    public val showDoneOnSummary: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_paymentDashboardFragment_to_addDalnoToFragment

    /**
     * showDoneOnSummary is always written, even at its default of false, so the bundle always
     * holds an explicit value.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putBoolean("showDoneOnSummary", this.showDoneOnSummary)
      return result
    }
  }

  data class ActionPaymentDashboardFragmentToAddLocalPayeeFragment(
    public val showDoneOnSummary: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_paymentDashboardFragment_to_addLocalPayeeFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putBoolean("showDoneOnSummary", this.showDoneOnSummary)
      return result
    }
  }

  companion object {
    fun actionToPayeeDetails(payeeId: String): NavDirections = ActionPaymentDashboardFragmentToPayeeDetailDialogFragment(payeeId)

    fun actionToAddDalnoTo(showDoneOnSummary: Boolean = false): NavDirections = ActionPaymentDashboardFragmentToAddDalnoToFragment(showDoneOnSummary)

    fun actionToAddLocalPayee(showDoneOnSummary: Boolean = false): NavDirections = ActionPaymentDashboardFragmentToAddLocalPayeeFragment(showDoneOnSummary)
  }
}
