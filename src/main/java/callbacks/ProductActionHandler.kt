/*
 * PaymentActions implementation whose plain methods do nothing and whose suspend calls return
 * ActionResult.Empty at once without suspending.
 */
package callbacks

import app.payment.ActionResult
import app.ui.callbacks.PaymentActions

class ProductActionHandler : PaymentActions {
    override fun bindAccount(productCode: String, param: String) {
    }

    override fun clear() {

    }

    /**
     * Returns ActionResult.Empty for any four strings, so callers always get the empty case.
     */
    override suspend fun fetchPaymentDetails(
        param1: String,
        param2: String,
        param3: String,
        param4: String
    ): ActionResult {
        return ActionResult.Empty
    }

    override fun setMessage(data: String) {

    }

    override fun setReference(data: String) {
    }

    /**
     * Every flag and string combination yields ActionResult.Empty; nothing is submitted.
     */
    override suspend fun submitPayment(
        param1: String,
        param2: String,
        param3: Boolean,
        param4: Boolean,
        param5: String,
        param6: String,
        param7: Boolean
    ): ActionResult {
        return ActionResult.Empty
    }

    /**
     * All seven nullable values are ignored.
     */
    override fun updateFields(
        param1: String?,
        param2: String?,
        param3: String?,
        param4: String?,
        param5: String?,
        param6: String?,
        param7: String?
    ) {
    }

}
