/*
 * The presentation screen's notices (BasePresentationModelToViewStateMapper): opening the files
 * clears both file notices and keeps the rest, a consultant's message always lights the chat
 * notice, and a model the mapper does not know is refused.
 */
package com.zennotor.vcc.android.feature.interactionView.presentation

import com.zennotor.vcc.android.feature.interactionView.presentation.mapper.BasePresentationModelToViewStateMapper
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PresentationModelToViewStateTest {

    private val mapper = BasePresentationModelToViewStateMapper

    @Test
    fun openingTheFilesClearsBothFileNoticesOnly() {
        val withNotices = PresentationViewState(microphone = true, receivingFile = true, receivedFile = true, uploadRequest = true)

        val state = mapper.map(withNotices, FilesOpened())

        assertFalse(state.receivingFile)
        assertFalse(state.receivedFile)
        assertTrue(state.microphone)
        assertTrue(state.uploadRequest)
    }

    @Test
    fun aReceivedMessageAlwaysLightsTheChatNotice() {
        assertTrue(mapper.map(PresentationViewState(), ReceivedMessage(false)).receivedMessage)
    }

    @Test(expected = IllegalArgumentException::class)
    fun aModelTheMapperDoesNotKnowIsRefused() {
        mapper.map(PresentationViewState(), ChatOpened())
    }
}
