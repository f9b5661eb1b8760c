/*
 * A pledged asset's loan-to-value with the date it takes effect from, as LtvWithEffectMapper
 * fills it from the asset query's LTVWithEffectFrom and the pledged-assets screen reads it.
 */
package com.sc.core_model.entities

data class LTVWithEffectEntity(
    val LTVEffectFromDate: DateEntity,
    val percentage: PercentageEntity
)
