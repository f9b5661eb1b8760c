/*
 * Requests one random challenge in Base64 form and publishes the outcome as LiveData for the
 * fragment. Each call first posts Loading, then takes the first value the challenge flow emits and
 * posts Success. Any failure becomes Error, with a fallback message and code.
 */
package com.sc.feature_webview.ui.activatedebitcardweb

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sc.core_network.exception.InternalException
import eqwhbtf.an_2
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.params.RandomChallengeUseCase

class ActivateDebitCardWebViewModel(
    private val repository: RandomChallengeUseCase,
) : ViewModel() {
    private val mutableState =
        MutableLiveData<ActivateDebitCardWebState>(
            ActivateDebitCardWebState.Loading,
        )
    val state: LiveData<ActivateDebitCardWebState> = mutableState

    fun getRandomChallenge() {
        // Resets to Loading so a repeated call hides any earlier Success or Error; postValue
        // delivers it to observers on the main thread.
        mutableState.postValue(ActivateDebitCardWebState.Loading)
        viewModelScope.launch {
            try {
                // first() stops collecting after one value and throws if the flow ends without
                // emitting, which lands in the generic branch below.
                val result = repository.randomChallengeRepository.getRandomChallenge(
                    isBase64 = true,
                ).first()

                mutableState.postValue(
                    ActivateDebitCardWebState.Success(
                        result = result,
                    ),
                )
            } catch (e: Exception) {
                // Only InternalException supplies its own code, which is used when non-null; other
                // exceptions always get the fallback code.
                when (e) {
                    is InternalException -> {
                        mutableState.postValue(
                            ActivateDebitCardWebState.Error(
                                message = e.message ?: an_2.a(30928),
                                code = e.code ?: an_2.a(30929),
                            ),
                        )
                    }

                    else -> {
                        mutableState.postValue(
                            ActivateDebitCardWebState.Error(
                                message = e.message ?: an_2.a(30928),
                                code = an_2.a(30929),
                            ),
                        )
                    }
                }
            }
        }
    }
}
