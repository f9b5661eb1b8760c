/*
 * The customer video's Gson adapters: rich content (buttons, quick replies) is read with its keys in
 * any case, its type by name without underscores, null buttons left out and an unknown type kept
 * as Unknown; the out-of-working-hours state keeps a JSON null message and remaining time as null.
 */
package com.zennotor.util.gsonadapters

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zennotor.vcc.android.rest.ButtonsRichContent
import com.zennotor.vcc.android.rest.GetOutOfWorkingHoursStateResponse
import com.zennotor.vcc.android.rest.QuickReplyRichContent
import com.zennotor.vcc.android.rest.RichContentType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class GsonAdaptersTest {

    private val gson: Gson = GsonBuilder()
        .registerRichContentAdapters()
        .registerOutOfWorkingHoursStateResponseAdapter()
        .create()

    @Test
    fun buttonsAreReadWithKeysInAnyCaseAndNullButtonsLeftOut() {
        val json = """{"Text":"Pick one","TYPE":"buttons","buttons":[
            {"title":"Yes","type":"postback","payload":"y"}, null,
            {"Title":"Site","Type":"url","Payload":"https://example.invalid"}]}"""

        val content = gson.fromJson(json, ButtonsRichContent::class.java)

        assertEquals("Pick one", content.text)
        assertEquals(RichContentType.Buttons, content.type)
        assertEquals(2, content.buttons.size)
        assertEquals("y", content.buttons[0].payload)
        assertEquals(RichContentType.Url, content.buttons[1].type)
        assertEquals("Site", content.buttons[1].title)
    }

    @Test
    fun typeNamesLoseTheirUnderscoresAndUnknownNamesGiveUnknown() {
        val json = """{"text":"?","type":"quick_replies","buttons":[{"title":"a","type":"no_such_type"}]}"""

        val content = gson.fromJson(json, QuickReplyRichContent::class.java)

        assertEquals(RichContentType.QuickReplies, content.type)
        assertEquals(RichContentType.Unknown, content.buttons[0].type)
        assertEquals("", content.buttons[0].payload)
    }

    @Test
    fun outOfWorkingHoursStateKeepsNullMessageAndRemainingTime() {
        val json = """{"ChannelUnavailableMessage":null,"IsChatChannelAvailable":true,
            "IsAudioChannelAvailable":false,"IsVideoChannelAvailable":false,
            "ChatRemainingWorkingTimeInSeconds":null}"""

        val state = gson.fromJson(json, GetOutOfWorkingHoursStateResponse::class.java)

        assertNull(state.channelUnavailableMessage)
        assertNull(state.chatRemainingWorkingTimeInSeconds)
        assertTrue(state.isChatChannelAvailable)
        assertFalse(state.isAudioChannelAvailable)
    }

    @Test
    fun outOfWorkingHoursRemainingTimeIsPassedOn() {
        val json = """{"ChannelUnavailableMessage":"Closed","IsChatChannelAvailable":false,
            "IsAudioChannelAvailable":false,"IsVideoChannelAvailable":true,
            "ChatRemainingWorkingTimeInSeconds":120}"""

        val state = gson.fromJson(json, GetOutOfWorkingHoursStateResponse::class.java)

        assertEquals("Closed", state.channelUnavailableMessage)
        assertEquals(120, state.chatRemainingWorkingTimeInSeconds)
        assertTrue(state.isVideoChannelAvailable)
    }
}
