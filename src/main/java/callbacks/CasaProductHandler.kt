/*
 * AccountActionListener that ignores every callback: refresh, back, loading and loaded signals,
 * and the CasaAccountEntity passed when an account is opened or closed.
 */
package callbacks

import app.ui.callbacks.AccountActionListener
import com.sc.core_model.entities.CasaAccountEntity

class CasaProductHandler : AccountActionListener {
    override fun onRefresh() {

    }

    override fun onAccountOpened(product: CasaAccountEntity) {

    }

    override fun onBack() {
    }

    override fun onAccountClosed(product: CasaAccountEntity) {
    }

    override fun onLoading() {

    }

    override fun onLoaded() {

    }
}
