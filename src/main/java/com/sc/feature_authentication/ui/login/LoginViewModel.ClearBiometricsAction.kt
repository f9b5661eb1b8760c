/*
 * Parameterless callback that returns Unit and does no other work when invoked.
 */
package com.sc.feature_authentication.ui.login

object ClearBiometricsAction : () -> Unit {
        override fun invoke() =
            Unit
    }
