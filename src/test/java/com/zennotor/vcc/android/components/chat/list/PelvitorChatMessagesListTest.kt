/*
 * The chat's message list (PelvitorChatMessagesList): a new message goes in above the typing
 * message, which stays last, and a consultant message that arrives again (same text and time) is
 * not listed twice.
 */
package com.zennotor.vcc.android.components.chat.list

import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PelvitorChatMessagesListTest {

    @Test
    fun newMessageGoesAboveTheTypingMessageAndARepeatIsNotAddedTwice() {
        val list = PelvitorChatMessagesList(false)
        val typing = ChatMessage("Anna", "...", Date(1000), false, ChatMessageSource.Consultant)
        typing.isPreviewMessage = true
        val message = ChatMessage("Anna", "Hello", Date(2000), false, ChatMessageSource.Consultant)

        list.insertOrUpdateMessage(typing)
        list.insertOrUpdateMessage(message)
        list.insertOrUpdateMessage(ChatMessage("Anna", "Hello", Date(2000), false, ChatMessageSource.Consultant))

        assertEquals(listOf(message, typing), list.toList())
    }
}
