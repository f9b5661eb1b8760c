/*
 * A transaction's notes on its details screen: an edit longer than 250 characters is refused
 * whole, save is enabled only while the notes differ from the saved ones, and losing focus drops
 * the unsaved edit. The repositories behind the holders are not consulted by these steps.
 */
package com.sc.feature_portfolio.ui.transactiondetails

import app.briririx.BankCodeRegistry
import app.briririx.MerchantDetailsHolder
import app.briririx.SnowDropHolder
import app.briririx.UpdateNotesTimelineHolder
import app.i18n.Translator
import com.sc.feature_melvavo.stub
import com.sc.feature_portfolio.domain.use_cases.TimelineTransactionsDetailUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class TransactionsDetailsViewModelTest {

    private val translator = stub<Translator>()

    private val viewModel = TransactionsDetailsViewModel(
        SnowDropHolder(stub()),
        MerchantDetailsHolder(stub()),
        BankCodeRegistry(translator),
        UpdateNotesTimelineHolder(stub(), stub()),
        translator,
        TimelineTransactionsDetailUseCase(stub(), translator)
    )

    @Test
    fun notesKeepTo250CharactersAndBlurDropsTheUnsavedEdit() {
        val saved = viewModel.savedNotes
        assertFalse(viewModel.isSaveButtonEnabled.value)

        viewModel.onFocusStateChange(true)
        viewModel.onNotesTextChange("a".repeat(250))
        assertEquals("a".repeat(250), viewModel.notes.value)
        assertTrue(viewModel.isSaveButtonEnabled.value)

        viewModel.onNotesTextChange("b".repeat(251))
        assertEquals("a".repeat(250), viewModel.notes.value)

        viewModel.onFocusStateChange(false)
        assertEquals(saved, viewModel.notes.value)
        assertFalse(viewModel.isSaveButtonEnabled.value)
    }
}
