/*
 * Holds a postal address whose parts may all be null; countryName swaps one looked-up country
 * value for another and returns any other country unchanged, including null.
 */
package com.sc.core_model.entities

import crypto.StringLookup

data class AddressesEntity(
    val buildingName: String?,
    val country: String?,
    val streetName: String?,
    val unit: String?,
    val postalCode: String?
) {
    // Replaces one specific stored country value with its display name.
    val countryName: String?
        get() = if (country == StringLookup.get(38310)) StringLookup.get(38311) else country
}
