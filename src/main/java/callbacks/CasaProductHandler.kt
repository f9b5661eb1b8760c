/*
 * AccountActionListener that ignores every callback: the four journeys
 * and the CasaAccountEntity passed when an account is opened or closed.
 */
package callbacks

import app.ui.callbacks.AccountActionListener
import com.sc.core_model.entities.CasaAccountEntity

class CasaProductHandler : AccountActionListener {
    override fun goToPayNowRegistration() {

    }

    override fun onAccountOpened(product: CasaAccountEntity) {

    }

    override fun goToLimitManagement() {
    }

    override fun onAccountClosed(product: CasaAccountEntity) {
    }

    override fun goToTransferLimit() {

    }

    override fun goToSCPaySetting() {

    }
}
