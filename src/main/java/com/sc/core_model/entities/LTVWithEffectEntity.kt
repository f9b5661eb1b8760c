/*
 * A pledged asset's loan-to-value: the date it takes effect from and its percentage.
 */
package com.sc.core_model.entities

data class LTVWithEffectEntity(
    val LTVEffectFromDate: DateEntity?,
    val percentage: PercentageEntity?
)
