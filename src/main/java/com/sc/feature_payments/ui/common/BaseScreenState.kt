/*
 * Written from its callers (no file declared it): the state of a payments selection screen (the
 * bank list, the biller list): nothing yet, loading, the loaded data, or an error with its code.
 */
package com.sc.feature_payments.ui.common

sealed class BaseScreenState<T> {
    class Idle<T> : BaseScreenState<T>()

    class Loading<T> : BaseScreenState<T>()

    data class Success<T>(val data: T) : BaseScreenState<T>()

    data class Error<T>(val code: Int) : BaseScreenState<T>()
}
