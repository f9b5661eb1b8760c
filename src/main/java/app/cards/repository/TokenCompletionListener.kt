/*
 * Bridges a Play services Task<String> to a coroutine continuation. A successful task resumes with
 * its result, and a failed one resumes with an empty string. Either way the suspended caller is
 * resumed exactly once.
 */
package app.cards.repository

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class TokenCompletionListener<TResult>(private val continuation: Continuation<String>) :
    OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        if (task.isSuccessful) {
            continuation.resume(task.result)
        } else {
            continuation.resume("")
        }
    }

}
