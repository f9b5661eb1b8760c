/*
 * The amount a BalanceTypeEntity holds. Nothing reads a member of it.
 */
package app.network.response

class AmountValue
