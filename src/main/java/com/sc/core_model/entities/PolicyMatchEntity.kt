/*
 * Pairs a required consent acceptance status with an optional Outcome of InsurancesEntity, which
 * defaults to null when omitted.
 */
package com.sc.core_model.entities

import app.network.response.Outcome

data class PolicyMatchEntity(
    val status: ConsentAcceptanceStatusEntity,
    val insurancesResponse: Outcome<InsurancesEntity>? = null
)
