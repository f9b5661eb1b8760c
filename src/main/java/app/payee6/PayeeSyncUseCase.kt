/*
 * Holds a PayeeNetworkSource as repo and declares no methods of its own.
 */
package app.payee6

class PayeeSyncUseCase(val repo: PayeeNetworkSource) {

}
