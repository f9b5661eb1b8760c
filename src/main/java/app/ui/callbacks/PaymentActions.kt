/*
 * Payment operations for a screen: the setters stage values, and two suspend calls fetch details
 * and submit the payment, each returning an ActionResult.
 */
package app.ui.callbacks

import app.payment.ActionResult

interface PaymentActions {
    fun updateFields(name: String?, number: String?, branch: String?, bank: String?, phone: String?, email: String?, code: String?)
    suspend fun fetchPaymentDetails(sourceId: String, targetId: String = "", data: String = "", info: String = ""): ActionResult
    /**
     * Only type is required; every other argument defaults to an empty string or false.
     */
    suspend fun submitPayment(type: String, account : String = "", flag: Boolean = false, confirmed: Boolean = false, code: String = "", message: String = "", isFast: Boolean = false): ActionResult
    fun setMessage(msg: String)
    fun setReference(ref: String)
    fun bindAccount(account: String, session: String)
    fun clear()
}
