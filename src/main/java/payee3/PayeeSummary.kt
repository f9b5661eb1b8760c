/*
 * Declares four read-only text fields: id, name, number and currency code.
 */
package payee3

interface PayeeSummary {
    val id: String
    val name: String
    val number: String
    val currentCurrencyCode: String
}
