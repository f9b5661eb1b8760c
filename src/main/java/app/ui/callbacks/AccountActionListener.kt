/*
 * Callbacks for an account screen covering refresh, back, loading start and end, and opening or
 * closing a whole CasaAccountEntity.
 */
package app.ui.callbacks

import com.sc.core_model.entities.CasaAccountEntity

interface AccountActionListener {
    fun onRefresh()
    fun onAccountOpened(account: CasaAccountEntity)
    fun onBack()
    fun onAccountClosed(account: CasaAccountEntity)
    fun onLoading()
    fun onLoaded()
}
