/*
 * Holds login notification data as a value that can be serialized and passed through a Parcel, and
 * builds its display text from the message and the push timestamp.
 */
package com.sc.feature_melvavo.data.entities

import android.os.Parcelable
import com.sc.core_model.entities.DateEntity
import com.sc.core_util.ConfigDateFormat
import crypto.StringLookup
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import java.util.Date

@Serializable
@Parcelize
data class OOBLoginEntity(
    val deviceType: String?,
    val location: String?,
    val notificationId: String,
    val createTime: Long,
    val displayMessage: String?,
    val pushTimeStamp: String,
    val language: String? = null
) : Parcelable {
    // pushTimeStamp is in epoch seconds; the formatted time inside displayMessage is replaced by a date formatted for the language
    fun computeMessageBody(): String {
        // Converts seconds to milliseconds, so "1700000000" becomes 1700000000000; a non-numeric
        // pushTimeStamp throws NumberFormatException.
        val millis = pushTimeStamp.toLong() * 1000L
        // The swap only happens where displayMessage contains this exact rendering of the same
        // instant.
        val time = DateEntity(millis).formatToPatternHHMMSSDDMMYYYY()
        val defaultConfigDateFormat = ConfigDateFormat
        val date = Date(millis)
        val language = this.language?.lowercase()
        val date1 =
            when (language) {
                // Lowercasing first lets either of the two looked-up codes match regardless of
                // case; a null language takes the default pattern.
                StringLookup.lookup(16654), StringLookup.lookup(16655) -> {
                    ConfigDateFormat.formatInLocale(
                        date,
                        language
                    )
                }
                else -> {
                    defaultConfigDateFormat.formatWithLocale(date, ConfigDateFormat.dateFormat)
                }
            }
        // A null displayMessage yields a looked-up fallback string instead.
        return displayMessage?.replace(time, date1) ?: StringLookup.lookup(16656)
    }
}
