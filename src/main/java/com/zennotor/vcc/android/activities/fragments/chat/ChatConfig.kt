/*
 * The chat's switches that BaseCoreModule puts into the graph: whether the introduction message and
 * the inactivity warning are shown, and whether the consultant's typing shows as loading. Built
 * with its Builder. Written from that caller.
 */
package com.zennotor.vcc.android.activities.fragments.chat

class ChatConfig private constructor(
    val introductionMessage: Boolean,
    val inactivityWarning: Boolean,
    val typingNotificationAsLoading: Boolean,
) {
    class Builder {
        private var introductionMessage = false
        private var inactivityWarning = false
        private var typingNotificationAsLoading = false

        fun introductionMessage(value: Boolean) = apply { introductionMessage = value }

        fun inactivityWarning(value: Boolean) = apply { inactivityWarning = value }

        fun typingNotificationAsLoading(value: Boolean) = apply { typingNotificationAsLoading = value }

        fun build() = ChatConfig(introductionMessage, inactivityWarning, typingNotificationAsLoading)
    }
}
