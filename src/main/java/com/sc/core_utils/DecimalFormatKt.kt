/*
 * Uses number symbols from LocaleConfig.current's locale instead of the default locale.
 */
package com.sc.core_utils

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

fun createDecimalFormat(pattern: String) =
    DecimalFormat(pattern, DecimalFormatSymbols.getInstance(LocaleConfig.current.locale))
