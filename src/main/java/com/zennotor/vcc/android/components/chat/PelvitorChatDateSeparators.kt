/*
 * Computes day separators for a chat list, either for a whole history or for one new message
 * against its predecessor.
 */
package com.zennotor.vcc.android.components.chat

import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import java.util.Calendar
import java.util.Date

class PelvitorChatDateSeparators {

  /**
   * Truncates to midnight in the default Calendar's time zone, so messages from the same local day
   * compare equal.
   */
  private fun strip(date: Date): Date {
    val cal = Calendar.getInstance()

    cal.time = date
    cal[Calendar.HOUR_OF_DAY] = 0
    cal[Calendar.MINUTE] = 0
    cal[Calendar.SECOND] = 0
    cal[Calendar.MILLISECOND] = 0

    return cal.time
  }

  private fun mapToDateIndexed(index: Int, sm: ChatMessage) =
    if (sm.source == ChatMessageSource.DateSeparator) sm to index else null

  /**
   * Groups messages by day in first-appearance order, puts a separator before each group, flattens
   * them and returns each separator paired with its index. Days A, A, B give [sepA, m1, m2, sepB,
   * m3], so indexes 0 and 3. The list must be non-empty, because reduce throws on an empty list.
   */
  fun calculateDateSeparators(messages: List<ChatMessage>) =
    messages
      .groupBy { strip(it.time) }
      .map { tm -> mutableListOf(ChatMessage(tm.key, ChatMessageSource.DateSeparator)).also { it.addAll(tm.value) } }
      .reduce { sum, element -> sum.apply { addAll(element) } }
      .mapIndexedNotNull(::mapToDateIndexed)

  /**
   * A separator is returned only when the message falls on a strictly later day than the previous
   * one; the same day or an earlier day yields null.
   */
  fun getSeparatorIfNeeded(chatMessage: ChatMessage, previousChatMessage: ChatMessage): ChatMessage? {
    val strippedDate = strip(chatMessage.time)

    return if (strippedDate.after(strip(previousChatMessage.time))) {
      ChatMessage(strippedDate, ChatMessageSource.DateSeparator)
    } else null
  }
}
