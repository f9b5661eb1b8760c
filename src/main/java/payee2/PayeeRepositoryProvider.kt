/*
 * Carries one PayeeRepository, which is set through the constructor and is read-only afterwards.
 */
package payee2

import payee.PayeeRepository

class PayeeRepositoryProvider(
    val payeeRepository: PayeeRepository,
)
