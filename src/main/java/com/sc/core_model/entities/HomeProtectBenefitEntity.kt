/*
 * Wraps a single nullable benefit, so callers must handle its absence.
 */
package com.sc.core_model.entities

data class HomeProtectBenefitEntity(
    val myBenefit : MyBenefitEntity?
){
}
