/*
 * Returns a fresh lambda whose only action is invoking onResendClick.
 */
package com.sc.feature_melvavo.ui.emailOTP

private fun EmailOtpResendClick(onResendClick: () -> Unit): () -> Unit =
    {
        onResendClick.invoke()
    }
