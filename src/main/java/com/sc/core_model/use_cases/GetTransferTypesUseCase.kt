/*
 * Declares a CommonConfigProvider that Koin injects lazily, resolving it on first access.
 */
package com.sc.core_model.use_cases

import app.config5.CommonConfigProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetTransferTypesUseCase : KoinComponent {
    private val commonConfigProvider by inject<CommonConfigProvider>()
}
