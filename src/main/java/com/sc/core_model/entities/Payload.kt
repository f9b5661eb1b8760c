/*
 * Holds one notification's fields as nullable strings plus a flag and a nested payload, and can be
 * passed by Java serialization. Equality, hashing and text form are written out by hand over the
 * same twenty-two properties, in declaration order. Any property added later has to be added to
 * equals, hashCode and toString together, or equal objects could hash differently.
 */
package com.sc.core_model.entities

import crypto.StringLookup
import java.io.Serializable

/**
 * Only language, successMessage, showSuccess, deeplinkEnabled and version have defaults. Every
 * other argument must be passed, even when it is null. Java serialization of an instance also
 * writes the nested payload, so that object must be serializable too.
 */
data class Payload (

    val displayMessage: String?,

    val transactionReferenceNum: String?,

    val deviceName: String?,

    val location: String?,

    val richPrimaryCTALabel: String?,

    val richPrimaryCTAURL: String?,

    val richSecondaryCTALabel: String?,

    val richSecondaryCTAURL: String?,

    val alertTitle: String?,

    val richAlternateText: String?,

    val richMediaURL: String?,

    val authorizationLevel: String?,

    val language: String? = null,

    val pushTimestamp: String?,

    val encryptedMessage: String?,

    val randomNumber: String?,

    val mt_tip_key: String?,

    val payload: SubPayload?,

    val successMessage: String? = null,

    val showSuccess: Boolean = false,

    val deeplinkEnabled: String? = null,

    val version: String? = null
) : Serializable {

    /**
     * Returns true only when every property matches, using the property types' own equals. Two
     * nulls count as equal, and a null never equals a non-null value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This type check also rejects null and instances of unrelated classes.
        if (other !is Payload) return false

        if (displayMessage != other.displayMessage) return false
        if (transactionReferenceNum != other.transactionReferenceNum) return false
        if (deviceName != other.deviceName) return false
        if (location != other.location) return false
        if (richPrimaryCTALabel != other.richPrimaryCTALabel) return false
        if (richPrimaryCTAURL != other.richPrimaryCTAURL) return false
        if (richSecondaryCTALabel != other.richSecondaryCTALabel) return false
        if (richSecondaryCTAURL != other.richSecondaryCTAURL) return false
        if (alertTitle != other.alertTitle) return false
        if (richAlternateText != other.richAlternateText) return false
        if (richMediaURL != other.richMediaURL) return false
        if (authorizationLevel != other.authorizationLevel) return false
        if (language != other.language) return false
        if (pushTimestamp != other.pushTimestamp) return false
        if (encryptedMessage != other.encryptedMessage) return false
        if (randomNumber != other.randomNumber) return false
        if (mt_tip_key != other.mt_tip_key) return false
        // Delegates to the nested object's own equals, so its fields decide the result.
        if (payload != other.payload) return false
        if (successMessage != other.successMessage) return false
        if (showSuccess != other.showSuccess) return false
        if (deeplinkEnabled != other.deeplinkEnabled) return false
        if (version != other.version) return false

        return true
    }

    /**
     * Folds each property into a running value using result = 31 * result + part, with 0 for a
     * null property. Int arithmetic wraps on overflow instead of failing. With every property null
     * and showSuccess false, each step gives 31 * 0 + 0, so the result is 0.
     */
    override fun hashCode(): Int {
        var result = displayMessage?.hashCode() ?: 0
        result = 31 * result + (transactionReferenceNum?.hashCode() ?: 0)
        result = 31 * result + (deviceName?.hashCode() ?: 0)
        result = 31 * result + (location?.hashCode() ?: 0)
        result = 31 * result + (richPrimaryCTALabel?.hashCode() ?: 0)
        result = 31 * result + (richPrimaryCTAURL?.hashCode() ?: 0)
        result = 31 * result + (richSecondaryCTALabel?.hashCode() ?: 0)
        result = 31 * result + (richSecondaryCTAURL?.hashCode() ?: 0)
        result = 31 * result + (alertTitle?.hashCode() ?: 0)
        result = 31 * result + (richAlternateText?.hashCode() ?: 0)
        result = 31 * result + (richMediaURL?.hashCode() ?: 0)
        result = 31 * result + (authorizationLevel?.hashCode() ?: 0)
        result = 31 * result + (language?.hashCode() ?: 0)
        result = 31 * result + (pushTimestamp?.hashCode() ?: 0)
        result = 31 * result + (encryptedMessage?.hashCode() ?: 0)
        result = 31 * result + (randomNumber?.hashCode() ?: 0)
        result = 31 * result + (mt_tip_key?.hashCode() ?: 0)
        result = 31 * result + (payload?.hashCode() ?: 0)
        result = 31 * result + (successMessage?.hashCode() ?: 0)
        // Booleans add 1 for true and 0 for false, so the flag alone changes the hash by exactly
        // 1.
        result = 31 * result + (if (showSuccess) 1 else 0)
        result = 31 * result + (deeplinkEnabled?.hashCode() ?: 0)
        result = 31 * result + (version?.hashCode() ?: 0)
        return result
    }

    /**
     * Builds the text by placing a StringLookup entry before each property value and one after the
     * last. A null property shows up as the text "null" through string concatenation. The exact
     * labels depend on what StringLookup returns for these ids.
     */
    override fun toString(): String {
        return StringLookup.get(11701) + displayMessage + StringLookup.get(11702) + transactionReferenceNum + StringLookup.get(11703) +
                deviceName + StringLookup.get(11704) + location + StringLookup.get(11705) + richPrimaryCTALabel +
                StringLookup.get(11706) + richPrimaryCTAURL + StringLookup.get(11707) + richSecondaryCTALabel + StringLookup.get(
            11708
        ) + richSecondaryCTAURL +
                StringLookup.get(11709) + alertTitle + StringLookup.get(11710) + richAlternateText + StringLookup.get(11711) + richMediaURL +
                StringLookup.get(11712) + authorizationLevel + StringLookup.get(11713) + language + StringLookup.get(11714) + pushTimestamp +
                StringLookup.get(11715) + encryptedMessage + StringLookup.get(11716) + randomNumber + StringLookup.get(11717) + mt_tip_key +
                StringLookup.get(11718) + payload + StringLookup.get(11719) + successMessage + StringLookup.get(11720) + showSuccess +
                StringLookup.get(11721) + deeplinkEnabled + StringLookup.get(11722) + version + StringLookup.get(11723)
    }
}
