/*
 * Declares the callbacks a MoneyThor event handler implements: transfer and payment lifecycle
 * notifications, each receiving a MoneyThorEventEntity, plus raw string messages.
 */
package app.messaging

import com.sc.core_model.entities.MoneyThorEventEntity
import com.sc.core_utils.NoCoverageGenerated

interface MoneyThorEventHandler {
    /**
     * Supplies the callback through which an implementation sends string messages.
     */
    fun setSendCallback(sendMessage: (String) -> Unit)
    @NoCoverageGenerated
    fun onTransferStarted(moneyThorEvent: MoneyThorEventEntity)
    @NoCoverageGenerated
    fun onTransferCompleted(moneyThorEvent: MoneyThorEventEntity)
    fun onMessageReceived(message: String)
    @NoCoverageGenerated
    fun onTransferFailed(moneyThorEvent: MoneyThorEventEntity)
    @NoCoverageGenerated
    fun onTransferCancelled(moneyThorEvent: MoneyThorEventEntity)
    @NoCoverageGenerated
    fun onPaymentSent(moneyThorEvent: MoneyThorEventEntity)
    @NoCoverageGenerated
    fun onPaymentReceived(moneyThorEvent: MoneyThorEventEntity)
}
