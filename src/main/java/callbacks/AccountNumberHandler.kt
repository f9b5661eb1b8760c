/*
 * ItemSelectListener whose onItemSelected ignores the given account number.
 */
package callbacks

import app.ui.callbacks.ItemSelectListener

class AccountNumberHandler : ItemSelectListener {
    override fun onItemSelected(accountNumber: String) {}

}
