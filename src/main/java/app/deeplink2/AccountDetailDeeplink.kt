/*
 * Deeplink to the account detail route, carrying only the given account number.
 */
package app.deeplink2

import com.sc.feature_ember.R
import app.deeplink.Deeplink

class AccountDetailDeeplink(accountNumber: String) : Deeplink(R.string.deeplink_mcy_account_detail) {
    /**
     * Insertion-ordered map that params returns as the same instance.
     */
    val parameters = linkedMapOf("accountNumber" to accountNumber)
    override val params: Map<String, String> get() = parameters
}
