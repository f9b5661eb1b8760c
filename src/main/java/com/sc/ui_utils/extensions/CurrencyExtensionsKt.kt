/*
 * Resolves a display symbol for a Currency, letting a fixed override table win over the platform
 * symbol.
 */
package com.sc.ui_utils.extensions

import eqwhbtf.an_2
import java.util.Currency

/**
 * Extension property giving the symbol from [currencySymbolOverrides] for this currency code, or the default symbol
 */
val Currency.displaySymbol: String
    get() = currencySymbolOverrides[this.currencyCode] ?: symbol

/**
 * Keys are matched against currencyCode; codes that are not in the map fall back to
 * Currency.symbol.
 */
val currencySymbolOverrides = mapOf(
    an_2.a(30592) to an_2.a(30593),
    an_2.a(30594) to an_2.a(30595),
    an_2.a(30596) to an_2.a(30597)
)
