/*
 * Holds an BriviLorRepository obtained through the inject() delegate and declares no
 * operations.
 */
package com.sc.feature_invest.domain.use_cases

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.brivilor.repository.BriviLorDataSource

class GetMarketViewUseCase : KoinComponent {
    private val briviLorRepository: BriviLorDataSource by inject()
}
