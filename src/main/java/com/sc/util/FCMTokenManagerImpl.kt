/*
 * Implements token storage by delegating saves and reads to the Firebase data-store manager, and
 * separately fetches the live messaging token from Firebase. retrieveCurrentToken suspends on the
 * Firebase task through a cancellable continuation that the nested listener resumes when the task
 * completes.
 */
package com.sc.util

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.sc.core_model.manager.FirebaseDataStoreManager
import datastore.TokenDataStore
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import crypto.StringLookup
import logging.Logger2

class FCMTokenManagerImpl(
    val dataStoreManager: FirebaseDataStoreManager
): TokenDataStore {

    override suspend fun saveToken(token: String) {
        dataStoreManager.setNewToken(token)
    }

    override val token: Flow<String?>
        get() = dataStoreManager.getToken()

    override suspend fun readToken(): String? {
        var finalValue: String? = null

        // Waits at most one second for Firebase to deliver the token
        withTimeoutOrNull(1000) {
            // If no answer arrives within 1000 ms, withTimeoutOrNull returns null and finalValue
            // stays null.
            finalValue = suspendCancellableCoroutine<String?> { cont ->
                FirebaseMessaging.getInstance().token.addOnCompleteListener(TokenCompleteListener(cont))
            }
        }

        return finalValue
    }

    class TokenCompleteListener(val cont: Continuation<String?>) : OnCompleteListener<String> {
        override fun onComplete(task: Task<String>) {
            // A failed task yields null, not its exception, so a failure and an absent token look
            // the same to the caller.
            val token: String? = if (task.isSuccessful) task.result else null
            Logger2.log(StringLookup.lookup(36749) + token)
            cont.resume(token)
        }
    }
}
