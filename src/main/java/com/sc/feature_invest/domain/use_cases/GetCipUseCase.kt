/*
 * Holds a CipRepository obtained through the inject() delegate and declares no operations.
 */
package com.sc.feature_invest.domain.use_cases

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.sso.repository.CipRepository

class GetCipUseCase : KoinComponent {
    val repository: CipRepository by inject()
}
