/*
 * How an amount is laid out: MoneyFormatter formats with thousands separators
 * (WithThousandSeparator), the one mode its callers name.
 */
package com.sc.feature_payments.ui.pay_and_transfer.base

enum class FormatMode { WithThousandSeparator }
