/*
 * Holds the credentials and client details for one login attempt. Language and captcha default to
 * values from an_2.a, and the later fields are optional. toString builds its text from fixed
 * an_2.a pieces and the field values, with the nonce and password masked.
 */
package com.sc.core_model.entities

import eqwhbtf.an_2

data class LoginEntity(
    val securityNonce: String,
    val userId: String,
    val password: String,
    val language: String = an_2.a(17498),
    val captcha: String = an_2.a(17499),
    val typeOfAuth: String? = null,
    val appVersion : String? = null,
    val touchIDSupportFlag: Boolean? = null,
    val preLoginIdentifier: String? = null,
    val key: String? = null,
    // The client details BsoiLoginUseCaseImpl sends with the credentials.
    val deviceType: String? = null,
    val isInfo: Boolean? = null,
    val appName: String? = null,
    val platform: String? = null
) {
    /**
     * Each field follows its own an_2.a piece, in declaration order, and a last piece closes the
     * text. Unset nullable fields print as "null".
     */
    override fun toString(): String {
        return an_2.a(17505) + "****" +
                an_2.a(17506) + userId +
                an_2.a(17507) + "****" +
                an_2.a(17508) + language +
                an_2.a(17509) + captcha +
                an_2.a(17510) + typeOfAuth +
                an_2.a(17511) + appVersion +
                an_2.a(17512) + touchIDSupportFlag +
                an_2.a(17513) + preLoginIdentifier +
                an_2.a(17514) + key +
                an_2.a(17515)
    }
}
