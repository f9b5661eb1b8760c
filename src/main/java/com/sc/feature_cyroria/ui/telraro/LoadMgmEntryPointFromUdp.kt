/*
 * Collects the repository flow observed under a translated key, passing each emitted state to
 * _mgmUdpStateFlow.
 */
package com.sc.feature_cyroria.ui.telraro

import crypto.StringLookup
import app.i18n.Translations

private suspend fun ProductSolutionsViewModel.loadMgmEntryPointFromUdp() {
    val key = Translations.translate(6, StringLookup.lookup(8706), null, null)
    binderSdk.repository.observe(key).collect { state -> _mgmUdpStateFlow.i(state) }
}
