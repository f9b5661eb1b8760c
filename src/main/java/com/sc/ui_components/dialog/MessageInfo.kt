/*
 * Holds message strings and an Int style as a java.io Serializable value.
 */
package com.sc.ui_components.dialog

import eqwhbtf.an_2
import java.io.Serializable

data class MessageInfo(val messageList: List<String>, val style: Int) : Serializable {
  override fun toString(): String {
    // Builds its text by putting an_2.a pieces around the list and the style.
    return an_2.a(8610) + messageList + an_2.a(8611) + style + an_2.a(8612)
  }
}
