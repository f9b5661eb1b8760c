/*
 * Holds a PayeeRepository as a public property and declares no behaviour of its own.
 */
package app.payee6

class PayeeUseCase(val payeeRepository: PayeeRepository)  {

}
