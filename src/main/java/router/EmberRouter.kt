/*
 * Opens Ember's screens from other features: the detail screen of a multi-currency account (the
 * account's linked cards), by its account number.
 */
package router

interface EmberRouter {
    fun goToMcyAccountDetail(accountNumber: String)
}
