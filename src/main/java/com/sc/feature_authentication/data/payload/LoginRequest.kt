/*
 * Gathers the credentials and client details for a login call into one Parcelable value; the first
 * five fields are required, while the rest may be null.
 */
package com.sc.feature_authentication.data.payload

import android.os.Parcelable
import crypto.StringLookup
import kotlinx.parcelize.Parcelize

@Parcelize
data class LoginRequest (
    val securityNonce:String,
    val userId:String,
    val password:String,
    val language:String,
    val captcha:String,
    val typeOfAuth:String?,
    val appVersion:String?,
    val touchIDSupportFlag: Boolean?,
    val preLoginIdentifier :String?,
    val key:String?,
    val deviceType: String? = null,
    val isInfo: Boolean? = null,
    val appName: String? = null,
    val platform: String? = null
):Parcelable{
    /**
     * Concatenates every field, with password and key masked, in declaration order, with one
     * StringLookup fragment leading and one after each field; null values appear as the text null.
     */
    override fun toString(): String {
        return StringLookup.get(46716) +
                securityNonce + StringLookup.get(46717) +
                userId + StringLookup.get(46718) +
                "****" + StringLookup.get(46719) +
                language + StringLookup.get(46720) +
                captcha + StringLookup.get(46721) +
                typeOfAuth + StringLookup.get(46722) +
                appVersion + StringLookup.get(46723) +
                touchIDSupportFlag + StringLookup.get(46724) +
                preLoginIdentifier + StringLookup.get(46725) +
                "****" +
                StringLookup.get(46726)
    }
}
