/*
 * Collects impression feedback and submits it as one batch five seconds after the first item
 * arrives while no send job is running. Callers append to the shared pending list, and the
 * launched coroutine submits the whole list and then clears it.
 */
package com.sc.core_model.use_cases

import com.sc.core_model.entities.CustomerFeedbackEntity
import com.sc.core_model.entities.OutcomeType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import app.investment2.OffersRepository

class CombineImpressionUseCase(
    val feedbackRepository: OffersRepository,
) {
    val scope = CoroutineScope(Dispatchers.IO)
    val pendingFeedback = ArrayList<CustomerFeedbackEntity>()
    var sendJob: Job? = null

    fun enqueueFeedback(vararg feedback: CustomerFeedbackEntity) {
        pendingFeedback.addAll(feedback)
        // Feedback added while a job is waiting joins that job's batch instead of starting a
        // second timer.
        if (sendJob?.isActive == true) return

        sendJob = scope.launch {
            delay(5_000L) // 5-second debounce

            if (pendingFeedback.isEmpty()) return@launch

            feedbackRepository.submitFeedback(pendingFeedback, OutcomeType.IMPRESSION)
            pendingFeedback.clear()
        }
    }

    companion object
}
