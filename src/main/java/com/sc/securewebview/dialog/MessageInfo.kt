/*
 * Holds the text lines and style resource for a message dialog. It is Serializable so the observer
 * can put it in fragment arguments.
 */
package com.sc.securewebview.dialog

import crypto.StringLookup
import java.io.Serializable

internal data class MessageInfo(

    val messageList: List<String>,

    val style: Int

) : Serializable {

    /**
     * Builds a data-class-like string from looked-up label pieces plus both fields.
     */
    override fun toString(): String {
        return buildString {
            append(StringLookup.lookup(32286)).append(messageList)
            append(StringLookup.lookup(32287)).append(style).append(')')
        }
    }
}
