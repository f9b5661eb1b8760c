/*
 * String constants for three risk levels and an error outcome, grouped in an annotation that may
 * only mark value parameters.
 */
package com.sc.feature_authentication.domain.entity

import com.sc.core_utils.NoCoverageGenerated
import kotlin.annotation.AnnotationTarget

@NoCoverageGenerated
@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class TMXRiskLevel {
  companion object {
    const val HIGH_LEVEL = "HIGH_LEVEL"
    const val LOW_LEVEL = "LOW_LEVEL"
    const val MEDIUM_LEVEL = "MEDIUM_LEVEL"
    const val OTHER_ERROR = "OTHER_ERROR"
  }
}
