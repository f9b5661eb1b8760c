/*
 * Lists the navigation actions that start at the payments dashboard. Each nested data class pairs
 * a fixed action resource id, returned by b, with an argument Bundle that a builds fresh on every
 * call.
 */
package payments.dashboard

import android.os.Bundle
import com.sc.feature_payments.R
import app.format2.s_2

/**
 * The private constructor leaves the class as a namespace for the action classes and the empty
 * companion.
 */
internal class PaymentsDashboardFragmentDirections private constructor() {
  data class ActionPaymentDashboardFragmentToPayeeDetailDialogFragment(
    public val payeeId: String
  ) : s_2 {
    /**
     * Because actionId is declared in the body, the data-class equals, hashCode and copy ignore
     * it. Every instance has the same value.
     */
    val actionId: Int = R.id.action_paymentDashboardFragment_to_payeeDetailDialogFragment

    override fun b(): Int = actionId

    public override fun a(): Bundle {
      val result = Bundle()
      result.putString("payeeId", this.payeeId)
      return result
    }
  }

  data class ActionPaymentDashboardFragmentToAddDalnoToFragment(
    public val showDoneOnSummary: Boolean = false
  ) : s_2 {
    val actionId: Int = R.id.action_paymentDashboardFragment_to_addDalnoToFragment

    override fun b(): Int = actionId

    /**
     * showDoneOnSummary is always written, even at its default of false, so the bundle always
     * holds an explicit value.
     */
    public override fun a(): Bundle {
      val result = Bundle()
      result.putBoolean("showDoneOnSummary", this.showDoneOnSummary)
      return result
    }
  }

  data class ActionPaymentDashboardFragmentToAddLocalPayeeFragment(
    public val showDoneOnSummary: Boolean = false
  ) : s_2 {
    val actionId: Int = R.id.action_paymentDashboardFragment_to_addLocalPayeeFragment

    override fun b(): Int = actionId

    public override fun a(): Bundle {
      val result = Bundle()
      result.putBoolean("showDoneOnSummary", this.showDoneOnSummary)
      return result
    }
  }

  companion object
}
