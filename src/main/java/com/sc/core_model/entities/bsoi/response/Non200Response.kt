/*
 * Holds seven nullable string fields and, unlike the other types here, is not Parcelable, so it
 * cannot go into a Bundle or Intent extra as it stands.
 */
package com.sc.core_model.entities.bsoi.response

import crypto.StringLookup

data class Non200Response(
    val random_num: String?,
    val challenge_code: String?,
    val currentAccessLevel: String?,
    val tx_ref_num: String?,
    val device_mode: String?,
    val requiredAccessLevel: String?,
    val nonce: String?,
) {
    /**
     * Builds the text as label and value pairs in declaration order, reading each label from
     * StringLookup by consecutive numbers. A null field is written as null, and a final lookup
     * closes the string.
     */
    override fun toString(): String {
        return StringBuilder()
            .append(StringLookup.lookup(24702)).append(random_num)
            .append(StringLookup.lookup(24703)).append(challenge_code)
            .append(StringLookup.lookup(24704)).append(currentAccessLevel)
            .append(StringLookup.lookup(24705)).append(tx_ref_num)
            .append(StringLookup.lookup(24706)).append(device_mode)
            .append(StringLookup.lookup(24707)).append(requiredAccessLevel)
            .append(StringLookup.lookup(24708)).append(nonce)
            .append(StringLookup.lookup(24709)).toString()
    }
}
