/*
 * The chat's message list (PelvitorChatMessagesList): a new message goes in above the typing
 * message, which stays last, and a consultant message that arrives again (same text and time) is
 * not listed twice. Removals, the client's own typing preview and date separators are reported to
 * the listeners so that the number of items they were told about matches the list.
 */
package com.zennotor.vcc.android.components.chat.list

import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

    @Test
    fun removingTheFirstMessageTakesItOutAndTellsTheListener() {
        val list = PelvitorChatMessagesList(false)
        val first = ChatMessage("Anna", "Hello", Date(1000), false, ChatMessageSource.Consultant)
        val second = ChatMessage("Anna", "How can I help?", Date(2000), false, ChatMessageSource.Consultant)
        list.insertOrUpdateMessage(first)
        list.insertOrUpdateMessage(second)
        val shown = ShownItems(list)

        list.removeMessage(first)

        assertFalse(list.contains(first))
        assertEquals(list.size, shown.count)
    }

    @Test
    fun theClientsTypingPreviewIsListedOnceAndTheListenerKeepsCount() {
        val list = PelvitorChatMessagesList(false)
        val shown = ShownItems(list)
        val hello = ChatMessage("Anna", "Hello", Date(1000), false, ChatMessageSource.Consultant)
        val preview = ChatMessage("Me", "I would like", Date(2000), false, ChatMessageSource.Client)
        preview.isPreviewMessage = true

        list.insertOrUpdateMessage(hello)
        list.insertOrUpdateMessage(preview)
        list.insertOrUpdateMessage(preview)

        assertEquals(listOf(hello, preview), list.toList())
        assertEquals(list.size, shown.count)
    }

    @Test
    fun aMessageOnANewDayAddsASeparatorAndTheListenerHearsOfBoth() {
        val list = PelvitorChatMessagesList(true)
        val shown = ShownItems(list)
        val day = 24 * 60 * 60 * 1000L

        list.insertOrUpdateMessage(ChatMessage("Anna", "Hello", Date(1000), false, ChatMessageSource.Consultant))
        list.insertOrUpdateMessage(ChatMessage("Anna", "Still there?", Date(1000 + 2 * day), false, ChatMessageSource.Consultant))

        assertEquals(ChatMessageSource.DateSeparator, list[1].source)
        assertEquals(list.size, shown.count)
    }

    // Counts the items a listener (such as the chat adapter) has been told about.
    private class ShownItems(list: PelvitorChatMessagesList) : ChatMessagesList.ListUpdateListener {
        var count = list.size

        init {
            list.attachListUpdateListener(this)
        }

        override fun onItemAdded(position: Int) {
            count++
        }

        override fun onItemChanged(position: Int) {}

        override fun onItemMoved(oldPosition: Int, newPosition: Int) {}

        override fun onItemRangeInserted(position: Int, count: Int) {
            this.count += count
        }

        override fun onItemRemoved(position: Int) {
            count--
        }

        override fun onDataSetChanged() {}
    }
}
