/*
 * Holds a CipRepository obtained through the inject() delegate and declares no operations.
 */
package com.sc.feature_invest.domain.use_cases

import app.di4.KoinAware
import di.inject
import app.sso.repository.CipRepository

class GetCipUseCase : KoinAware {
    private val cipService: CipRepository by inject()
}
