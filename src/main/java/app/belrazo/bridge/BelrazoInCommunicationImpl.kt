/*
 * The chat bridge that notificationModule binds as BelrazoManager (BelrazoInCommunicationImpl.
 * getInstance(), one instance). Declared nowhere in the tree; written from its callers:
 * MyRMViewModel asks whether the chat client is linked, readies the chat through fetchUnreadCount
 * (Idle once the chat server has answered the unread count, Error with the shell's code
 * otherwise), then signs in with PreferenceState.Failed and sets the callback that leaves the RM
 * page; the logout summary signs out with PreferenceState.Loaded. Sign-in links the chat client
 * through the telravan shell with the chat token the shell keeps; sign-out unlinks ChatClient.
 * Each outcome goes to the call's callback and to the callback set last: the result, or a
 * ConditionResult.Error with the code.
 */
package app.belrazo.bridge

import android.app.Application
import com.belrazo.sdk.ChatClient
import com.belrazo.sdk.common.ApiCallback
import consent.entity.ConditionResult
import consent.entity.PreferenceState
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPInteractor
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPLoginInteractorImpl
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MEPErrorCode

class BelrazoInCommunicationImpl private constructor() : BelrazoManager {

    private var callback = NoOpCallback()

    override fun isInitialized(): Boolean = ChatClient.isLinked()

    override fun login(state: PreferenceState, callback: NoOpCallback) {
        if (state == PreferenceState.Loaded) {
            ChatClient.unlink(object : ApiCallback<Void> {
                override fun onCompleted(result: Void?) = complete(callback, null)

                override fun onError(errorCode: Int, errorMsg: String?) =
                    complete(callback, ConditionResult.Error(errorCode))
            })
            return
        }
        val interactor = loginInteractor() ?: return complete(
            callback, ConditionResult.Error(MEPErrorCode.MEPSDKNotInitializedError)
        )
        interactor.initWithAccessToken(
            PreferenceManager.getToken(interactor.context),
            object : MEPInteractor.Callback<Any?> {
                override fun onCompleted(result: Any?) = complete(callback, result)

                override fun onError(errorCode: Int, errorMessage: String?) =
                    complete(callback, ConditionResult.Error(errorCode))
            }
        )
    }

    override fun setCallback(callback: NoOpCallback) {
        this.callback = callback
    }

    override suspend fun fetchUnreadCount(): ConditionResult {
        val interactor = loginInteractor()
            ?: return ConditionResult.Error(MEPErrorCode.MEPSDKNotInitializedError)
        val context = interactor.context
        return suspendCoroutine { continuation ->
            interactor.getUnreadCount(
                context.applicationContext as Application,
                PreferenceManager.getDomainName(context),
                PreferenceManager.getToken(context),
                object : MEPInteractor.Callback<Int> {
                    override fun onCompleted(result: Int?) = continuation.resume(ConditionResult.Idle)

                    override fun onError(errorCode: Int, errorMessage: String?) =
                        continuation.resume(ConditionResult.Error(errorCode))
                }
            )
        }
    }

    /** The shell's login interactor, or null while the shell has no chat server address. */
    private fun loginInteractor(): MEPLoginInteractorImpl? {
        val context = MEPAppConfig.getContext() ?: return null
        if (PreferenceManager.getMEPBaseURL(context).isNullOrEmpty()) return null
        return MEPLoginInteractorImpl(context)
    }

    private fun complete(callback: NoOpCallback, result: Any?) {
        callback.onCompleted(result)
        this.callback.onCompleted(result)
    }

    companion object {
        private val instance by lazy { BelrazoInCommunicationImpl() }

        @JvmStatic
        fun getInstance(): BelrazoManager = instance
    }
}
