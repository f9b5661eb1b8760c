/*
 * Holds an BriviLorRepository obtained through the inject() delegate and declares no
 * operations.
 */
package com.sc.feature_invest.domain.use_cases

import app.di4.KoinAware
import di.inject
import brivilor.BriviLorRepository

class GetMarketViewUseCase : KoinAware {
    private val briviLorRepository: BriviLorRepository by inject()
}
