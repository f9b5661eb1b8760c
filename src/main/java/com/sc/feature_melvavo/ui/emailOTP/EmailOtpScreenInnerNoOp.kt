/*
 * An empty lambda for places where a callback must do nothing.
 */
package com.sc.feature_melvavo.ui.emailOTP

private val EmailOtpScreenInnerNoOp: () -> Unit = {}
