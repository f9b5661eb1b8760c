/*
 * String constants naming the supported login authentication methods, grouped in an annotation
 * that may only mark value parameters.
 */
package com.sc.feature_authentication.domain.entity

import com.sc.core_utils.NoCoverageGenerated
import kotlin.annotation.AnnotationTarget

@NoCoverageGenerated
@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class LoginAuthType {
  companion object {
    const val PASS = "PASS"
    const val TOUCH = "TOUCH"
    const val FACE = "FACEPROFILE"
  }
}
