/*
 * Models one account as an immutable value implementing Product, pairing its own fields, such as
 * two optional totals and a membership number, with the shared display, balance, alert and role
 * fields that Product requires.
 */
package com.sc.core_model.entities

/**
 * Being a data class, equals, hashCode and copy use every constructor property, so two instances
 * with the same id but different alerts or roles are unequal.
 */
data class MPFEntity(
	val accountType: String,
	val status: String?,
	val accountNumber: String,
	val productCode: String?,
	val mpfTotal: MoneyEntity?,
	val vpfTotal: MoneyEntity?,
	val memberShipNumber: String?,
	val subProductCode: String?,
	override val id: String,
	override val displayAccountNumber: String,
	override val typeName: String,
	override val type: String,
	override val displayName: String,
	override val productIndex: String?,
	override val displayBalance: MoneyEntity,
	override val displayBalanceLabel: String,
	override val displayBalanceStatus: BalanceStatusEntity,
	override val displayBankName: String,
	override val alerts: List<String>,
	override val percentageChange: String?,
	override val lastUpdateDate: DateEntity?,
	override val roles: List<ProductEligibleRoles>
) : Product
