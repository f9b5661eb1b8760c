/*
 * Written from their callers (no file declared them): the deep links of the payment journeys that
 * the payments dashboard opens (graph nav_ember_webview), one a journey, with the arguments their
 * links name.
 */
package payments.navigation

import app.deeplink.Deeplink
import com.sc.feature_payments.R

object ScPaySettingDeepLink : Deeplink(R.string.deeplink_sc_pay_setting)

object DailyLimitMaintenanceDeepLink : Deeplink(R.string.deeplink_daily_limit_maintenance)

object ViewPendingEddaDeepLink : Deeplink(R.string.deeplink_view_pending_edda)

object ClickToPayDeepLink : Deeplink(R.string.deeplink_click_to_pay)

object ScPayDeepLink : Deeplink(R.string.deeplink_sc_pay)

object QrCashDeepLink : Deeplink(R.string.deeplink_qr_cash)

object PayCreditCardDeepLink : Deeplink(R.string.deeplink_pay_credit_card)

object AlipayTransferDeepLink : Deeplink(R.string.deeplink_alipay_transfer)

object OctopusTransferDeepLink : Deeplink(R.string.deeplink_octopus_transfer)

object ELaiseeDeepLink : Deeplink(R.string.deeplink_e_laisee)

object AddMoneyDeepLink : Deeplink(R.string.deeplink_add_money)

object ScanQrDeepLink : Deeplink(R.string.deeplink_scan_qr)

class OwnTransferDeepLink : Deeplink(R.string.deeplink_own_transfer)

class PayBillDeepLink(payeeId: String) : Deeplink(R.string.deeplink_pay_bill) {
    override val params: Map<String, String?> = mapOf("payeeId" to payeeId)
}

class LocalTransferDeepLink(payeeId: String) : Deeplink(R.string.deeplink_local_transfer) {
    override val params: Map<String, String?> = mapOf("payeeId" to payeeId)
}

class InternationalTransferDeepLink(payeeId: String) : Deeplink(R.string.deeplink_international_transfer) {
    override val params: Map<String, String?> = mapOf("payeeId" to payeeId)
}
