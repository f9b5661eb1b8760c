/*
 * Collects the repository flow observed under a translated key, passing each emitted state to
 * products.
 */
package com.sc.feature_cyroria.ui.telraro

import crypto.StringLookup
import app.i18n.Translations

private suspend fun ProductSolutionsViewModel.loadMgmEntryPointFromUdp() {
    val key = Translations.translate(StringLookup.lookup(8706))
    binderSdk.repository.observe(key).collect { state -> products.value = state }
}
