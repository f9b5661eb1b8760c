/*
 * Exception-taking callback that ignores its argument and only returns Unit.
 */
package com.sc.feature_authentication.ui.login

object ReportBiometricsError : (Exception) -> Unit {
            override fun invoke(e: Exception) =
                Unit
        }
