/*
 * Which part of the soft-token SDK a MobileKeyException came from: the OTP engine or the
 * activation exchange.
 */
package com.sc.feature_melvavo.mobileKeySDK

enum class ExceptionType {
    DIGIPASSException,
    DSAPPException,
}
