/*
 * Sealed set of singleton step objects; each has exactly one instance, so equality and when checks
 * compare by identity.
 */
package com.sc.feature_melvavo.ui.outOfBand.alternative.login

sealed class StepState {
    object IntroStep : StepState()
    object InputStep : StepState()
    object VerifyStep : StepState()
    object WaitingStep : StepState()
    object DoneStep : StepState()
    object ErrorStep : StepState()
    object HelpStep : StepState()
    object RejectStep : StepState()
    object ConfirmStep : StepState()
}
