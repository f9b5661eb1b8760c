/*
 * Holds the editable notes state for a transaction's detail screen, plus LiveData slots for the
 * transaction and its MCC code information. Edits flow through onNotesTextChange into notes and
 * focus changes through onFocusStateChange. savedNotes is the baseline both for reverting and for
 * enabling save.
 */
package com.sc.feature_portfolio.ui.transactiondetails

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

import com.sc.feature_portfolio.domain.use_cases.MccCodeInfoResult
import com.sc.feature_portfolio.domain.use_cases.TimelineTransactionsDetailUseCase
import com.sc.feature_timeline.ui.model.TransactionItem

import crypto.StringLookup

import app.i18n.Translator

import app.briririx.BankCodeRegistry
import app.briririx.MerchantDetailsHolder
import app.briririx.SnowDropHolder
import app.briririx.UpdateNotesTimelineHolder

@StabilityInferred(parameters = 0)
class TransactionsDetailsViewModel(
    snowDropHolder: SnowDropHolder,
    merchantDetailsHolder: MerchantDetailsHolder,
    bankCodeRegistry: BankCodeRegistry,
    updateNotesTimelineHolder: UpdateNotesTimelineHolder,
    val savedStateHandle: Translator,
    val mccCodeUseCase: TimelineTransactionsDetailUseCase
) : ViewModel() {

    var savedNotes: String = StringLookup.lookup(44046)

    val notes = mutableStateOf(savedNotes)

    init {
        MutableLiveData<Any>()
    }

    /**
     * A 251-character paste is dropped whole rather than cut, leaving the previous notes in place;
     * exactly 250 characters is accepted.
     */
    val onNotesTextChange: (String) -> Unit = { text ->
        // Notes are limited to 250 characters
        if (text.length <= 250) {
            notes.value = text
        }
    }

    val isFocused = mutableStateOf(false)

    /**
     * Focus is recorded first; on blur notes is reset to savedNotes, which also turns
     * isSaveButtonEnabled back to false.
     */
    val onFocusStateChange: (Boolean) -> Unit = { focused ->
        isFocused.value = focused
        // Losing focus drops unsaved edits
        if (!focused) {
            notes.value = savedNotes
        }
    }

    init {
        MutableLiveData<Any>()
    }

    /**
     * Starts as MccCodeInfoResult.Empty so observers see a value before any lookup result arrives.
     */
    val mccCodeInformation: MutableLiveData<MccCodeInfoResult> = MutableLiveData(MccCodeInfoResult.Empty)

    init {
        savedStateHandle.get(StringLookup.lookup(44047))
        savedStateHandle.get(StringLookup.lookup(44048))
    }

    val transactionItem = MutableLiveData<TransactionItem?>()

    init {
        MutableLiveData<Any>()
    }

    /**
     * Recomputes whenever notes changes: typing a letter enables save and deleting it again
     * disables it, since only inequality with savedNotes counts.
     */
    val isSaveButtonEnabled = derivedStateOf { notes.value != savedNotes }

    /** Looks up the merchant category of a card transaction; each result goes to mccCodeInformation. */
    fun getMccCodeInformation(mccCode: String?) {
        viewModelScope.launch { collectMccCodeInformation(this@TransactionsDetailsViewModel, mccCode) }
    }

}
