/*
 * Drives one SSO state LiveData from Loading to either an error or a Success holding a URL entity,
 * in two steps: a 3FA check, then a URL fetch. check3FA asks the repository itself, while
 * handle3FAResponse takes a raw JSON result from the caller and parses it. Both call
 * getConcordiaUrl only on a true success flag, and it posts the final Success. onCleared cancels
 * the coroutine stored by check3FA.
 */
package com.sc.feature_webview.ui.concordiaweb

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.response.ApiResult
import app.network.response.dataOrNull
import app.params.CordovaSsoLoginUseCase
import app.params.CordovaSsoUseCase
import com.sc.core_model.entities.SSOUrlEntity
import com.sc.core_model.entities.ThreeFAResponseEntity
import com.sc.feature_webview.common.SSOUrlState
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.google.gson.Gson

class ConcordiaWebViewModel(
    private val check3FAUseCase: CordovaSsoUseCase,
    private val concordiaUrlUseCase: CordovaSsoLoginUseCase,
) : ViewModel() {
    /**
     * Observers see Loading until an Error or Success is posted; a failed or false 3FA check
     * leaves it there.
     */
    val state: MutableLiveData<SSOUrlState> = MutableLiveData(SSOUrlState.Loading)

    /**
     * Holds only the coroutine started by check3FA; getConcordiaUrl's coroutine is not kept here.
     */
    private var job: Job? = null

    override fun onCleared() {
        job?.cancel()
    }

    fun handle3FAResponse(check3FAResponse : ApiResult<String>){
        when (check3FAResponse){
            is ApiResult.ErrorResult -> {
                // Keeps only the message, so the original exception type and stack trace are not
                // passed on.
                val e = Exception(check3FAResponse.exception.message)
                state.value = SSOUrlState.Error(e)
            }
            is ApiResult.SuccessResult -> {
                // Any exception thrown while parsing becomes an Error state carrying the same
                // message.
                try{
                    val threeFAResponse = Gson().fromJson(check3FAResponse.data, ThreeFAResponseEntity::class.java)
                    if(threeFAResponse != null && threeFAResponse.check3FA.success == true){
                        getConcordiaUrl()
                    }
                }catch (e: Throwable){
                    val e = Exception(e.message)
                    state.value = SSOUrlState.Error(e)
                }
            }
            else -> {}
        }
    }

    fun check3FA() {
        job = viewModelScope.launch {
            launch {
                when (val check3FAResponse = check3FAUseCase.cordovaSSORepository.isSsoAvailable()){
                    is ApiResult.ErrorResult -> {
                        // Waits 50 ms before posting the error.
                        delay(50)
                        state.value = SSOUrlState.Error(check3FAResponse.exception)
                    }
                    else -> {
                        // Data that is false or null posts nothing, so state stays as it was.
                        val check3FA = check3FAResponse?.dataOrNull()
                        if(check3FA == true){
                            getConcordiaUrl()
                        }
                    }
                }
            }
        }
    }

    private fun getConcordiaUrl() {
        viewModelScope.launch {
            // Whatever the repository returns is wrapped as-is in SSOUrlEntity; no error result is
            // checked here.
            var concordiaPhoneNumber = concordiaUrlUseCase.ssoRepository.getConcordiaUrl()
            state.value = SSOUrlState.Success(SSOUrlEntity(concordiaPhoneNumber))
        }
    }

    companion object
}
