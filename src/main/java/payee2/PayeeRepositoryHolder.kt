/*
 * Wraps a single PayeeRepository in a holder object that is fixed at construction.
 */
package payee2

import payee.PayeeRepository

class PayeeRepositoryHolder (
    val payeeRepository: PayeeRepository
)
