/*
 * Models one locally stored notification as nullable text fields. Status, payload, selection and
 * the trailing flags are mutable so callers can update an entry in place, and two helpers derive
 * read state and a numeric timestamp.
 */
package com.sc.core_model.entities

import eqwhbtf.an_2

data class LocalNotificationEntity(
    val id: String?,
    var status:String?,
    val topic:String?,
    val timestamp:String?,
    val date:String?,
    val month:String?,
    val time:String?,
    val subject:String?,
    val description:String?,
    val messageType:String?,
    val pinned:Int?,
    val linkInfo:String?,
    val routeInfo:String?,
    var payload:String?,
    var isSelected: Boolean = false,
    var txRefNum: String? = null,
    var deeplinkEnabled: String? = null,
    var version: String? = null
){
    /**
     * True only when status equals the string that an_2.a returns for this argument.
     */
    fun isRead(): Boolean{
        return status==an_2.a(49061)
    }

    // Returns the timestamp re-rendered as a number, or null if it cannot be parsed
    fun validTimestamp(): String?{
        return try {
            // Parsing normalises the text: "0042" becomes "42", while "12a" makes toLong throw and
            // the catch below yields null.
            timestamp?.toLong()?.toString()
        }catch (e:Exception){
            null
        }
    }
}
