/*
 * Pairs a home coverage text with nullable address details.
 */
package com.sc.core_model.entities

data class GiPolicyDetailsEntity(
    val coverageForMyHome: String?,
    val addresses: AddressesEntity?
)
