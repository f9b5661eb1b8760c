/*
 * Four review flow states (Idle, dialog, screen and Done), each holding only a callback that
 * defaults to a no-op.
 */
package com.sc.core_authentication.appReview

sealed class AppReviewStatus {

    data class Idle(val callback: () -> Unit = {}) : AppReviewStatus()

    data class ShowAppReviewDialog(val callback: () -> Unit = {}) : AppReviewStatus()

    data class ShowAppReviewScreen(val callback: () -> Unit = {}) : AppReviewStatus()

    data class Done(val callback: () -> Unit = {}) : AppReviewStatus()

}
