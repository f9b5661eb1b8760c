/*
 * Singleton states of the dialog timer that ResendCountDownTimer moves between.
 */
package com.sc.feature_melvavo.ui.outOfBand.alternative.login

sealed class TimerState {
    object RunningTimer : TimerState()
    object ExpiredTimer : TimerState()
    object PausedTimer : TimerState()
    object ResendingTimer : TimerState()
}
