/*
 * Wraps a MoneyEntity so it can serve as an OverviewValueEntity.
 */
package com.sc.core_model.entities

data class AsMoneyEntity(val moneyEntity: MoneyEntity) : OverviewValueEntity()
