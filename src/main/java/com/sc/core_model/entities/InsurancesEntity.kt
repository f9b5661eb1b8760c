/*
 * Pairs life and general policy lists, each wrapped in its own Outcome, so either list can carry a
 * separate result state or be null.
 */
package com.sc.core_model.entities

import crypto.StringLookup
import app.network.response.Outcome

data class InsurancesEntity(
    val lifeInsurances: Outcome<List<PolicyDetailEntity>>?,
    val generalInsurances: Outcome<List<PolicyDetailEntity>>?,
) {
    override fun toString(): String {
        return StringLookup.get(36771) + lifeInsurances + StringLookup.get(36772) + generalInsurances + StringLookup.get(36773)
    }
}
