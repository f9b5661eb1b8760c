/*
 * Holds a callback's id, sender public id and action name; toString prints all three fields.
 */
package com.zennotor.vcc.shared.events

data class CallbackMetaData(
        private val id: String = "",
        val senderPublicId: String? = null,
        private val actionName: String = ""
) {
    override fun toString(): String {
        return "CallbackMetaData(id=$id, senderPublicId=$senderPublicId, actionName=$actionName)"
    }
}
